/*
 * Holds one row of a ranking, lecturer or credit, or of study data; every field is private and has
 * a getter, and no setter or constructor is declared here.
 */
package com.project.courses.bean;

/**
 * 排行榜（讲师、学分）与学习数据的一行
 */
public class StudyDataAllBean {
    private int id;
    /** 讲师类型，打开讲师或学员主页时用 */
    private int type;
    private int userid;
    private String headimg;
    private String nickname;
    private String labelName;
    private String remark;
    /** 讲师排名 */
    private int sort;
    private int credit;//学分
    /** 学分排名 */
    private int no;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getUserid() {
        return userid;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the lecturer rank; the credit rank is kept apart in no, so one row can carry both.
     */
    public int getSort() {
        return sort;
    }

    public int getCredit() {
        return credit;
    }

    public int getNo() {
        return no;
    }
}
