/*
 * Loads and posts course comments for a CourseDataView through ICourseCommentModelImpl. The view
 * is held weakly and read again in each callback. loadComments delivers its list to
 * showMoreCourseList and loadMoreComments delivers its list to showCourseList. A successful
 * addComment calls showEmpty. Every failure goes to showError.
 */
package app.courses.presenter;

import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;
import com.project.courses.model.CourseCommentModel;
import com.project.courses.model.impl.ICourseCommentModelImpl;

import view.CourseDataView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 获取直播评论的列表的Presenter
 */

public class CommentPresenter<T extends CourseDataView> {

    /**
     * A weak reference, so a pending request does not pin the view; each callback reads it again
     * and may find it null.
     */
    public WeakReference<T> viewRef;
    //课程评论列表
    public CourseCommentModel model = new ICourseCommentModelImpl();

    public CommentPresenter(T view) {
        this.viewRef = new WeakReference<T>(view);
    }

    /**
     * Results of this call reach the view through showMoreCourseList, not showCourseList.
     */
    public void loadComments(String iuid,int page,int pageSize) {
        if (viewRef.get() != null && model != null) {
            model.loadCourseCommentData(new CourseCommentModel.CourseCommentLoadListener() {
                @Override
                public void onComplete(List<CourseAllBean> courseAllBeans) {
                    // The view is typed as CourseDataView because the generic onError below
                    // declares its own T, which hides the class's T inside the listener.
                    CourseDataView view = viewRef.get();
                    if (view != null) {
                        view.showMoreCourseList(courseAllBeans);
                    }
                }
                @Override
                public <T> void onError(Response<T> response) {
                    CourseDataView view = viewRef.get();
                    if (view != null) {
                        view.showError(response);
                    }
                }
            },iuid,page, pageSize);
        }
    }

    /**
     * Results of this call reach the view through showCourseList.
     */
    public void loadMoreComments(String iuid,int page,int pageSize) {
        if (viewRef.get() != null && model != null) {
            model.loadMoreCommentData(new CourseCommentModel.MoreCommentLoadListener() {
                @Override
                public void onComplete(List<CourseAllBean> courseAllBeans) {
                    CourseDataView view = viewRef.get();
                    if (view != null) view.showCourseList(courseAllBeans);
                }

                @Override
                public <T> void onError(Response<T> response) {
                    CourseDataView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            },iuid,page, pageSize);
        }
    }

    /**
     * A successful post carries no data back; the view is only told through showEmpty.
     */
    public void addComment(String comment,String userId,String uid,int containerId) {
        if (viewRef.get() != null && model != null) {
            model.loadCourseAddCommentData(new CourseCommentModel.CourseAddCommentLoadListener() {
                @Override
                public void onComplete() {
                    CourseDataView view = viewRef.get();
                    if (view != null) view.showEmpty();
                }
                @Override
                public <T> void onError(Response<T> response) {
                    CourseDataView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            }, comment, userId, uid, containerId);
        }
    }

}
