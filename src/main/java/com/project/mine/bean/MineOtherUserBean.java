/*
 * Plain holder for one user's profile data: follow, follower and praise counts, credit values,
 * grade-rule names and images, lecturer fields, VIP fields and a free-text content field. Every
 * field is public and paired with a getter and setter that copy the value unchanged, with no
 * validation and no derived values. Unlike the other beans here it does not implement
 * Serializable, so it cannot be handed to a screen through a serializable navigation extra without
 * changing that. Fields left unset keep Java defaults: null for strings and 0 for the int fields.
 */
package com.project.mine.bean;

public class MineOtherUserBean {
    /**
     * The getter and setter for content come right after its declaration at the end of the field
     * list, and the rest follow in the order below.
     */
    public String userLabelName;
    public int credit;
    public int followCnt;
    public int followMeCnt;
    public String gradeRuleGrade;
    public String gradeRuleImg;
    public String gradeRuleName;
    public String headimg;
    /**
     * isFollow and isPraise are ints rather than booleans, so they hold whatever number is stored.
     * An unset instance reads 0 for both.
     */
    public int isFollow;
    public int isPraise;
    public String lGradeRuleImg;
    public String lGradeRuleName;
    /**
     * Kept as a separate int from credit, and nothing here links the two values.
     */
    public int lcredit;
    public String lecturerLabelName;
    public int lecturerStatus;
    public int lecturerid;
    public int lisopen;
    public String nickname;
    public int praiseCnt;
    public int type;
    public String userStatus;
    /**
     * Both VIP values are kept as raw strings and nothing here parses them, so their format is
     * whatever the caller stores.
     */
    public String userVipEndtime;
    public String userVipId;
    /**
     * Declared after the other fields, but handled like them: a public field with a pass-through
     * getter and setter.
     */
    public String content;
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserLabelName() {
        return userLabelName;
    }

    public void setUserLabelName(String userLabelName) {
        this.userLabelName = userLabelName;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getFollowCnt() {
        return followCnt;
    }

    public void setFollowCnt(int followCnt) {
        this.followCnt = followCnt;
    }

    public int getFollowMeCnt() {
        return followMeCnt;
    }

    public void setFollowMeCnt(int followMeCnt) {
        this.followMeCnt = followMeCnt;
    }

    public String getGradeRuleGrade() {
        return gradeRuleGrade;
    }

    public void setGradeRuleGrade(String gradeRuleGrade) {
        this.gradeRuleGrade = gradeRuleGrade;
    }

    public String getGradeRuleImg() {
        return gradeRuleImg;
    }

    public void setGradeRuleImg(String gradeRuleImg) {
        this.gradeRuleImg = gradeRuleImg;
    }

    public String getGradeRuleName() {
        return gradeRuleName;
    }

    public void setGradeRuleName(String gradeRuleName) {
        this.gradeRuleName = gradeRuleName;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getLGradeRuleImg() {
        return lGradeRuleImg;
    }

    public void setLGradeRuleImg(String lGradeRuleImg) {
        this.lGradeRuleImg = lGradeRuleImg;
    }

    public String getLGradeRuleName() {
        return lGradeRuleName;
    }

    public void setLGradeRuleName(String lGradeRuleName) {
        this.lGradeRuleName = lGradeRuleName;
    }

    public int getLcredit() {
        return lcredit;
    }

    public void setLcredit(int lcredit) {
        this.lcredit = lcredit;
    }

    public String getLecturerLabelName() {
        return lecturerLabelName;
    }

    public void setLecturerLabelName(String lecturerLabelName) {
        this.lecturerLabelName = lecturerLabelName;
    }

    public int getLecturerStatus() {
        return lecturerStatus;
    }

    public void setLecturerStatus(int lecturerStatus) {
        this.lecturerStatus = lecturerStatus;
    }

    public int getLecturerid() {
        return lecturerid;
    }

    /**
     * The parameter is a boxed Integer but the field is a primitive int, so the value is
     * auto-unboxed and a null argument throws NullPointerException.
     */
    public void setLecturerid(Integer lecturerid) {
        this.lecturerid = lecturerid;
    }

    public int getLisopen() {
        return lisopen;
    }

    public void setLisopen(int lisopen) {
        this.lisopen = lisopen;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    /**
     * Returns the stored number unchanged, and nothing here limits its range.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getUserVipEndtime() {
        return userVipEndtime;
    }

    public void setUserVipEndtime(String userVipEndtime) {
        this.userVipEndtime = userVipEndtime;
    }

    public String getUserVipId() {
        return userVipId;
    }

    public void setUserVipId(String userVipId) {
        this.userVipId = userVipId;
    }
}
