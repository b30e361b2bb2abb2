/*
 * One shape serves both a lecturer's profile and the rows of that lecturer's recorded courses and
 * knowledge-map entries. TeacherVideoModel returns it as a single object from loadTeacherData and
 * as a list from loadTeacherCourseListData.
 */
package com.project.mine.bean;

/**
 * 讲师信息，以及讲师的录播课程、知识地图条目
 */
public class MineVideoBean {
    private int id;
    /** 1 为正常，其他为已注销 */
    private int status;
    private int followMeCnt;
    private int praiseCnt;
    /** 1 为已关注 */
    private int isFollowLecturer;
    /** 1 为已点赞 */
    private int isPraise;
    private String nickname;
    private String labelName;
    private String headimg;
    private String lGradeRuleImg;
    private String lGradeRuleName;
    /** 讲师介绍（html） */
    private String content;
    private int speakerUserId;
    private int couresId;
    private String courseName;
    private String courseImg;
    private int clickCount;
    private long updateTime;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getFollowMeCnt() {
        return followMeCnt;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    /**
     * Despite the is prefix, this returns the raw int, so compare it with 1.
     */
    public int isFollowLecturer() {
        return isFollowLecturer;
    }

    /**
     * This follows the same int convention as isFollowLecturer, so compare it with 1.
     */
    public int isPraise() {
        return isPraise;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getLGradeRuleImg() {
        return lGradeRuleImg;
    }

    public String getLGradeRuleName() {
        return lGradeRuleName;
    }

    /**
     * This returns the HTML unchanged. Showing it with plain setText would display the markup
     * instead of rendering it.
     */
    public String getContent() {
        return content;
    }

    public int getSpeakerUserId() {
        return speakerUserId;
    }

    public int getCouresId() {
        return couresId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public int getClickCount() {
        return clickCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
