/*
 * Holds one session of a live course: name, channel id, download and broadcast-status flags, start
 * time and video id. Only index and playper are writable. Callers set them after receiving the
 * list, so they carry client-side numbering and replay progress rather than server values.
 */
package com.project.base.bean;

/**
 * 直播课的一节。index（从 1 起的序号）和 playper（回放观看进度）由客户端填写。
 */
public class CourseLiveSectionBean {
    private int id;
    private String name;
    private int index;
    private String channelid;
    /** 1 为可下载回放 */
    private int isDownload;
    /** 4 为直播回放 */
    private int liveBroadcastStatus;
    private int playper;
    /** 毫秒时间戳 */
    private long starttime;
    private String videoId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getChannelid() {
        return channelid;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public int getLiveBroadcastStatus() {
        return liveBroadcastStatus;
    }

    public int getPlayper() {
        return playper;
    }

    public void setPlayper(int playper) {
        this.playper = playper;
    }

    public long getStarttime() {
        return starttime;
    }

    public String getVideoId() {
        return videoId;
    }
}
