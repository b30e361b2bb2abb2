/*
 * Requests the hot-search list through ISearchModel and passes it to a weakly held HotListView, or
 * passes the model's error message to showError.
 */
package presenter;

import com.project.jifu.bean.NewsDetailBean;
import com.project.jifu.model.ISearchModel;
import com.project.jifu.model.impl.ISearchModelImpl;

import e.p.news.view.HotListView;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchPresenter<T extends HotListView> {
    public WeakReference<T> viewRef;

    public ISearchModel searchModel = new ISearchModelImpl();

    public SearchPresenter(T view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * 热搜
     */
    public void loadHotSearch() {
        // Nothing is requested once the view has been collected.
        if (viewRef.get() == null)
            return;
        if (searchModel != null)
            searchModel.loadSearchHot(new ISearchModel.SearchHotOnLoadListener() {
                @Override
                public void onComplete(List<NewsDetailBean> newsDetailBeans) {
                    HotListView view = viewRef.get();
                    if (view != null) view.showHotList(newsDetailBeans);
                }

                // Here the error arrives as a plain message string rather than as an OkGo
                // Response.
                @Override
                public void onError(String msg) {
                    HotListView view = viewRef.get();
                    if (view != null) view.showError(msg);
                }
            });
    }
}
