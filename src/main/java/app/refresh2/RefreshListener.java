/*
 * Single-method callback that a caller implements to be told a refresh was triggered.
 */
package app.refresh2;

public interface RefreshListener {
    /**
     * 刷新回调
     */
    void onRefresh();
}
