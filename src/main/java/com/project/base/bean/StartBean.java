/*
 * Holds the startup video's URL string; getter only.
 */
package com.project.base.bean;

/**
 * 启动引导视频
 */
public class StartBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
