/*
 * Holds one video section of a course: its id and name from the list, plus a display index and a
 * watch percentage that callers set afterwards through the two setters.
 */
package com.project.base.bean;

/**
 * 课程的一节视频。index（从 1 起的序号）和 percent（观看进度）由客户端填写。
 */
public class CourseSectionBean {
    private int id;
    private String videoName;
    private int index;
    private int percent;

    public int getId() {
        return id;
    }

    public String getVideoName() {
        return videoName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
