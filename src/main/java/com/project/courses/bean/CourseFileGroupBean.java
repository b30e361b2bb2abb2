/*
 * Carries one document courseware's file address, page images and download permission, together
 * with its course's name, speaker, label, counters, image, state, visibility and course type. No
 * field has a setter, so every value is read-only once the object is filled.
 */
package com.project.courses.bean;

/**
 * 文档课件的详情，也是下载记录的一行（所属课程）
 */
public class CourseFileGroupBean {
    private int id;
    private String name;
    private String coursewareFileUrl;
    /** 各页图片地址，逗号分隔 */
    private String coursewareFilePicture;
    /** 1 允许下载 */
    private int isDownload;
    private String courseName;
    private int userId;
    private int lecturerType;
    /**
     * Boxed, so it can be null when the value is absent, while the int fields default to 0.
     */
    private Long updateTime;
    private String labelName;
    private String nickname;
    private int clickCount;
    private String courseImg;
    /** 1 上架 */
    private int state;
    /** 0 隐藏 */
    private int visibleState;
    /** 1 录播课，5 直播课 */
    private int courseType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoursewareFileUrl() {
        return coursewareFileUrl;
    }

    public String getCoursewareFilePicture() {
        return coursewareFilePicture;
    }

    /**
     * Returns the int flag rather than a boolean, so callers compare it with 1.
     */
    public int isDownload() {
        return isDownload;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getUserId() {
        return userId;
    }

    public int getLecturerType() {
        return lecturerType;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getNickname() {
        return nickname;
    }

    public int getClickCount() {
        return clickCount;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public int getState() {
        return state;
    }

    public int getVisibleState() {
        return visibleState;
    }

    public int getCourseType() {
        return courseType;
    }
}
