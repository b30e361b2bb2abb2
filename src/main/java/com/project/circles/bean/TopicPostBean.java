/*
 * Read-only details of one reply to a topic plus a list of QzHtPlDetailsListBean comments.
 * refreshType is the only field with a setter.
 */
package com.project.circles.bean;

import java.util.List;

/**
 * 话题跟帖详情及一页评论
 */
public class TopicPostBean {
    private int id;
    /** 所属话题 */
    private int dtHtId;
    private int userId;
    /** 1 为正常账号 */
    private int userStatus;
    /** 1 为匿名 */
    private int cryptonym;
    private String nickname;
    private String headimg;
    /** 所属话题的标题 */
    private String title;
    private String dtHtPlDesc;
    /** 图片，逗号分隔 */
    private String dtHtPlPic;
    /** 毫秒时间戳 */
    private long createTime;
    private int plCount;
    private int thumbCount;
    /** 1 为已点赞 */
    private int actionType;
    /** 1 相互关注，0 已关注，其他未关注 */
    private int followersStatus;
    /**
     * Elements are QzHtPlDetailsListBean, which adds nothing to QzDtPlDetails, so they expose
     * exactly its getters.
     */
    private List<QzHtPlDetailsListBean> qzHtPlDetailsList;
    /** 1 为刷新，2 为加载更多（客户端设置） */
    private int refreshType;

    public int getId() {
        return id;
    }

    public int getDtHtId() {
        return dtHtId;
    }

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

    public String getDtHtPlDesc() {
        return dtHtPlDesc;
    }

    public String getDtHtPlPic() {
        return dtHtPlPic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getPlCount() {
        return plCount;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public int getActionType() {
        return actionType;
    }

    public int getFollowersStatus() {
        return followersStatus;
    }

    public List<QzHtPlDetailsListBean> getQzHtPlDetailsList() {
        return qzHtPlDetailsList;
    }

    public int getRefreshType() {
        return refreshType;
    }

    /**
     * Stores any int without checking, including codes other than 1 and 2.
     */
    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }
}
