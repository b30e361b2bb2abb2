/*
 * Single-method callback that a caller implements to be told to retry.
 */
package app.refresh2;

public interface OnRetryListener {
    /**
     * 重试回调
     */
    void onRetry();
}
