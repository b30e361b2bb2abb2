/*
 * Loads paged course lists and a teacher list for a CourseAllView through ICourseAllModelImpl. The
 * view is held only weakly and read again inside each callback, so responses for a view that has
 * been collected are dropped. Each method sends its own request with its own listener type. A
 * first load goes to showNewsList, a further page to moreData and teachers to showTeacherList.
 * Errors from all three go to showError.
 */
package app.courses.presenter;

import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;
import com.project.base.bean.TeacherInfoList;
import com.project.courses.model.CourseAllModel;
import com.project.courses.model.impl.ICourseAllModelImpl;

import view.CourseAllView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 获取更多列表的Presenter
 */

public class CourseAllPresenter<T extends CourseAllView> {

    /**
     * A weak reference, so the view can be collected while a request is still running.
     */
    public WeakReference<T> viewRef;
    public CourseAllModel model = new ICourseAllModelImpl();

    public CourseAllPresenter(T view) {
        this.viewRef = new WeakReference<T>(view);
    }

    /**
     * 加载数据
     */
    public void loadCourseAll(int page, int pageSize, int classType,
                              String name, String status) {
        // Nothing is requested once the view is gone.
        if (viewRef.get() != null && model != null) {
            model.loadCourseAllListData(new CourseAllModel.CourseAllOnLoadListener() {
                @Override
                public void onComplete(List<CourseAllBean> courseAllBeans) {
                    // Typed as CourseAllView rather than T because onError declares its own type
                    // parameter T, which hides the class's T in this listener.
                    CourseAllView view = viewRef.get();
                    if (view != null) {
                        view.showNewsList(courseAllBeans);
                    }
                }

                @Override
                public <T> void onError(Response<T> response) {
                    CourseAllView view = viewRef.get();
                    if (view != null) {
                        view.showError(response);
                    }
                }
            },page, pageSize, classType, name, status);
        }
    }

    /**
     * Takes the same filters as loadCourseAll but uses a separate listener, so the result goes to
     * moreData instead of showNewsList.
     */
    public void loadMoreCourseAll(int page, int pageSize, int classType,
                              String name, String status) {
        if (viewRef.get() != null && model != null) {
            model.loadCourseAllMoreData(new CourseAllModel.CourseAllMoreOnLoadListener() {

                @Override
                public void onComplete(List<CourseAllBean> courseAllBeans) {
                    CourseAllView view = viewRef.get();
                    if (view != null) view.moreData(courseAllBeans);
                }

                @Override
                public <T> void onError(Response<T> response) {
                    CourseAllView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            }, page, pageSize, classType,
                    name, status);
        }
    }

    /**
     * 加载教师数据
     */
    public void loadTeacherList(int page, int pageSize) {
        // Only paging values are sent; no class type, name or status filter applies to teachers.
        if (viewRef.get() != null && model != null) {
            model.loadTeacherAllListData(new CourseAllModel.TeacherAllOnLoadListener() {
                @Override
                public void onComplete(List<TeacherInfoList> teacherInfoLists) {
                    CourseAllView view = viewRef.get();
                    if (view != null) view.showTeacherList(teacherInfoLists);
                }

                @Override
                public <T> void onError(Response<T> response) {
                    CourseAllView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            }, page, pageSize);
        }
    }

}
