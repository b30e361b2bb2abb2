/*
 * Flat read-only holder whose event fields (title, times, place, text, pictures) and user fields
 * (userId, userStatus, nickname, headimg) sit side by side with getters only; unassigned fields
 * stay 0 or null.
 */
package com.project.circles.bean;

/**
 * 活动，或活动的一个参加人
 */
public class CircleEventBean {
    private int id;
    private String title;
    private String beginTime;
    private String endTime;
    private String qzHdDesc;
    /** 图片，逗号分隔 */
    private String qzHdDescPic;
    private String qzHdSite;
    private int userId;
    /** 1 为正常账号 */
    private int userStatus;
    private String nickname;
    private String headimg;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Times are strings here, not millisecond longs, so they need parsing before any comparison.
     */
    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getQzHdDesc() {
        return qzHdDesc;
    }

    public String getQzHdDescPic() {
        return qzHdDescPic;
    }

    public String getQzHdSite() {
        return qzHdSite;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Compare with 1 rather than testing for nonzero.
     */
    public int getUserStatus() {
        return userStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }
}
