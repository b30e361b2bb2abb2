/*
 * A read-only membership plan entry. It is Serializable so it can travel as an Intent or Bundle
 * extra, and price stays text exactly as sent.
 */
package com.project.base.bean;

import java.io.Serializable;

/**
 * 会员套餐
 */
public class VipBean implements Serializable {
    private int id;
    private String name;
    /** 价格，按服务器给出的文字显示 */
    private String price;
    private String copywriting;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getCopywriting() {
        return copywriting;
    }
}
