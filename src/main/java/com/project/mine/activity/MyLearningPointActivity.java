/*
 * Shows the user's balance and a grid of fixed top-up packages, and starts a top-up order for the
 * chosen one. initView builds the adapter that initData fills and initListener hooks, so initView
 * must run before both. The selection lives in selectedPosition and selectedItem: convert sets
 * selectedItem whenever it binds the row at selectedPosition, and item clicks update both through
 * updateSelection. Each onResume reloads the balance. The pay button posts an order with the
 * selected package and the current pay type, then hands the returned order data to the inherited
 * getPayBtn; createPayCallback decides whether the page closes after payment succeeds.
 */
package com.project.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.activity.PayBaseActivity;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.LogUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.bean.LearnPointBean;
import com.project.mine.bean.LearnPointItemBean;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的余额
 */
@Route(path = "/mine/activity/MyLearningPointActivity")
public class MyLearningPointActivity extends PayBaseActivity{

    @BindView(R2.id.tv_num)
    public TextView tvNum;
    @BindView(R2.id.alipay_check)
    public ImageView alipayCheck;
    @BindView(R2.id.alipay_button)
    public LinearLayout alipayButton;
    @BindView(R2.id.wechatpay_check)
    public ImageView wechatpayCheck;
    @BindView(R2.id.wechatpay_button)
    public LinearLayout wechatpayButton;
    @BindView(R2.id.btn_pay)
    public TextView btnApply;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Adapter over itemList. convert reads selectedPosition on every bind, so any rebind restores
     * the highlight from that field.
     */
    public BaseQuickAdapter<LearnPointItemBean, BaseViewHolder> adapter;
    public List<LearnPointItemBean> itemList = new ArrayList<>();
    /**
     * Index of the highlighted package. It starts at 0, so the first package is selected when the
     * grid first binds.
     */
    public int selectedPosition = 0;
    /**
     * Package sent when paying. It is null until the row at selectedPosition has been bound or a
     * row has been clicked.
     */
    public LearnPointItemBean selectedItem;
    /**
     * 来源页面，为 "mine" 时支付成功后不关闭当前页面
     */
    public String fromPage;

    @Override
    public void initView() {
        super.initView();
        setTitleText("我的余额");
        fromPage = getIntent().getStringExtra("from");
        // Only the check marks change here: the alipay mark starts active and the wechat mark
        // inactive.
        updatePayChecks(true, false);
        adapter = new BaseQuickAdapter<LearnPointItemBean, BaseViewHolder>(R.layout.mine_item_learning_point,itemList) {
            @Override
            public void convert(@NonNull BaseViewHolder helper,LearnPointItemBean  item) {
                // Labels are built from the bean's values, so a package with rmb 68 and point 68
                // shows "68元" and "68学点".
                helper.setText(R.id.tv_rmb, String.format("%s元",item.getRmb()));
                helper.setText(R.id.tv_point, String.format("%s学点",item.getPoint()));
                // The holder's current adapter position is compared, so a recycled view takes the
                // selected style only when it now shows the selected package.
                if(selectedPosition == helper.getAdapterPosition()){
                    helper.getView(R.id.ll_point_item).setActivated(true);
                    helper.setTextColor(R.id.tv_rmb,getResources().getColor(R.color.ThemeColor));
                    helper.setTextColor(R.id.tv_point,getResources().getColor(R.color.ThemeColor));
                    // Assigning here gives selectedItem a value before any click, as soon as the
                    // selected row is first bound.
                    selectedItem = item;
                }else {
                    // The explicit reset is needed because a recycled view may still carry the
                    // active state and theme colors from the row it showed before.
                    helper.setTextColor(R.id.tv_rmb,getResources().getColor(R.color.color_66));
                    helper.setTextColor(R.id.tv_point,getResources().getColor(R.color.color_99));
                    helper.getView(R.id.ll_point_item).setActivated(false);
                }
            }
        };
        // The grid has three columns, so the nine packages from initData lay out as three rows.
        GridLayoutManager manager = new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Binding to the RecyclerView lets getViewByPosition in initListener find the row view
        // that is on screen.
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public PayCallback createPayCallback() {
        return new PayCallback() {
            @Override
            public void onSuccess() {
                // TextUtils.equals treats a null fromPage as different from "mine", so the page
                // also closes when no "from" extra was passed.
                if(!TextUtils.equals("mine",fromPage)){
                    finish();
                }
            }

            // None of the remaining callback methods change the screen.
            @Override
            public void showLoading(String message) {

            }

            @Override
            public void showError(String message) {

            }

            @Override
            public void showTip(String message) {

            }

            @Override
            public void showWarning(String message) {

            }

            @Override
            public void resetState(String message) {

            }

            @Override
            public void finishState(String message) {

            }

            @Override
            public void onStart(String message) {

            }
        };
    }

    @Override
    public void initData() {
       // Nine fixed packages, each built with the same number for both constructor arguments. No
       // list is fetched from the server.
       itemList.add(new LearnPointItemBean(18,18));
       itemList.add(new LearnPointItemBean(68,68));
       itemList.add(new LearnPointItemBean(108,108));
       itemList.add(new LearnPointItemBean(268,268));
       itemList.add(new LearnPointItemBean(698,698));
       itemList.add(new LearnPointItemBean(998,998));
       itemList.add(new LearnPointItemBean(1298,1298));
       itemList.add(new LearnPointItemBean(1998,1998));
       itemList.add(new LearnPointItemBean(2998,2998));
       // Hands the adapter the same list instance it was built with, which makes it redraw now
       // that the list is filled.
       adapter.setNewData(itemList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_my_learning_point;
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) ->{
            // The previously selected item view is null when it is scrolled away; its next bind
            // deactivates it.
            final View old = this.adapter.getViewByPosition(selectedPosition, R.id.ll_point_item);
            // Passes the old row view, which may be null, the clicked row view and the new index,
            // so the highlight and the stored selection change together.
            updateSelection(old, view, position);
        });
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on each resume, so the balance is read again whenever the screen returns, for
        // example after leaving for payment.
        navigateToPaySuccess();
    }

