/*
 * Every field is a primitive or a String, so default Java serialization carries the whole object.
 * createTime and payTime are longs, and payMethod is a coded int.
 */
package com.project.mine.bean;

import java.io.Serializable;

/**
 * 学点充值订单，PointOrderFragment 以 "data" 传给订单详情，故须可序列化
 */
public class PointOrderListBean implements Serializable {
    private int id;
    private String orderNo;
    private long createTime;
    private long payTime;
    /** 1 学点 2 微信 3 支付宝 */
    private int payMethod;
    private int learnPoint;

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

    public int getLearnPoint() {
        return learnPoint;
    }
}
