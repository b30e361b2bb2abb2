package com.project.mine.bean;

/**
 * 我的模块的通用条目：积分记录与积分规则（name, credit, examine, createTime）、积分商城商品
 * （itemName, itemPrice, shopItemPicture）、学点与登录天数。
 */
public class MineBean {
    private int id;
    private String name;
    /** 积分，如 "10" 或 "10学分" */
    private String credit;
    /** 审核状态 */
    private String examine;
    private long createTime;
    private int receiveLearnPoint;
    private int loginDate;
    private int nologinDate;
    private String itemName;
    private int itemPrice;
    private String shopItemPicture;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCredit() {
        return credit;
    }

    public String getExamine() {
        return examine;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getReceiveLearnPoint() {
        return receiveLearnPoint;
    }

    public int getLoginDate() {
        return loginDate;
    }

    public int getNologinDate() {
        return nologinDate;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemPrice() {
        return itemPrice;
    }

    public String getShopItemPicture() {
        return shopItemPicture;
    }

    /**
     * 我的积分
     */
    public static class MineCredit {
        private int credit;

        public int getCredit() {
            return credit;
        }
    }
}
