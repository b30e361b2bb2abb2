/*
 * Holds one banner entry, carrying only its image string.
 */
package com.project.base.bean;

/**
 * 轮播图
 */
public class BannerBean {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
