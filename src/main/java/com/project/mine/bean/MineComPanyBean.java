/*
 * Holds row data for points-mall redemption orders and, in the same shape, for required platform
 * courses. Each use reads its own subset of fields and leaves the rest null or 0. The class has
 * only getters, so its values come from whatever fills the fields directly.
 */
package com.project.mine.bean;

/**
 * 积分商城兑换记录（订单），也用于平台必修课程的条目（courseImg, courseName, labelName,
 * clickCount, lecturerName）
 */
public class MineComPanyBean {
    private int id;
    private String orderNo;
    private String itemName;
    private int itemPrice;
    private String pictureUrl;
    /** 毫秒时间戳的文字 */
    private String createTime;
    /** 2 待发货 3 已发货 4 已完成 */
    private int orderStatus;
    /** 1 自提 2 快递 */
    private int fetchWay;
    /**
     * These are the recipient details. OrderRecordModel.loadupdateAddressData sends realname,
     * telphone and address as the new values for an order.
     */
    private String realname;
    private String telphone;
    private String address;
    /**
     * These hold the courier name and tracking number that correspond to the logisticsName and
     * logisticsNo sent by OrderRecordModel.loadsendGoodsData.
     */
    private String logisticsName;
    private String logisticsNo;
    private String courseImg;
    private String courseName;
    private String labelName;
    private int clickCount;
    private String lecturerName;

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemPrice() {
        return itemPrice;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getFetchWay() {
        return fetchWay;
    }

    public String getRealname() {
        return realname;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getAddress() {
        return address;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getClickCount() {
        return clickCount;
    }

    public String getLecturerName() {
        return lecturerName;
    }
}
