/*
 * Loads pages of news entries through INewsMoreModel for a weakly held CourseNewsListView.
 * loadNewsList sends its page to showNewsList and loadMoreNews sends its page to moreData. Both
 * pass page and pageLimit on unchanged, skip the request if the view is gone, and check the view
 * again when the reply arrives.
 */
package presenter;

import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;
import com.project.jifu.model.INewsMoreModel;
import com.project.jifu.model.impl.INewsMoreModelImpl;

import e.p.news.view.CourseNewsListView;

import java.lang.ref.WeakReference;
import java.util.List;

public class NewsMorePresenter<T extends CourseNewsListView> {

    public WeakReference<T> viewRef;

    public INewsMoreModel moreModel = new INewsMoreModelImpl();

    public NewsMorePresenter(T view) {
        viewRef = new WeakReference<>(view);
    }


    public void loadNewsList(int page,int pageLimit) {
        // Nothing is requested once the view has been collected.
        if (viewRef.get() == null)
            return;
        if (moreModel != null)
            moreModel.loadHomeNewsListData(new INewsMoreModel.HomeNewsListOnLoadListener() {
                @Override
                public void onComplete(List<CourseAllBean> beans) {
                    // Fetched again here, since the view may have been collected during the
                    // request.
                    CourseNewsListView view = viewRef.get();
                    if (view != null) view.showNewsList(beans);
                }

                @Override
                public <T> void onError(Response<T> response) {
                    CourseNewsListView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            },page,pageLimit);
    }

    public void loadMoreNews(int page,int pageLimit) {
        if (viewRef.get() == null)
            return;
        if (moreModel != null)
            moreModel.loadHomeNewsMoreData(new INewsMoreModel.HomeNewsMoreOnLoadListener() {
                @Override
                public void onComplete(List<CourseAllBean> beans) {
                    CourseNewsListView view = viewRef.get();
                    // These pages go to moreData, separate from the list delivered through
                    // showNewsList.
                    if (view != null) view.moreData(beans);
                }

                @Override
                public <T> void onError(Response<T> response) {
                    CourseNewsListView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            },page,pageLimit);
    }


}
