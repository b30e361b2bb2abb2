/*
 * Callbacks that receive CourseListBean lists through two methods, plus an error as a plain OkGo
 * Response.
 */
package view;

import com.lzy.okgo.model.Response;
import com.project.courses.bean.CourseListBean;

import java.util.List;

public interface CourseListView {

    void showCourseList(List<CourseListBean> courseListBeans);

    void showMoreCourseList(List<CourseListBean> courseListBeans);

    <T> void showError(Response<T> response);

}
