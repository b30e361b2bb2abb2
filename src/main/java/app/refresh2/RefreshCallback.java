package app.refresh2;

/**
 * Receives every stage of a pull-to-refresh: the trigger, drag movement, settling back, and the
 * start, end and completion of the refresh.
 */
public interface RefreshCallback {

    /**
     * 刷新被触发回调
     */
    void onRefresh();

    /**
     * 移动回调
     *
     * @param isComplete 刷新是否完成
     * @param y          移动的距离
     * @param refreshY   刷新的最大距离
     */
    void onMove(boolean isComplete, int y, int refreshY);

    /**
     * 回弹回调
     *
     * @param isRefreshing 是否正在刷新
     * @param isComplete   刷新是否完成
     * @param y            回弹距离
     */
    void onSettle(boolean isRefreshing, boolean isComplete, int y);

    /**
     * 刷新开始
     */
    void onStart();

    /**
     * 刷新结束
     */
    void onEnd();

    /**
     * 刷新完成
     */
    void onComplete();
}
