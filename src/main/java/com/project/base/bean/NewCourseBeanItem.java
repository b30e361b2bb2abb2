/*
 * A read-only tree node: childList holds items of this same class, so the same getters work at
 * every level of the column tree.
 */
package com.project.base.bean;

import java.util.List;

/**
 * 课程栏目，childList 为其下的二级栏目（同样结构）。columnType 为 3 时，子栏目 100 为活动、101 为讲师。
 */
public class NewCourseBeanItem {
    private int id;
    private String columnName;
    private int columnType;
    private List<NewCourseBeanItem> childList;

    public int getId() {
        return id;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getColumnType() {
        return columnType;
    }

    public List<NewCourseBeanItem> getChildList() {
        return childList;
    }
}
