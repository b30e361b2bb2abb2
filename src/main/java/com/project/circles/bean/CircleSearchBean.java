/*
 * One flat type for every kind of search hit: post fields, event fields (title, beginTime,
 * qzHdDescPic) and course fields, with each CircleMapBean field repeated under the same name and
 * type. Fields a hit leaves unassigned keep 0, 0L or null. The outer class is read-only. The
 * nested CircleSearchBeanItem is the one part with a setter.
 */
package com.project.circles.bean;

/**
 * 圈子搜索结果：动态、话题或活动
 */
public class CircleSearchBean {
    private int id;
    private int userId;
    /** 1 为正常账号 */
    private int userStatus;
    /** 1 为匿名 */
    private int cryptonym;
    /** 1 相互关注，0 已关注，其他未关注 */
    private int followersStatus;
    /** 1 为已点赞 */
    private int actionType;
    private String nickname;
    private String headimg;
    private String dtHtDesc;
    /** 图片，逗号分隔，"0" 为无图 */
    private String dtHtPic;
    /** 毫秒时间戳 */
    private long createTime;
    /** 毫秒时间戳 */
    private long updateTime;
    private int thumbCount;
    private int plCount;
    private int llCount;
    private String title;
    private String beginTime;
    private String qzHdDescPic;
    private String courseImg;
    private String courseName;
    private String labelName;
    private String liveBroadcastStatusName;
    private int clickCount;

    public int getId() {
        return id;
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

    public String getDtHtDesc() {
        return dtHtDesc;
    }

    /**
     * Check for the "0" marker before splitting: "0" split on commas gives one entry, which would
     * be shown as a picture named "0".
     */
    public String getDtHtPic() {
        return dtHtPic;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Kept apart from createTime, so each has its own millisecond value.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public int getPlCount() {
        return plCount;
    }

    public int getLlCount() {
        return llCount;
    }

    public String getTitle() {
        return title;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getQzHdDescPic() {
        return qzHdDescPic;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLiveBroadcastStatusName() {
        return liveBroadcastStatusName;
    }

    public int getClickCount() {
        return clickCount;
    }

    /**
     * 输入时的联想词
     */
    public static class CircleSearchBeanItem {
        private String name;
        /** 1 为联想列表中的词，其他为直接搜索（客户端设置） */
        private int clickType;

        public String getName() {
            return name;
        }

        public int getClickType() {
            return clickType;
        }

        /**
         * Changes this instance in place, so any list holding it, such as the one given to
         * CircleHistorySearchAdapter, sees the new value.
         */
        public void setClickType(int clickType) {
            this.clickType = clickType;
        }
    }
}
