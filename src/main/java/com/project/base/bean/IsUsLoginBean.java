/*
 * Holds two int flags from the login check, read through isUsLogin() and getMustLogout().
 */
package com.project.base.bean;

/**
 * 登录状态校验结果：两个值都是 1 表示当前登录仍然有效，任一为 0 表示需要重新登录
 */
public class IsUsLoginBean {
    private int isUsLogin;
    private int mustLogout;

    public int isUsLogin() {
        return isUsLogin;
    }

    public int getMustLogout() {
        return mustLogout;
    }
}
