/*
 * Every field is a primitive or a String, so default Java serialization carries the object intact.
 * The validity fields are read as a group, and isHaveEndSigh decides which of them apply.
 */
package com.project.mine.bean;

import java.io.Serializable;

/**
 * 会员订单，VipOrderFragment 以 "data" 传给订单详情，故须可序列化
 */
public class VipOrderListBean implements Serializable {
    private int id;
    private String orderNo;
    private long createTime;
    private long payTime;
    /** 1 学点 2 微信 3 支付宝 */
    private int payMethod;
    private String vipName;
    private String vipPrice;
    /** 有效期：1 永久 2 天数(validityTerm) 3 起止日期 */
    private int isHaveEndSigh;
    /**
     * This applies when isHaveEndSigh is 2. For example, 30 means a 30-day term.
     */
    private int validityTerm;
    /**
     * The start and end texts apply when isHaveEndSigh is 3.
     */
    private String validityStarttime;
    private String validityEndtime;

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public String getVipName() {
        return vipName;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public int getIsHaveEndSigh() {
        return isHaveEndSigh;
    }

    public int getValidityTerm() {
        return validityTerm;
    }

    public String getValidityStarttime() {
        return validityStarttime;
    }

    public String getValidityEndtime() {
        return validityEndtime;
    }
}
