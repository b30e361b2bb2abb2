/*
 * Loads pages of comment data for one news item through INewsCommentMoreModel and delivers them to
 * a weakly held CourseListView. loadNewsComments sends its result to showNewsList, while
 * loadMoreNewsComments sends its result to moreData. Both forward id, page and limit unchanged and
 * route failures to showError.
 */
package presenter;

import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;
import com.project.jifu.model.INewsCommentMoreModel;
import com.project.jifu.model.impl.INewsCommentMoreModelImpl;

import e.p.news.view.CourseListView;

import java.lang.ref.WeakReference;
import java.util.List;

public class NewsCommentPresenter<T extends CourseListView> {

    public WeakReference<T> viewRef;

    public INewsCommentMoreModel commentModel = new INewsCommentMoreModelImpl();

    public NewsCommentPresenter(T view) {

        viewRef = new WeakReference<>(view);
    }


    public void loadNewsComments(int id,int page,int limit) {
        // No request is sent once the view has been collected.
        if (viewRef.get() == null)
            return;
        if (commentModel != null)
            commentModel.loadNewsCommentListData(new INewsCommentMoreModel.NewsCommentListOnLoadListener() {
                @Override
                public void onComplete(List<CourseAllBean> courseAllBeans) {
                    // Read again after the async reply, because the view may have been collected
                    // meanwhile.
                    CourseListView view = viewRef.get();
                    if (view != null) view.showNewsList(courseAllBeans);
                }



                @Override
                public <T> void onError(Response<T> response) {
                    CourseListView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            },id,page,limit);
    }

    public void loadMoreNewsComments(int id,int page,int limit) {
        if (viewRef.get() == null)
            return;
        if (commentModel != null)
            commentModel.loadNewsCommentMoreData(new INewsCommentMoreModel.NewsCommentMoreOnLoadListener() {
                @Override
                public void onComplete(List<CourseAllBean> courseAllBeans) {
                    CourseListView view = viewRef.get();
                    // These pages go to moreData instead of showNewsList, so the view receives the
                    // two kinds of load through different methods.
                    if (view != null) view.moreData(courseAllBeans);
                }



                @Override
                public <T> void onError(Response<T> response) {
                    CourseListView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            },id,page,limit);
    }

}
