/*
 * Read-only event details with its author, times, place, pictures, a comment count and a list of
 * CommentsBean, plus two separate flags for whether the event exists and whether the current user
 * has joined.
 */
package com.project.circles.bean;

import com.project.base.bean.CommentsBean;
import java.util.List;

/**
 * 活动详情及一页评论
 */
public class EventDetailsBean {
    private int id;
    private int userId;
    /** 1 为活动存在 */
    private int status;
    /** 1 为正常账号 */
    private int userStatus;
    /** 1 为当前用户已参加 */
    private int userIsBm;
    private String title;
    private String headimg;
    private String nickname;
    private String qzHdDesc;
    /** 图片，逗号分隔 */
    private String qzHdDescPic;
    private String beginTime;
    private String endTime;
    private String qzHdSite;
    private int plCount;
    private List<CommentsBean> qzHdPlViewList;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * status describes the event and userStatus the author's account; the two are independent
     * codes.
     */
    public int getStatus() {
        return status;
    }

    public int getUserStatus() {
        return userStatus;
    }

    /**
     * Compare with 1; 0 from an unset field reads as not joined.
     */
    public int getUserIsBm() {
        return userIsBm;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getQzHdDesc() {
        return qzHdDesc;
    }

    public String getQzHdDescPic() {
        return qzHdDescPic;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getQzHdSite() {
        return qzHdSite;
    }

    public int getPlCount() {
        return plCount;
    }

    /**
     * Returns the list itself, not a copy, or null when unassigned.
     */
    public List<CommentsBean> getQzHdPlViewList() {
        return qzHdPlViewList;
    }
}
