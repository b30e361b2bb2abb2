/*
 * Holds a user's VIP membership details: identity strings, the VIP start and end times as text,
 * and counts of used and unused days. It implements Serializable so an instance can be passed
 * between screens as an extra. The day counts are stored values, not computed from vipStarttime
 * and vipEndtime, so nothing here keeps them consistent with those times. Accessors copy values
 * unchanged.
 */
package com.project.mine.bean;

import java.io.Serializable;

public class UserVipInfoBeans implements Serializable {

    public String headimg;
    /**
     * id is a String here, while CourseOrderListBean uses an int id.
     */
    public String id;
    public String name;
    public String nickname;
    /**
     * notUsedDay and usedDay are set independently, and nothing checks that they add up to the
     * membership length.
     */
    public int notUsedDay;
    public int usedDay;
    public String vipEndtime;
    public String vipStarttime;
    public String vipId;

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getNotUsedDay() {
        return notUsedDay;
    }

    public void setNotUsedDay(int notUsedDay) {
        this.notUsedDay = notUsedDay;
    }

    public int getUsedDay() {
        return usedDay;
    }

    public void setUsedDay(int usedDay) {
        this.usedDay = usedDay;
    }

    public String getVipEndtime() {
        return vipEndtime;
    }

    public void setVipEndtime(String vipEndtime) {
        this.vipEndtime = vipEndtime;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public String getVipStarttime() {
        return vipStarttime;
    }

    public void setVipStarttime(String vipStarttime) {
        this.vipStarttime = vipStarttime;
    }
}
