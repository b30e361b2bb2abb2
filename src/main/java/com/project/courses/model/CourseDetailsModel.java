/*
 * Declares the calls a course detail screen makes: joining a course, loading its details or live
 * details, fetching a video play credential by video id, and reporting play progress.
 */
package com.project.courses.model;

import com.project.base.bean.VideoPlayAuthBean;
import com.project.courses.bean.CourseDetailsBean;
import com.project.courses.bean.LiveDetailsBean;

/**
 * 说明：课程详情（加入课程、详情、播放凭证、播放进度）
 */
public interface CourseDetailsModel {

    void loadBuyCourse(BuyCourseListener listener, String userId, String courseId, String isrequired, String sourceform);

    void loadCourseDetailsData(CourseDetailsLoadListener listener, String id, String userId);

    void loadCourseLiveDetailsData(CourseLiveDetailsLoadListener listener, String id, String userId);

    void loadVideoPlayAuth(VideoPlayAuthListener listener, String videoId);

    /**
     * playper and completedNum are passed as strings, so any number formatting happens in the
     * caller.
     */
    void loadshowupdateUserVP(UpdateUserVPLoadListener listener, String userId, String videoId, String courseId, String playper, String completedNum);

    /**
     * Each listener in this interface declares only onComplete.
     */
    interface BuyCourseListener {
        void onComplete();
    }

    interface CourseDetailsLoadListener {
        void onComplete(CourseDetailsBean courseDetailsBean);
    }

    interface CourseLiveDetailsLoadListener {
        void onComplete(LiveDetailsBean liveDetailsBean);
    }

    interface VideoPlayAuthListener {
        void onComplete(VideoPlayAuthBean videoPlayAuthBean);
    }

    interface UpdateUserVPLoadListener {
        void onComplete();
    }
}
