/*
 * One shared item shape serves many of the Mine lists, and each screen reads only the subset of
 * fields it needs. Fields that are never filled stay at their defaults of 0, null or false. It
 * also nests MyHomeworkListBean, which is one homework entry in a course's list, and MineCredit,
 * which holds a single integer credit total. The transient fields are view state changed through
 * setters and are not server data: expend and allGroup here, and index and child in the homework
 * entry. Every other field has only a getter.
 */
package com.project.mine.bean;

import java.util.List;

/**
 * 我的：收藏、粉丝、作业、知识地图、圈子活动与话题等列表共用的条目；积分记录与积分规则、
 * 积分商城商品、学点与登录天数
 */
public class MineBean {
    private int id;
    private String name;
    private String title;
    private String nickname;
    private String headimg;
    /** 上下架状态，1 为上架；圈子活动 1 为仍存在 */
    private int state;
    /** 是否显示，0 为隐藏 */
    private int visibleState;
    private int courseId;
    private String courseImg;
    private String courseName;
    private String labelName;
    /**
     * This is typed Object, so callers must check or convert its runtime type before treating it
     * as text.
     */
    private Object liveBroadcastStatusName;
    private long updateTime;
    /**
     * MinePersonalTopicAdapter shows this value through DataUtils.formatDate under each topic
     * title.
     */
    private long createTime;
    private int clickCount;
    private int speakerUserId;
    /** 加入知识地图的记录 id */
    private int joinid;
    /** 1 为我也关注了此粉丝 */
    private int isMeFollow;
    private int lecturerid;
    /** 圈子活动：1 为我发起的，2 为我参与的（cyid 为参与记录 id） */
    private int type;
    private int cyid;
    /**
     * This is held as text, unlike the long createTime and updateTime beside it.
     */
    private String beginTime;
    /** 圈子活动图片，逗号分隔 */
    private String qzHdDescPic;
    /**
     * The field is null until assigned and the getter returns it directly, so callers must check
     * for null before iterating.
     */
    private List<MyHomeworkListBean> myHomeworkList;
    /**
     * This UI flag is toggled through setExpend. It is transient, so Java serialization leaves it
     * out and a fresh object starts at false.
     */
    private transient boolean expend;
    /**
     * This is a second transient UI flag, set through setAllGroup, with the same false default.
     */
    private transient boolean allGroup;

    /** 积分，如 "10" 或 "10学分" */
    private String credit;
    /** 审核状态 */
    private String examine;
    private int receiveLearnPoint;
    private int loginDate;
    private int nologinDate;
    private String itemName;
    private int itemPrice;
    private String shopItemPicture;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getState() {
        return state;
    }

    public int getVisibleState() {
        return visibleState;
    }

    public int getCourseId() {
        return courseId;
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

    public Object getLiveBroadcastStatusName() {
        return liveBroadcastStatusName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getSpeakerUserId() {
        return speakerUserId;
    }

    public int getJoinid() {
        return joinid;
    }

    /**
     * Despite the is prefix, this returns the raw int, so compare it with 1 rather than treating
     * it as a boolean.
     */
    public int isMeFollow() {
        return isMeFollow;
    }

    public int getLecturerid() {
        return lecturerid;
    }

    public int getType() {
        return type;
    }

    public int getCyid() {
        return cyid;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getQzHdDescPic() {
        return qzHdDescPic;
    }

    public List<MyHomeworkListBean> getMyHomeworkList() {
        return myHomeworkList;
    }

    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public boolean isAllGroup() {
        return allGroup;
    }

    public void setAllGroup(boolean allGroup) {
        this.allGroup = allGroup;
    }

    /**
     * 一门课的一份作业
     */
    public static class MyHomeworkListBean {
        private int id;
        private int courseid;
        private String name;
        /** "1-1" 为视频作业 */
        private String homeworkType;
        private String homeworkTypeAlias;
        /**
         * This is changed only through setIndex. It is transient, so serialization drops it and a
         * new instance starts at 0.
         */
        private transient int index;
        /**
         * This transient flag is set through setChild and defaults to false.
         */
        private transient boolean child;

        public int getId() {
            return id;
        }

        public int getCourseid() {
            return courseid;
        }

        public String getName() {
            return name;
        }

        public String getHomeworkType() {
            return homeworkType;
        }

        public String getHomeworkTypeAlias() {
            return homeworkTypeAlias;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public boolean isChild() {
            return child;
        }

        public void setChild(boolean child) {
            this.child = child;
        }
    }

    /**
     * This returns the raw text, so a value such as "10学分" must have its suffix stripped before
     * Integer.parseInt can read it.
     */
    public String getCredit() {
        return credit;
    }

    public String getExamine() {
        return examine;
    }

    public int getReceiveLearnPoint() {
        return receiveLearnPoint;
    }

    public int getLoginDate() {
        return loginDate;
    }

    public int getNologinDate() {
        return nologinDate;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemPrice() {
        return itemPrice;
    }

    public String getShopItemPicture() {
        return shopItemPicture;
    }

    /**
     * 我的积分
     */
    public static class MineCredit {
        /**
         * This is an int here, while MineBean.credit is text, so the two are not interchangeable
         * without parsing.
         */
        private int credit;

        public int getCredit() {
            return credit;
        }
    }
}
