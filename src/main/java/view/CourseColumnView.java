/*
 * Declares the same four callbacks as CourseColumnPageView: ColmunSubBean and CourseListBean
 * lists, plus an error carried as a Response of LzyResponse.
 */
package view;

import com.lzy.okgo.model.Response;
import com.project.base.core.model.LzyResponse;
import com.project.courses.bean.ColmunSubBean;
import com.project.courses.bean.CourseListBean;

import java.util.List;

public interface CourseColumnView {

    void showCourseColumnList(List<ColmunSubBean> colmunSubBeans);

    void showErLevelSingleList(List<CourseListBean> courseListBeans);

    void showMoreErLevelSingleList(List<CourseListBean> courseListBeans);

    <T> void showError(Response<LzyResponse<T>> response);

}
