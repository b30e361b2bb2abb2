/*
 * Performs order actions for the current user: editing a shipping address, recording a shipment,
 * confirming delivery, listing orders page by page, and deleting an order. Each method builds a
 * string map, turns it into a JSON body and posts it through HttpManager tagged with this
 * instance. It then hands the response data or the failed response to the listener passed in. The
 * three update calls also show the server's message as a toast after the listener has run; the
 * list and delete calls show nothing themselves.
 */
package com.project.mine.model.impl;

import com.lzy.okgo.model.Response;
import com.project.base.config.Constant;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.ToastUtils;
import com.project.mine.bean.MineComPanyBean;
import com.project.mine.model.OrderRecordModel;

import app.session.PrefsManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class IOrderRecordModelImpl implements OrderRecordModel {

    /**
     * Sends the order id with the new realname, telphone and address exactly as given. The
     * listener receives whatever data object the server returns.
     */
    @Override
    public void loadupdateAddressData(final UpdateAddressOnLoadListener listener,
                                      String id, String realname, String telphone, String address){
        HashMap<String,String> requestMap=new HashMap<>();
        requestMap.put("id", id);
        requestMap.put("realname", realname);
        requestMap.put("telphone", telphone);
        requestMap.put("address", address);
        JSONObject jsonObject = new JSONObject(requestMap);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.updateSendGoodsAddress, this,
                jsonObject.toString(), new JsonCallback<LzyResponse<Object>>(){
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        listener.onComplete(response.body().data);
                        // Runs only on success and after onComplete has returned. Errors are left
                        // entirely to the listener.
                        ToastUtils.show(response.body().message);

                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        listener.onError(response);

                    }
                });

    }



    /**
     * Sends the order id and itemId together with the logisticsName and logisticsNo strings
     * unchanged.
     */
    @Override
    public void loadsendGoodsData(final SendGoodsOnLoadListener listener,
                                  String id, String itemId, String logisticsName, String logisticsNo){
        HashMap<String,String> requestMap=new HashMap<>();
        requestMap.put("id", id);
        requestMap.put("itemId", itemId);
        requestMap.put("logisticsName", logisticsName);
        requestMap.put("logisticsNo", logisticsNo);
        JSONObject jsonObject = new JSONObject(requestMap);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.sendGoods, this,
                jsonObject.toString(), new JsonCallback<LzyResponse<Object>>(){
                    @Override
                    public void onSuccess(
                            Response<LzyResponse<Object>> response) {
                        listener.onComplete(response.body().data);
                        ToastUtils.show(response.body().message);

                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        listener.onError(response);

                    }
                });

    }



    @Override
    public void loadconfirmDeliveryData(final ConfirmDeliveryOnLoadListener listener,
                                        String id, String itemId, String userId){
        HashMap<String,String> requestMap=new HashMap<>();
        requestMap.put("id", id);
        // The itemId argument is sent under the key orderNo, so callers must pass the value the
        // server expects for orderNo here.
        requestMap.put("orderNo", itemId);
        requestMap.put("userId", userId);
        JSONObject jsonObject = new JSONObject(requestMap);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.confirmDelivery, this,
                jsonObject.toString(), new JsonCallback<LzyResponse<Integer>>(){
                    @Override
                    public void onSuccess(
                            Response<LzyResponse<Integer>> response) {
                        // This reply carries an Integer, unlike the Object payload of the other
                        // two updates, and the listener receives it as such.
                        listener.onComplete(response.body().data);
                        ToastUtils.show(response.body().message);

                    }

                    @Override
                    public void onError(Response<LzyResponse<Integer>> response) {
                        listener.onError(response);

                    }
                });
    }


    /**
     * Lists orders for the company stored in PrefsManager, one page of Constant.PageSize rows at a
     * time. The caller supplies only the page number.
     */
    @Override
    public void getShopItemOrderListUser(final getShopItemOrderListUserListener listener, int page) {
        HashMap<String,String> requestMap=new HashMap<>();
        requestMap.put("companyId", PrefsManager.getCompanyId());
        // When the stored login value is "3", userId is left out, so the body holds only
        // companyId, page and num. For any other value, such as "1", the current user id is added
        // as well.
        if(!PrefsManager.getLogin().equals("3")) {
            requestMap.put("userId", PrefsManager.getUserId());
        }
        requestMap.put("page", String.valueOf(page));
        requestMap.put("num", String.valueOf(Constant.PageSize));
        JSONObject jsonObject = new JSONObject(requestMap);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.shopItemOrderListUser, this,
                jsonObject.toString(), new JsonCallback<LzyResponse<List<MineComPanyBean>>>(){
                    @Override
                    public void onSuccess(
                            Response<LzyResponse<List<MineComPanyBean>>> response) {
                        listener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<MineComPanyBean>>> response) {
                        listener.onError(response);

                    }
                });

}


    /**
     * Deletes using both the id and the orderNo given. The user id comes from PrefsManager rather
     * than from the caller. No toast is shown, so any feedback is up to the listener.
     */
    @Override
    public void loadDeletedOrderMore(final DeletedOrderOnLoadListener listener,
                                    String id, String orderNo ) {
        HashMap<String,String> requestMap=new HashMap<>();
        requestMap.put("id", id);
        requestMap.put("userId", PrefsManager.getUserId());
        requestMap.put("orderNo", orderNo );
        JSONObject jsonObject = new JSONObject(requestMap);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.deleteShopItemOrder, this,
                jsonObject.toString(), new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        listener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        listener.onError(response);
                    }
                });
    }
}
