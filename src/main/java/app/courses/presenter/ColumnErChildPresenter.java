/*
 * Loads one page of a course list for a CourseLevelView through ICourseColumnErChildModelImpl and
 * delivers the result to the view. The view is held only weakly and is read again inside each
 * callback, so a request that finishes after the view is gone is dropped. Page 1 goes to
 * showErLevelSingleList and any later page goes to showMoreErLevelSingleList. A failed request
 * goes to showError.
 */
package app.courses.presenter;

import com.lzy.okgo.model.Response;
import com.project.base.core.model.LzyResponse;
import com.project.courses.bean.CourseListBean;
import com.project.courses.model.CourseColumnErChildModel;
import com.project.courses.model.impl.ICourseColumnErChildModelImpl;

import view.CourseLevelView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 获取直播三级页列表的Presenter
 */

public class ColumnErChildPresenter<T extends CourseLevelView> {

    /**
     * A weak reference, so a pending request does not keep the view alive; every callback must
     * null-check the result of get().
     */
    public WeakReference<T> viewRef;
    //三级页直播列表
    public ICourseColumnErChildModelImpl model = new ICourseColumnErChildModelImpl();

    public ColumnErChildPresenter(T view) {
        this.viewRef = new WeakReference<T>(view);
    }

    /**
     * 加载数据
     */

    public void loadColumnErChild(String id, int level, int page,
                                  int pageSize, String type, String status, String name, String single) {
        // No request is started once the view has been collected.
        if (viewRef.get() != null && model != null) {
            model.getColumnCourse(new CourseColumnErChildModel.GetColumnCourseListener() {
                @Override
                public void onComplete(List<CourseListBean> courseListBeanData) {
                    // The view is fetched again here because it may have been collected while the
                    // request was running.
                    T view = viewRef.get();
                    if (view == null) {
                        return;
                    }
                    // The page number is the one captured when the request was made, so a response
                    // for page 2 always takes the "more" path.
                    if(page == 1){
                        view.showErLevelSingleList(courseListBeanData);
                    }else {
                        view.showMoreErLevelSingleList(courseListBeanData);
                    }
                }


                @Override
                public void onError(Response<LzyResponse<List<CourseListBean>>> response) {
                    T view = viewRef.get();
                    if (view != null) {
                        view.showError(response);
                    }
                }
            }, id, level, page,
                    pageSize, type, status,name,single);
        }
    }

}
