package com.project.base.bean;

/**
 * 支付成功的 EventBus 事件，orderType 为 "course" 或 "vip"
 */
public class PaySuccess {
    private final String orderType;

    public PaySuccess(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderType() {
        return orderType;
    }
}
