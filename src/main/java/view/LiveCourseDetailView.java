/*
 * Callbacks for a live course screen: course details, live details, and a no-argument purchase
 * signal.
 */
package view;

import com.project.courses.bean.CourseDetailsBean;
import com.project.courses.bean.LiveDetailsBean;

public interface LiveCourseDetailView {

    void showCourseDetailsList(CourseDetailsBean courseListBeans);

    void showLiveCourseDetail(LiveDetailsBean liveCourseDetailBean);

    void showBuyCourse();
}
