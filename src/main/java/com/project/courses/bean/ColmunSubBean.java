/*
 * Holds a column's id, name and child columns, which can nest to any depth through childList, plus
 * a local selected flag.
 */
package com.project.courses.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目（及其子栏目）
 */
public class ColmunSubBean implements Serializable {
    private int id;
    private String columnName;
    private List<ColmunSubBean> childList;
    /** 是否选中，只在本地使用 */
    private boolean click;

    public int getId() {
        return id;
    }

    public String getColumnName() {
        return columnName;
    }

    public List<ColmunSubBean> getChildList() {
        return childList;
    }

    /**
     * Returns the same value as isClick, boxed.
     */
    public Boolean getClick() {
        return click;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
