/*
 * Read-only holder for a second-level column's id, display name and numeric type.
 */
package com.project.base.bean;

/**
 * 二级课程栏目（ChildAdapter 的条目）
 */
public class Child {
    private String id;
    private String columnName;
    private int columnType;

    public String getId() {
        return id;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getColumnType() {
        return columnType;
    }
}