    /**获取余额*/
    private void navigateToPaySuccess(){
        // GET with the stored user id. The total is shown in tvNum and also saved through
        // PrefsManager as a string.
        OkGo.<LzyResponse<LearnPointBean>>get(UrlPaths.getCompanyUserTotalLearnPoint)
                .params("userid", PrefsManager.getUserId())
                .params("phoneType", "1")
                .tag("getCompanyUserTotalLearnPoint")
                .execute(new JsonCallback<LzyResponse<LearnPointBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<LearnPointBean>> response) {
                        // Any exception while reading the body, such as a null data field, falls
                        // back to showing and saving "00.00".
                        try {
                            tvNum.setText("" + response.body().data.getTotalLearnPoint());
                            PrefsManager.setUserLearnPoint("" + response.body().data.getTotalLearnPoint());
                        }catch (Exception e){
                            tvNum.setText("00.00");
                            PrefsManager.setUserLearnPoint("00.00");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Restyles both views by hand because no notify call is made. A null view is skipped, but the
     * index and the selected bean are always updated.
     */
    private void updateSelection(View oldItem, View newItem, int position) {
        if (oldItem != null) {
            oldItem.setActivated(false);
            ((TextView)oldItem.findViewById(R.id.tv_rmb)).setTextColor(getResources().getColor(R.color.color_66));
            ((TextView)oldItem.findViewById(R.id.tv_point)).setTextColor(getResources().getColor(R.color.color_99));
        }

        if (newItem != null) {
            newItem.setActivated(true);
            ((TextView)newItem.findViewById(R.id.tv_rmb)).setTextColor(getResources().getColor(R.color.ThemeColor));
            ((TextView)newItem.findViewById(R.id.tv_point)).setTextColor(getResources().getColor(R.color.ThemeColor));
        }

        selectedPosition = position;
        // selectedItem is read from the adapter at the clicked index, so it matches the package
        // that was just highlighted.
        selectedItem = adapter.getItem(position);
    }


    @OnClick({R2.id.alipay_button, R2.id.wechatpay_button, R2.id.btn_pay})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.alipay_button) {
            updatePayChecks(true, false);
            // The alipay button stores pay type "3" and the wechat button stores "2" through the
            // inherited setPayType. getPayType reads the value back when paying.
            setPayType("3");

        } else if (i == R.id.wechatpay_button) {
            updatePayChecks(false, true);
            setPayType("2");

        } else if (i == R.id.btn_pay) {
            // Price and points are sent as strings built from the selected package, for example
            // "268" and "268", together with the current pay type.
            requestPayParam("" + selectedItem.getRmb(),"" + selectedItem.getPoint(),getPayType());

        }
    }

    private void updatePayChecks(boolean alipayChecked, boolean wechatPayChecked) {
        alipayCheck.setActivated(alipayChecked);
        wechatpayCheck.setActivated(wechatPayChecked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * POST that creates the order. Besides the user id, it sends the price, the learn points, a
     * fixed source of "1" and the pay method.
     */
    private void requestPayParam(String balance,String learnPoint,String type){
        OkGo.<LzyResponse<String>>post(UrlPaths.addOrderPay)
                .params("userId",PrefsManager.getUserId())
                .params("price",balance)
                .params("learnPoint",learnPoint)
                .params("source","1")
                .params("payMethod",type)
                .tag("addOrderPay")
                .execute(new JsonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // Only a non-empty data string counts as a created order. It is passed to
                        // getPayBtn with a fixed title and "1"; otherwise nothing happens.
                        if (!TextUtils.isEmpty(response.body().data)){
                            LogUtils.log("生成订单成功！");
                            getPayBtn(response.body().data,"云帆学院-学点充值","1");
                        }
                    }
                });
    }
}
