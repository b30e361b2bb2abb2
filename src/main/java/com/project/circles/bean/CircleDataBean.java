/*
 * Read-only record of one of the user's published items, whether a post, a topic or an event: it
 * has getters only and assigns nothing, so any field not set from outside the class keeps 0, 0L or
 * null. The int flags are codes, not booleans.
 */
package com.project.circles.bean;

/**
 * 我的发布中的一条动态、话题或活动
 */
public class CircleDataBean {
    private int id;
    private int userId;
    /** 0 审核中，1 已通过，2 未通过 */
    private int auditState;
    private String title;
    /** 1 为匿名 */
    private int cryptonym;
    private String nickname;
    private String headimg;
    private String dtHtDesc;
    /** 图片，逗号分隔 */
    private String dtHtPic;
    /** 毫秒时间戳 */
    private long createTime;
    private int thumbCount;
    private int plCount;
    /** 1 为已点赞 */
    private int actionType;
    /** 浏览数 */
    private int llCount;
    private String beginTime;
    /** 图片，逗号分隔 */
    private String qzHdDescPic;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Returns the raw code, and 2 is nonzero yet means not passed, so test against the listed
     * values rather than for nonzero.
     */
    public int getAuditState() {
        return auditState;
    }

    public String getTitle() {
        return title;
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

    public String getDtHtDesc() {
        return dtHtDesc;
    }

    /**
     * Returns the whole string without splitting or null checks; splitting "a.jpg,b.jpg" on commas
     * gives two pictures.
     */
    public String getDtHtPic() {
        return dtHtPic;
    }

    /**
     * Milliseconds, so integer division by 1000 turns 1500 into 1 second.
     */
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
     * Compare with 1; any other value, including 0 when unset, reads as not liked.
     */
    public int getActionType() {
        return actionType;
    }

    public int getLlCount() {
        return llCount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getQzHdDescPic() {
        return qzHdDescPic;
    }
}
