/*
 * Read-only holder for an event entry. It carries the id, title, image, address, start and end
 * times in milliseconds, an existence status and a lecture id.
 */
package com.project.base.bean;

/**
 * 活动（我的活动、活动列表）
 */
public class EventBean {
    private int id;
    private String title;
    private String img;
    private String address;
    /** 开始、结束时间，毫秒时间戳 */
    private long starttime;
    private long endtime;
    /** 1 为活动仍存在 */
    private int status;
    private int activityLectureid;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getAddress() {
        return address;
    }

    public long getStarttime() {
        return starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public int getStatus() {
        return status;
    }

    public int getActivityLectureid() {
        return activityLectureid;
    }
}
