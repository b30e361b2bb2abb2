/*
 * A LitePal table row for a course whose downloaded files are kept locally. It stores course id,
 * name, image, label, speaker and a byte-array field. Because it extends LitePalSupport, callers
 * save and query it through LitePal, and the long id is the row key LitePal fills in.
 */
package com.project.base.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 本地保存的已下载课件所属课程（LitePal 表）。部分字段被调用方直接读取，因此是 public。
 */
public class FileBean extends LitePalSupport {
    private long id;
    private int courseId;
    public String courseName;
    public String courseImg;
    private String lableName;
    public String speakName;
    public byte[] password;

    public long getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getLableName() {
        return lableName;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }

    public void setSpeakName(String speakName) {
        this.speakName = speakName;
    }
}
