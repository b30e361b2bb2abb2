/*
 * Read-only record used both for a topic and for one reply under it: reply fields (text, pictures,
 * likes, comment count) sit beside topic-level counts viewCnt and commentCnt. dtHtId ties a reply
 * to its topic.
 */
package com.project.circles.bean;

/**
 * 话题，或话题下的一条跟帖（跟帖列表）
 */
public class TopicBean {
    private int id;
    /** 跟帖所属话题 */
    private int dtHtId;
    private int userId;
    /** 作者账号状态，0 为已注销 */
    private int status;
    /** 1 为匿名 */
    private int cryptonym;
    /** 1 相互关注，0 已关注，其他未关注 */
    private int followersStatus;
    /** 1 为已点赞 */
    private int actionType;
    private String nickname;
    private String headimg;
    /** 话题标题 */
    private String title;
    private String dtHtPlDesc;
    /** 图片，逗号分隔 */
    private String dtHtPlPic;
    /** 毫秒时间戳 */
    private long createTime;
    private int thumbCount;
    private int plCount;
    /** 话题浏览数 */
    private int viewCnt;
    /** 话题跟帖数 */
    private int commentCnt;

    public int getId() {
        return id;
    }

    /**
     * Zero when unassigned, which cannot be told apart from a real id of 0 by this class.
     */
    public int getDtHtId() {
        return dtHtId;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * The account code is named status here, unlike the userStatus of the other records.
     */
    public int getStatus() {
        return status;
    }

    public int getCryptonym() {
        return cryptonym;
    }

    public int getFollowersStatus() {
        return followersStatus;
    }

    public int getActionType() {
        return actionType;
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

    public String getDtHtPlDesc() {
        return dtHtPlDesc;
    }

    public String getDtHtPlPic() {
        return dtHtPlPic;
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

    public int getViewCnt() {
        return viewCnt;
    }

    /**
     * Separate from plCount; one counts replies of the topic, the other comments on this record,
     * and neither is derived from the other.
     */
    public int getCommentCnt() {
        return commentCnt;
    }
}
