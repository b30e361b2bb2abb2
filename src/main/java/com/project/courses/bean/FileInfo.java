/*
 * Holds a file download's status byte, with the url, id and byte counts set separately afterwards.
 * Building from a BaseDownloadTask copies only the task's status, so the other fields keep their
 * defaults until they are set.
 */
package com.project.courses.bean;

import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.Serializable;

/**
 * 一个课件文件的下载状态，随 MyFileDownLoadUtil 的广播发出
 */
public class FileInfo implements Serializable {
    private String url;
    private int id;
    private byte status;
    private int soFarBytes;
    private int totalBytes;

    /**
     * Reads only the task's status; url, id and the byte counts must be set by the caller.
     */
    public FileInfo(BaseDownloadTask task) {
        this(task.getStatus());
    }

    public FileInfo(byte status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setSoFarBytes(int soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    public void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }
}
