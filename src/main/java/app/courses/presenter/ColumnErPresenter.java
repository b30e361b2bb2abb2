/*
 * Serves a CourseColumnView with two requests through a CourseColumnErModel: the column's
 * sub-entries and one page of courses for a column. The view is held only weakly and is read again
 * in every callback, so results that arrive after it is gone are dropped. Sub-entries go to
 * showCourseColumnList. Course pages go to showErLevelSingleList for page 1 and to
 * showMoreErLevelSingleList for later pages. Both requests report failure through showError.
 */
package app.courses.presenter;

import com.lzy.okgo.model.Response;
import com.project.base.core.model.LzyResponse;
import com.project.courses.bean.ColmunSubBean;
import com.project.courses.bean.CourseListBean;
import com.project.courses.model.CourseColumnErModel;
import com.project.courses.model.impl.ICourseColumnErModelImpl;

import view.CourseColumnView;

import java.lang.ref.WeakReference;
import java.util.List;

public class ColumnErPresenter<T extends CourseColumnView> {

    /**
     * A weak reference, so a running request does not keep the view alive; get() may return null
     * at any time.
     */
    public WeakReference<T> viewRef;
    //直播二级页列表
    public CourseColumnErModel model = new ICourseColumnErModelImpl();

    public ColumnErPresenter(T view) {
        this.viewRef = new WeakReference<T>(view);
    }

    /**
     * 加载数据
     */

    public void loadColumn(String columnId, String classType) {
        // A request is only sent while the view still exists.
        if (viewRef.get() != null && model != null) {
            model.loadCourseColumnData(new CourseColumnErModel.CourseColumnLoadListener() {
                @Override
                public void onComplete(List<ColmunSubBean> courseColumnList) {
                    T view = viewRef.get();
                    if (view != null) {
                        view.showCourseColumnList(courseColumnList);
                    }
                }

                @Override
                public void onError(Response<LzyResponse<List<ColmunSubBean>>> response) {
                    T view = viewRef.get();
                    if (view != null) {
                        view.showError(response);
                    }
                }
            }, columnId, classType);
        }
    }


    /**
     * Sends column id, secondary id, level, page and class type to the model. The page is kept so
     * the reply can choose between the first-page and later-page view methods.
     */
    public void loadColumnCourse(String columnId, String secondaryId, int level, int page,
                                 String classType, String status) {
        if (viewRef.get() != null && model != null) {
            model.getColumnCourse(new CourseColumnErModel.GetColumnCourseListener() {
                @Override
                public void onComplete(List<CourseListBean> courseListBeanData) {
                    // The view is checked again here because it may have been collected during the
                    // request.
                    T view = viewRef.get();
                    if (view == null) {
                        return;
                    }
                    // Only page 1 counts as the first page; for example page 3 goes to
                    // showMoreErLevelSingleList.
                    if(1 == page){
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
            }, columnId, secondaryId, level, page, classType);
        }
    }

}
