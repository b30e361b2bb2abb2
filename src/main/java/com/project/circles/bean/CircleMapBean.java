/*
 * Read-only course entry with image, name, label, live state, lecturer, update time and click
 * count, exposed through getters only.
 */
package com.project.circles.bean;

/**
 * 知识地图中的一门课程
 */
public class CircleMapBean {
    private String courseImg;
    private String courseName;
    private String labelName;
    /** 直播状态，不是直播时为 null */
    private String liveBroadcastStatusName;
    /** 讲师 */
    private String nickname;
    /** 毫秒时间戳 */
    private long updateTime;
    private int clickCount;

    public String getCourseImg() {
        return courseImg;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLiveBroadcastStatusName() {
        return liveBroadcastStatusName;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Milliseconds; 60000 is one minute.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public int getClickCount() {
        return clickCount;
    }
}
