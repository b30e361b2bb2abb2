/*
 * A LitePal table row storing the watch percentage for one video id. setId is the only access to
 * the row id; there is no getter for it.
 */
package com.project.base.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 本地保存的视频观看进度（LitePal 表）
 */
public class PercnetBean extends LitePalSupport {
    private int id;
    private int videoId;
    /** 百分比，0～100 */
    private int percent;

    public void setId(int id) {
        this.id = id;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
