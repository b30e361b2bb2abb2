/*
 * Holds the fields of one record as public fields with plain getters and setters, and does no
 * checking and computes no values. Every numeric field except otherUserId is a primitive, so a
 * value that was never set reads as 0, while otherUserId is an Integer and can be null. Because
 * the fields are public, code may read and write them directly without going through the
 * accessors.
 */
package com.project.base.bean;

public class BLiveBean {
    public String aliyunVideoId;
    public int channelid;
    public String courseName;
    public int courseid;
    public String horseRaceLamp;
    public int isHasSignUp;
    public int isHasSubscribe;
    public int isSignUp;
    public int lecturerId;
    public int liveBroadcastId;
    public int liveBroadcastStatus;
    public String logo;
    public String name;
    /**
     * Boxed so that it can hold null, unlike the int fields around it.
     */
    public Integer otherUserId;
    public String shareImg;
    public int signUp;
    /**
     * The only long field here; it is stored and returned as given, with no unit conversion.
     */
    public long starttime;
    public int type;


    /**
     * Each getter returns its field unchanged, and each setter stores its argument as given.
     */
    public String getAliyunVideoId() {
        return aliyunVideoId;
    }

    public int getChannelid() {
        return channelid;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseid() {
        return courseid;
    }

    public String getHorseRaceLamp() {
        return horseRaceLamp;
    }

    public int getIsHasSignUp() {
        return isHasSignUp;
    }

    public int getIsHasSubscribe() {
        return isHasSubscribe;
    }

    public int getIsSignUp() {
        return isSignUp;
    }

    public int getLecturerId() {
        return lecturerId;
    }

    public int getLiveBroadcastId() {
        return liveBroadcastId;
    }

    public int getLiveBroadcastStatus() {
        return liveBroadcastStatus;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    /**
     * May return null, and assigning the result to an int unboxes it and throws
     * NullPointerException.
     */
    public Integer getOtherUserId() {
        return otherUserId;
    }

    public String getShareImg() {
        return shareImg;
    }

    public int getSignUp() {
        return signUp;
    }

    public long getStarttime() {
        return starttime;
    }

    public int getType() {
        return type;
    }

    public void setAliyunVideoId(String aliyunVideoId) {
        this.aliyunVideoId = aliyunVideoId;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseid(int courseid) {
        this.courseid = courseid;
    }

    public void setHorseRaceLamp(String horseRaceLamp) {
        this.horseRaceLamp = horseRaceLamp;
    }

    public void setIsHasSignUp(int isHasSignUp) {
        this.isHasSignUp = isHasSignUp;
    }

    public void setIsHasSubscribe(int isHasSubscribe) {
        this.isHasSubscribe = isHasSubscribe;
    }

    public void setIsSignUp(int isSignUp) {
        this.isSignUp = isSignUp;
    }

    public void setLecturerId(int lecturerId) {
        this.lecturerId = lecturerId;
    }

    public void setLiveBroadcastId(int liveBroadcastId) {
        this.liveBroadcastId = liveBroadcastId;
    }

    public void setLiveBroadcastStatus(int liveBroadcastStatus) {
        this.liveBroadcastStatus = liveBroadcastStatus;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Accepts null, which getOtherUserId then returns.
     */
    public void setOtherUserId(Integer otherUserId) {
        this.otherUserId = otherUserId;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setSignUp(int signUp) {
        this.signUp = signUp;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
