/*
 * Read-only details of one topic: author, title, category, audit state, view and reply counts,
 * text, pictures and the follow code. The class carries no id of its own and no reply list.
 */
package com.project.circles.bean;

/**
 * 话题详情
 */
public class TopDetailsBean {
    private int userId;
    /** 1 为正常账号 */
    private int userStatus;
    /** 1 为匿名 */
    private int cryptonym;
    private String nickname;
    private String headimg;
    private String title;
    /** 话题分类 */
    private int dtHtType;
    /** 0 审核中，1 已通过，2 未通过 */
    private int auditState;
    /** 浏览数 */
    private int llCount;
    /** 跟帖数 */
    private int plCount;
    private String dtHtDesc;
    /** 图片，逗号分隔 */
    private String dtHtPic;
    /** 0 已关注，-1 未关注 */
    private int followersStatus;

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

    public String getTitle() {
        return title;
    }

    /**
     * Returned as stored; nothing here checks it against a set of categories.
     */
    public int getDtHtType() {
        return dtHtType;
    }

    public int getAuditState() {
        return auditState;
    }

    public int getLlCount() {
        return llCount;
    }

    public int getPlCount() {
        return plCount;
    }

    public String getDtHtDesc() {
        return dtHtDesc;
    }

    public String getDtHtPic() {
        return dtHtPic;
    }

    /**
     * Under the listed codes 0 means followed, so a nonzero test would read followed as not
     * followed.
     */
    public int getFollowersStatus() {
        return followersStatus;
    }
}
