/*
 * Carries one submitted homework for its detail view: the video URL or the page images, plus its
 * courseware, course, author, speaker and score. It implements Serializable, so a whole instance
 * can be put into an Intent or Bundle.
 */
package com.project.courses.student.bean;

import java.io.Serializable;

/**
 * 一份提交的作业：视频地址或文件的页面图片、所属课件与课程、作者与讲师评分（未评分时为空）
 */
public class CourseJVDetailsBean implements Serializable {
    private int id;
    private String homeworkUrl;
    /** 文件作业的页面图片，逗号分隔 */
    private String homeworkPicture;
    private String homeworkType;
    /**
     * This is boxed and may be null, unlike courseid.
     */
    private Integer coursewareId;
    private int courseid;
    private int speakerId;
    private int userId;
    private String nickname;
    /** 1 相互关注，0 已关注，其他未关注 */
    private int followersStatus;
    /**
     * This is boxed for the ungraded case, so unboxing it without a null check throws.
     */
    private Integer homeworkScore;

    public int getId() {
        return id;
    }

    public String getHomeworkUrl() {
        return homeworkUrl;
    }

    public String getHomeworkPicture() {
        return homeworkPicture;
    }

    public String getHomeworkType() {
        return homeworkType;
    }

    public Integer getCoursewareId() {
        return coursewareId;
    }

    public int getCourseid() {
        return courseid;
    }

    public int getSpeakerId() {
        return speakerId;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getFollowersStatus() {
        return followersStatus;
    }

    public Integer getHomeworkScore() {
        return homeworkScore;
    }
}
