/*
 * Callbacks for the exchange record screen: first and further pages, deletion of the record at a
 * given index, the address update, delivery confirmation and shipping results, and errors.
 */
package com.project.mine.view;

import com.lzy.okgo.model.Response;
import com.project.mine.bean.MineComPanyBean;

import java.util.List;

/**
 * 积分商城兑换记录页
 */
public interface OrderRecordView {
    void showRecordList(List<MineComPanyBean> list);

    void showRecordMore(List<MineComPanyBean> list);

    void showRecordDeleted(Object result, int index);

    void showUpdataAddress(Object result);

    void showConfirmDelivery(Integer result);

    void showsendGoods(Object result);

    <T> void showError(Response<T> response);
}
