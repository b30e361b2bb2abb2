/*
 * Adapts a two-method RefreshCallback to TwinklingRefreshLayout's listener type. Each call to
 * createListener returns a new adapter that ignores the layout argument and forwards refresh and
 * load-more to the stored callback.
 */
package app.refresh;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class RefreshHelper {
    public interface RefreshCallback {
        void onRefresh();
        void onLoadMore();
    }


    /**
     * The field is read each time an event fires, so reassigning it also redirects listeners that
     * were already created.
     */
    public RefreshCallback callback;

    public RefreshHelper(RefreshCallback cb) {
        this.callback = cb;
    }

    public RefreshListenerAdapter createListener() {
        return new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                callback.onRefresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                callback.onLoadMore();
            }
        };
    }
}
