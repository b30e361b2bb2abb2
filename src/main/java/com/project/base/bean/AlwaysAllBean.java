/*
 * A plain holder for a text label and a selected flag, both set and read by callers.
 */
package com.project.base.bean;

/**
 * 可选的一项（如价格档位）
 */
public class AlwaysAllBean {
    private String text;
    private boolean isSelect;

    public String getText() {
        return text;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
