/*
 * Read-only details of one post plus a list of QzDtPlDetails comments, exposed through getters
 * with no setters. The class has no id field of its own.
 */
package com.project.circles.bean;

import java.util.List;

/**
 * 动态详情及一页评论
 */
public class DynamicDetailsData {
    private int userId;
    /** 1 为正常账号，其他为已注销 */
    private int userStatus;
    /** 1 为匿名 */
    private int cryptonym;
    private String nickname;
    private String headimg;
    /** 1 相互关注，0 已关注，其他未关注 */
    private int followersStatus;
    private String dtHtDesc;
    /** 图片，逗号分隔 */
    private String dtHtPic;
    /** 毫秒时间戳 */
    private long createTime;
    private int thumbCount;
    /**
     * plCount is a stored number, not derived from the list, so nothing here keeps it equal to the
     * list's size.
     */
    private int plCount;
    /** 1 为已点赞 */
    private int actionType;
    private List<QzDtPlDetails> qzDtPlDetailsList;

    public int getUserId() {
        return userId;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getCryptonym() {
        return cryptonym;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getFollowersStatus() {
        return followersStatus;
    }

    public String getDtHtDesc() {
        return dtHtDesc;
    }

    public String getDtHtPic() {
        return dtHtPic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public int getPlCount() {
        return plCount;
    }

    public int getActionType() {
        return actionType;
    }

    /**
     * Returns the stored list itself, not a copy, or null if it was never assigned; changing the
     * returned list changes this bean.
     */
    public List<QzDtPlDetails> getQzDtPlDetailsList() {
        return qzDtPlDetailsList;
    }
}
