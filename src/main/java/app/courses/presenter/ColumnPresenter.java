/*
 * Drives a CourseColumnPageView through ICourseColumnModelImpl with two requests: the column's
 * sub-entries, and one page of courses picked by secondary, first-level and third-level ids. The
 * view is held only weakly and read again inside every callback, so late results for a closed view
 * are ignored. Sub-entries go to showCourseColumnList. Page 1 of courses goes to
 * showErLevelSingleList and later pages go to showMoreErLevelSingleList. Errors from either
 * request go to showError.
 */
package app.courses.presenter;

import com.lzy.okgo.model.Response;
import com.project.base.core.model.LzyResponse;
import com.project.courses.bean.ColmunSubBean;
import com.project.courses.bean.CourseListBean;
import com.project.courses.model.CourseColumnModel;
import com.project.courses.model.impl.ICourseColumnModelImpl;

import view.CourseColumnPageView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 获取直播二级页列表的Presenter
 */

public class ColumnPresenter<T extends CourseColumnPageView> {

    /**
     * A weak reference, so the presenter never keeps the page view alive; every use null-checks
     * get().
     */
    public WeakReference<T> viewRef;
    //直播二级页列表
    public CourseColumnModel model = new ICourseColumnModelImpl();

    public ColumnPresenter(T view) {
        this.viewRef = new WeakReference<T>(view);
    }

    /**
     * 加载数据
     */

    public void loadColumn(String id, String classType) {
        // The request is skipped entirely when the view is already gone.
        if (viewRef.get() != null && model != null) {
            model.loadCourseColumnData(new CourseColumnModel.CourseColumnLoadListener() {
                @Override
                public void onComplete(List<ColmunSubBean> colmunSubBeans) {
                    T view = viewRef.get();
                    if (view != null) view.showCourseColumnList(colmunSubBeans);
                }

                @Override
                public void onError(Response<LzyResponse<List<ColmunSubBean>>> response) {
                    T view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            }, id, classType);
        }
    }


    /**
     * Unlike the other loaders, secondaryId is an int here; all seven values are handed to the
     * model in the order declared.
     */
    public void loadColumnCourse(int secondaryId, String firstLevelId, String thirdLevelId, int level, int page,
                                 String status, String classType) {
        if (viewRef.get() != null && model != null) {
            model.getColumnCourse(new CourseColumnModel.GetColumnCourseListener() {
                @Override
                public void onComplete(List<CourseListBean> courseListBeans) {
                    T view = viewRef.get();
                    // A reply that arrives after the view was collected is discarded.
                    if (view == null) return;
                    // Page 1 is treated as the first page; any other page number, for example 2,
                    // goes to showMoreErLevelSingleList.
                    if (1 == page) {
                        view.showErLevelSingleList(courseListBeans);
                    } else {
                        view.showMoreErLevelSingleList(courseListBeans);
                    }
                }

                @Override
                public void onError(Response<LzyResponse<List<CourseListBean>>> response) {
                    T view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            }, secondaryId, firstLevelId, thirdLevelId, level, page, status, classType);
        }
    }

}
