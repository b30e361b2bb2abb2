/*
 * Callbacks for a course detail screen that receive video play authorization, course details and
 * live details, plus two no-argument signals for refresh and purchase.
 */
package view;

import com.project.base.bean.VideoPlayAuthBean;
import com.project.courses.bean.CourseDetailsBean;
import com.project.courses.bean.LiveDetailsBean;

public interface CourseDetailView {

    void showVideoPlayAuth(VideoPlayAuthBean videoPlayAuthBean);

    void showCourseDetailsList(CourseDetailsBean courseListBeans);

    void showRefreshUpdateUserVP();

    void showLiveCourseDetail(LiveDetailsBean liveCourseDetailBean);

    void showBuyCourse();
}
