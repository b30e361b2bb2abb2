/*
 * Carries an uploaded file's address and its page images as one comma-separated string, with no
 * setters.
 */
package com.project.courses.bean;

/**
 * 上传并转换的文件：文件地址与其页面图片（逗号分隔）
 */
public class FileUpImgBean {
    private String fileUrl;
    private String pngUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getPngUrl() {
        return pngUrl;
    }
}
