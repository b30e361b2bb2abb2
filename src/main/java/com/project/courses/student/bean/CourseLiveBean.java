/*
 * Describes one micro-video courseware or live replay as read by TeacherGroupVideoActivity, which
 * shows name, learnCnt and praiseCnt and plays the video through aliyunVideoId. Flags such as
 * isDownload and isPraise are ints, not booleans.
 */
package com.project.courses.student.bean;

/**
 * 微视频课件或直播回放
 */
public class CourseLiveBean {
    private int id;
    private String name;
    private int courseid;
    private String courseName;
    private String introduce;
    /**
     * This cannot be played by itself: the activity trades it for a play credential before the
     * player can start.
     */
    private String aliyunVideoId;
    /** 讲师名 */
    private String lecturer;
    /**
     * Like userid, this is kept as a String, while courseid is an int.
     */
    private String lecturerid;
    /** 讲师的用户 id */
    private String userid;
    /** 1 可下载 */
    private int isDownload;
    private int learnCnt;
    private int praiseCnt;
    /** 1 已点赞 */
    private int isPraise;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCourseid() {
        return courseid;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getAliyunVideoId() {
        return aliyunVideoId;
    }

    public String getLecturer() {
        return lecturer;
    }

    public String getLecturerid() {
        return lecturerid;
    }

    public String getUserid() {
        return userid;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public int getLearnCnt() {
        return learnCnt;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public int getIsPraise() {
        return isPraise;
    }
}
