/*
 * Holds one post from a personal page, with its author, its counts and its flags, exposed only
 * through getters.
 */
package com.project.mine.bean;

/**
 * 个人主页：一条动态
 */
public class MinePersonalDyBean {
    private int id;
    private int userId;
    private String dtHtDesc;
    /** 1 为匿名发布 */
    private int cryptonym;
    private String nickname;
    private String headimg;
    private long createTime;
    private int thumbCount;
    private int plCount;
    /** 1 为我已点赞 */
    private int actionType;
    /** 图片，逗号分隔 */
    private String dtHtPic;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getDtHtDesc() {
        return dtHtDesc;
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

    public long getCreateTime() {
        return createTime;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public int getPlCount() {
        return plCount;
    }

    /**
     * This returns the int flag, so test it against 1 for the liked state.
     */
    public int getActionType() {
        return actionType;
    }

    /**
     * This returns the raw comma-joined text, so a value like "a.jpg,b.jpg" must be split on
     * commas to get its two pictures.
     */
    public String getDtHtPic() {
        return dtHtPic;
    }
}
