package com.lcodecore.tkrefreshlayout;

/** Stand-in for TwinklingRefreshLayout RefreshListenerAdapter: refresh and load-more callbacks, both doing nothing by default. */
public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
