/*
 * The flag stays a String, so callers compare it as text, not as a number.
 */
package com.project.base.bean;

/**
 * 收藏结果：isFirstCollect 为 "1" 表示第一次收藏
 */
public class Colbean {
    private String isFirstCollect;

    public String isFirstCollect() {
        return isFirstCollect;
    }
}
