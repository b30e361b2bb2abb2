/*
 * Drives the order-record screen: loading pages of orders, deleting an order, changing an address,
 * confirming delivery and marking goods as sent, each through one call on the order-record model.
 * Every method first drops the request if the view has already been collected, then hands the
 * model a listener whose success branch feeds one view method and whose error branch feeds
 * showError. The view is reached only through a weak reference, read again in every callback. The
 * page and index arguments are kept by the listeners so results can be placed when they return.
 */
package app.presenter;

import com.lzy.okgo.model.Response;
import com.project.mine.bean.MineComPanyBean;
import com.project.mine.model.OrderRecordModel;
import com.project.mine.model.impl.IOrderRecordModelImpl;
import com.project.mine.view.OrderRecordView;

import java.lang.ref.WeakReference;
import java.util.List;

public class OrderRecordPresenter<T extends OrderRecordView> {
    public OrderRecordModel orderRecordModel = new IOrderRecordModelImpl();
    /**
     * Weak so that pending replies do not keep the view alive; get() may return null at any point.
     */
    public WeakReference<T> viewRef;

    public OrderRecordPresenter(T view) {
        viewRef = new WeakReference<>(view);
    }


    /**
     * page is sent to the model and also kept by the listener, which uses it to decide how the
     * result is shown.
     */
    public void loadShopItemOrder(final int page) {
        if (viewRef.get() == null) {
            return;
        }
        if (orderRecordModel != null) {
            orderRecordModel.getShopItemOrderListUser(new OrderRecordModel.getShopItemOrderListUserListener() {
                @Override
                public void onComplete(List<MineComPanyBean> beans) {
                    OrderRecordView view = viewRef.get();
                    if (view == null) {
                        return;
                    }
                    // Page 1 goes to showRecordList, any other page, for example 2, to
                    // showRecordMore, so the view can tell a first load from a further page.
                    if (page == 1) {
                        view.showRecordList(beans);
                    } else {
                        view.showRecordMore(beans);
                    }

                }

                @Override
                public <T> void onError(Response<T> response) {
                    OrderRecordView view = viewRef.get();
                    if (view == null) {
                        return;
                    }
                    view.showError(response);
                }
            }, page);
        }
    }

    /**
     * token and id go to the model; index is not sent but is handed back to the view with the
     * result, so it can match the reply to the position it asked about.
     */
    public void loadDeletedOrder(String token, String id, final int index) {
        if (viewRef.get() == null) {
            return;
        }
        if (orderRecordModel != null) {
            orderRecordModel.loadDeletedOrderMore(new OrderRecordModel.DeletedOrderOnLoadListener() {

                @Override
                public void onComplete(Object object) {
                    OrderRecordView view = viewRef.get();
                    if (view != null) view.showRecordDeleted(object, index);
                }

                @Override
                public <T> void onError(Response<T> response) {
                    OrderRecordView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            }, token, id);
        }
    }

    /**
     * The four strings are passed on in this order after the listener; the result reaches the view
     * as an untyped Object.
     */
    public void updateAddress(String three_dim, String district, String student, String street) {
        if (viewRef.get() == null) {
            return;
        }
        if (orderRecordModel != null) {
            orderRecordModel.loadupdateAddressData(new OrderRecordModel.UpdateAddressOnLoadListener() {
                @Override
                public void onComplete(Object object) {
                    OrderRecordView view = viewRef.get();
                    if (view != null) view.showUpdataAddress(object);
                }

                @Override
                public <T> void onError(Response<T> response) {
                    OrderRecordView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            }, three_dim, district, student, street);
        }
    }

    /**
     * The model reports an Integer for a confirmed delivery, which showConfirmDelivery receives
     * unchanged.
     */
    public void confirmDelivery(String order_id, String student, String whereabouts) {
        if (viewRef.get() == null) {
            return;
        }
        if (orderRecordModel != null) {
            orderRecordModel.loadconfirmDeliveryData(new OrderRecordModel.ConfirmDeliveryOnLoadListener() {
                @Override
                public void onComplete(Integer integer) {
                    OrderRecordView view = viewRef.get();
                    if (view != null) view.showConfirmDelivery(integer);
                }

                @Override
                public <T> void onError(Response<T> response) {
                    OrderRecordView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            }, order_id, student, whereabouts);
        }
    }

    /**
     * Takes the same arguments as confirmDelivery plus tracking_id, and the result arrives as an
     * untyped Object.
     */
    public void sendGoods(String order_id, String student, String whereabouts, String tracking_id) {
        if (viewRef.get() == null) {
            return;
        }
        if (orderRecordModel != null) {
            orderRecordModel.loadsendGoodsData(new OrderRecordModel.SendGoodsOnLoadListener() {
                @Override
                public void onComplete(Object object) {
                    OrderRecordView view = viewRef.get();
                    if (view != null) view.showsendGoods(object);
                }

                @Override
                public <T> void onError(Response<T> response) {
                    OrderRecordView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            }, order_id, student, whereabouts, tracking_id);
        }
    }

}
