/*
 * Callbacks a presenter can call on a screen to pass lists of CourseAllBean or TeacherInfoList,
 * each through a show and a more method, or an error Response.
 */
package view;

import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;
import com.project.base.bean.TeacherInfoList;

import java.util.List;

public interface CourseAllView {

    void moreData(List<CourseAllBean> courseAllBeans);

    void moreTeacherData(List<TeacherInfoList> teacherInfoLists);

    void showNewsList(List<CourseAllBean> courseAllBeans);

    void showTeacherList(List<TeacherInfoList> teacherInfoLists);

   <T>  void showError(Response<T> response);
}
