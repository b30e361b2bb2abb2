package com.project.circles.bean;

/**
 * 话题跟帖的一条评论
 */
public class QzHtPlDetailsListBean {
    private int id;
    private int userId;
    private String dtHtPlDesc;
    /** 1 为正常账号 */
    private int userStatus;
    /** 1 为匿名 */
    private int cryptonym;
    /** 1 相互关注，0 已关注，其他未关注 */
    private int followersStatus;
    private String nickname;
    private String headimg;
    /** 毫秒时间戳 */
    private long createTime;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getDtHtPlDesc() {
        return dtHtPlDesc;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getCryptonym() {
        return cryptonym;
    }

    public int getFollowersStatus() {
        return followersStatus;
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
}
