/*
 * Drives a news detail screen by loading the article, recording a read, loading a page of comments
 * and posting a comment, each through INewsDetailsModel. Every method first checks the weakly held
 * NewsCommentView, then passes the model an anonymous listener along with its arguments. On reply,
 * the listener looks the view up again before showing the result or the error. The article arrives
 * as a CourseDetailsBean and comments as a list of CourseAllBean.
 */
package presenter;

import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;
import com.project.courses.bean.CourseDetailsBean;
import com.project.jifu.model.INewsDetailsModel;
import com.project.jifu.model.impl.INewsDetailsModelImpl;

import e.p.news.view.NewsCommentView;

import java.lang.ref.WeakReference;
import java.util.List;

public class NewsDetailPresenter<T extends NewsCommentView> {

    public WeakReference<T> viewRef;

    public INewsDetailsModel detailsModel = new INewsDetailsModelImpl();

    public NewsDetailPresenter(T view) {
        viewRef = new WeakReference<>(view);
    }



    public void loadNewsDetails(int id) {
        // Returns early when the view has been collected, so no request is made.
        if (viewRef.get() == null)
            return;
        if (detailsModel != null)
            detailsModel.loadNewsDetailsData(new INewsDetailsModel.NewsDetailsOnLoadListener() {
                @Override
                public void onComplete(CourseDetailsBean courseDetailsBean) {
                    NewsCommentView view = viewRef.get();
                    // The article reaches the view through showNewsList.
                    if (view != null) view.showNewsList(courseDetailsBean);
                }


                @Override
                public <T> void onError(Response<T> response) {
                    NewsCommentView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            }, id);
    }

    public void addReadRecord(int id){
        if (viewRef.get() == null)
            return;
        if (detailsModel != null)
            detailsModel.addNewsReadRecord(new INewsDetailsModel.AddNewsReadRecordListener() {
                // Success of the read record is ignored; only a failure reaches the view.
                @Override
                public void onComplete(Object o) {

                }

                @Override
                public <T> void onError(Response<T> response) {
                    NewsCommentView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            },id);
    }



    /**
     * Fills the view's comment list through showNewsCommentList, with page and limit forwarded
     * unchanged to the model.
     */
    public void loadNewsComments(int id, int page, int limit) {
        if (viewRef.get() == null)
            return;
        if (detailsModel != null)
            detailsModel.getNewsCommentListData(new INewsDetailsModel.GetNewsCommentListListener() {
                @Override
                public void onComplete(List<CourseAllBean> courseAllBeans) {
                    NewsCommentView view = viewRef.get();
                    if (view != null) view.showNewsCommentList(courseAllBeans);
                }

                @Override
                public <T> void onError(Response<T> response) {
                    NewsCommentView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            }, id, page, limit);
    }

    /**
     * 添加评论
     */
    public void addNewsComment2(int id, String comment, int parentId) {
        // parentId is passed to the model along with the comment text, and the model's reply
        // object is handed straight to the view's addNewsComment.
        if (viewRef.get() == null)
            return;
        if (detailsModel != null)
            detailsModel.addNewsComment(new INewsDetailsModel.AddNewsCommentListener() {
                @Override
                public void onComplete(Object o) {
                    NewsCommentView view = viewRef.get();
                    if (view != null) view.addNewsComment(o);
                }



                @Override
                public <T> void onError(Response<T> response) {
                    NewsCommentView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            }, id, comment, parentId);
    }


}
