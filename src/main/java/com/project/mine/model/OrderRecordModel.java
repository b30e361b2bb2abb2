/*
 * Defines the points-mall order calls. Each call takes a listener that later receives either
 * onComplete with the result or onError with the raw OkGo Response. Ids and most other arguments
 * travel as strings, while the list call takes an int page. The result types differ by call:
 * paging yields a list of MineComPanyBean, delivery confirmation yields an Integer, and the other
 * calls yield an untyped Object.
 */
package com.project.mine.model;

import com.lzy.okgo.model.Response;
import com.project.mine.bean.MineComPanyBean;

import java.util.List;

/**
 * 积分商城兑换记录：分页列表、删除、修改收货地址、确认收货、发货
 */
public interface OrderRecordModel {
    void loadupdateAddressData(UpdateAddressOnLoadListener listener, String id, String realname, String telphone, String address);

    void loadsendGoodsData(SendGoodsOnLoadListener listener, String id, String itemId, String logisticsName, String logisticsNo);

    void loadconfirmDeliveryData(ConfirmDeliveryOnLoadListener listener, String id, String itemId, String userId);

    void getShopItemOrderListUser(getShopItemOrderListUserListener listener, int page);

    void loadDeletedOrderMore(DeletedOrderOnLoadListener listener, String id, String orderNo);

    interface getShopItemOrderListUserListener {
        void onComplete(List<MineComPanyBean> list);

        <T> void onError(Response<T> response);
    }

    interface DeletedOrderOnLoadListener {
        void onComplete(Object result);

        <T> void onError(Response<T> response);
    }

    interface UpdateAddressOnLoadListener {
        void onComplete(Object result);

        <T> void onError(Response<T> response);
    }

    interface ConfirmDeliveryOnLoadListener {
        void onComplete(Integer result);

        <T> void onError(Response<T> response);
    }

    interface SendGoodsOnLoadListener {
        void onComplete(Object result);

        <T> void onError(Response<T> response);
    }
}
