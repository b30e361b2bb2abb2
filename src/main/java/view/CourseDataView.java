/*
 * Callbacks that receive CourseAllBean lists through two methods, an error Response, and a
 * separate no-argument empty signal.
 */
package view;

import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;

import java.util.List;

public interface CourseDataView {

    void showCourseList(List<CourseAllBean> courseAllBeans);

    void showMoreCourseList(List<CourseAllBean> courseAllBeans);

    <T> void showError(Response<T> response);

    void showEmpty();
}
