/*
 * Holds one course order from the order-list response. It implements Serializable so
 * CourseOrderFragment can pass a single item to the detail screen as a navigation extra. Each
 * field is public and also has a plain getter and setter, with no checks or conversions.
 */
package com.project.mine.bean;

import java.io.Serializable;

public class CourseOrderListBean implements Serializable {

    /**
     * The list shows this value with a "￥" prefix by string concatenation, so a value of 12
     * appears as "￥12.0".
     */
    public double actualPrice;
    public String courseImg;
    public String courseName;
    /**
     * Milliseconds since the epoch, because the order list formats it with
     * TimeUtils.millis2String.
     */
    public long createTime;
    public int id;
    public String orderNo;
    public long payTime;
    public int payType;
    public double price;
    public double totalPrice;
    /**
     * The order list treats -1 as permanent and prints any other value as a day count, so 30
     * becomes "有效期 30天".
     */
    public int validity;


    public double getActualPrice() {
        return actualPrice;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getCourseName() {
        return courseName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getPayTime() {
        return payTime;
    }

    public int getPayType() {
        return payType;
    }

    public double getPrice() {
        return price;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getValidity() {
        return validity;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

}
