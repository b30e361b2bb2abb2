/*
 * Holds one downloaded file's name, status byte and percent. The constructor copies the name into
 * id as well, and with no setters the two always match.
 */
package com.project.courses.bean;

/**
 * 一门课程下载目录中的一个文件：id 与 name 都是文件名（id 也是 MyFileDownLoadUtil.downloadTasks 的键），
 * status 为 FileDownloader 的下载状态，percent 为下载进度（0-100）
 */
public class FileCatchBean {
    private String id;
    private String name;
    private byte status;
    private int percent;

    public FileCatchBean(String name, byte status, int percent) {
        this.id = name;
        this.name = name;
        this.status = status;
        this.percent = percent;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public byte getStatus() {
        return status;
    }

    public int getPercent() {
        return percent;
    }
}
