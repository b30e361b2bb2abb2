/*
 * Carries a course's detail fields: names, image, description, label, speaker, score and counters,
 * plus four 0/1 flags for praised, collected, joined and own course. No field has a setter, so the
 * object is read-only once filled.
 */
package com.project.courses.bean;

import java.io.Serializable;

/**
 * 直播课程、知识地图详情
 */
public class LiveDetailsBean implements Serializable {
    private int id;
    private String courseName;
    private String courseImg;
    private String courseDesc;
    private String labelName;
    private String mdValue;
    private int speakerId;//讲课人ID
    private String speakerName;
    /** 讲课人类型，打开讲师或学员主页时用 */
    private int speakerType;
    /** 讲课人的用户ID */
    private String userid;
    private int courseScore;
    private int clickCount;
    private int praiseCnt;
    private int isPraise;//0：否，1：是
    private int isCollect;//0：否，1：是
    private int isHave;//是否已加入 0：否，1：是
    private int isMe;//是否自己的课程 0：否，1：是

    public int getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getMdValue() {
        return mdValue;
    }

    public int getSpeakerId() {
        return speakerId;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public int getSpeakerType() {
        return speakerType;
    }

    /**
     * A String, unlike the int speakerId beside it.
     */
    public String getUserid() {
        return userid;
    }

    public int getCourseScore() {
        return courseScore;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    /**
     * The is-getters return the raw int, 1 for yes and 0 for no, so callers compare with 1 rather
     * than test a boolean.
     */
    public int isPraise() {
        return isPraise;
    }

    public int isCollect() {
        return isCollect;
    }

    public int isHave() {
        return isHave;
    }

    public int isMe() {
        return isMe;
    }
}
