/*
 * Read-only holder for one event comment. It carries the commenter's ids, nickname and avatar, the
 * creation time, and the anonymity, account-status and follow flags. It also holds the comment
 * text. Only getters are defined.
 */
package com.project.base.bean;

/**
 * 活动评论
 */
public class CommentsBean {
    private int id;
    private int userId;
    private String nickname;
    private String headimg;
    /** 毫秒时间戳 */
    private long createTime;
    /** 1 为匿名 */
    private int cryptonym;
    /** 1 为正常账号 */
    private int userStatus;
    private int followersStatus;
    private String qzHdDesc;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getCryptonym() {
        return cryptonym;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getFollowersStatus() {
        return followersStatus;
    }

    public String getQzHdDesc() {
        return qzHdDesc;
    }
}
