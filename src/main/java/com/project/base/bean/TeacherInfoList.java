/*
 * A read-only holder shared by lecturer entries and followed topics. It carries user and lecturer
 * ids, nickname, avatar, account status, lecturer type and the mutual-follow flag. It also holds a
 * remark and label, plus a title with view and invitation counts for topics.
 */
package com.project.base.bean;

/**
 * 讲师（关注列表、讲师列表）或关注的话题
 */
public class TeacherInfoList {
    private int id;
    private String userid;
    private String nickname;
    private String headimg;
    /** 1 为正常账号，其他为已注销 */
    private int status;
    private int lecturerid;
    private int lecturerType;
    /** 1 为互相关注 */
    private int isFollowMe;
    private String remark;
    private String labelname;
    /** 话题 */
    private String title;
    private int totalView;
    private int totalInvitation;

    public int getId() {
        return id;
    }

    /**
     * userid is a String, while id and lecturerid are ints.
     */
    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getStatus() {
        return status;
    }

    public int getLecturerid() {
        return lecturerid;
    }

    public int getLecturerType() {
        return lecturerType;
    }

    /**
     * Returns the int flag, not a boolean, despite the is prefix; compare it with 1.
     */
    public int isFollowMe() {
        return isFollowMe;
    }

    public String getRemark() {
        return remark;
    }

    public String getLabelname() {
        return labelname;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalView() {
        return totalView;
    }

    public int getTotalInvitation() {
        return totalInvitation;
    }
}
