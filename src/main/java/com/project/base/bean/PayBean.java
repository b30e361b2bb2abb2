/*
 * Read-only holder for payment parameters; only getters exist, so values come from parsing the
 * server's answer.
 */
package com.project.base.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 支付参数：微信支付用 appid 至 sign，支付宝用 orderinfo
 */
public class PayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * The JSON key is package, a Java keyword, so Gson maps it onto packageX through this
     * annotation.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;
    private String orderinfo;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderinfo() {
        return orderinfo;
    }
}
