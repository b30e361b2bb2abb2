/*
 * A shared holder for id-and-name style entries, with fields for tags, columns, agreements,
 * banners, messages and courseware progress. Different responses fill different subsets. Two
 * separate boolean flags track selection for multi-select and single-select lists. Only name and
 * those two flags have setters. Being Serializable lets lists of it travel as Intent or Bundle
 * extras.
 */
package com.project.base.bean;

import java.io.Serializable;

/**
 * 通用的 id + 名称条目：标签、栏目、岗位、积分商城轮播、协议与系统消息、课件学习进度等接口共用
 */
public class NameIdBean implements Serializable {
    private int id;
    private String name;
    private String columnName;
    private String title;
    private String details;
    private String agreementDesc;
    private String loopUrl;
    private String coursewareId;
    private String coursewareType;
    private int learningprogress;
    private int status;
    private String content;
    /** 多选标签中是否选中 */
    private boolean isSelect;
    /** 单选列表中是否选中 */
    private boolean danSelect;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getAgreementDesc() {
        return agreementDesc;
    }

    public String getLoopUrl() {
        return loopUrl;
    }

    public String getCoursewareId() {
        return coursewareId;
    }

    public String getCoursewareType() {
        return coursewareType;
    }

    public int getLearningprogress() {
        return learningprogress;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    /**
     * Reads the multi-select flag only. isDanSelect reads the separate single-select flag, and
     * setting one never changes the other.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public boolean isDanSelect() {
        return danSelect;
    }

    public void setDanSelect(boolean danSelect) {
        this.danSelect = danSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
