/*
 * Shows the user's membership card and a horizontal list of membership plans, and sends the chosen
 * plan to order confirmation. Two requests feed the screen: initData loads the plan list once, and
 * each onResume reloads the user's membership info, saves its id and end time in PrefsManager and
 * redraws the card. updatePayButton is called on each path that changes userVipInfo or
 * selectedVip. When the user already has a plan, it allows payment only for that same plan.
 * selectedPosition and selectedVip hold the choice, and both convert and the item click listener
 * read selectedPosition.
 */
package com.project.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.bean.VipBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.GlideUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.bean.UserVipInfoBeans;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * vip会员
 */
@Route(path = "/mine/activity/MyVipActivity")
public class MyVipActivity extends BaseActivity {
    @BindView(R2.id.tv_vip_type)
    public TextView tvVipType;
    @BindView(R2.id.tv_vip_day)
    public TextView tvVipDay;
    @BindView(R2.id.tv_vip_end_time)
    public TextView tvVipEndTime;
    @BindView(R2.id.iv_user_head)
    public ImageView ivUserHead;
    @BindView(R2.id.tv_user_name)
    public TextView tvUseName;
    @BindView(R2.id.rl_vip_card)
    public RelativeLayout rlVipCard;
    @BindView(R2.id.view_margin)
    public View view_margin;
    @BindView(R2.id.rlv_vip_card)
    public RecyclerView rlvVipCard;
    @BindView(R2.id.tv_rule)
    public TextView tvRule;
    @BindView(R2.id.btn_pay)
    public TextView btnPay;

    public BaseQuickAdapter<VipBean, BaseViewHolder> vipAdapter;
    /**
     * Index of the highlighted plan card. It starts at 0, so the first plan is preselected when
     * the list arrives.
     */
    public int selectedPosition = 0;
    public List<VipBean> vipList = new ArrayList<>();
    /**
     * Last membership info from the server. It is null until the first response, so the first
     * updateVipCard call from initView runs without it.
     */
    public UserVipInfoBeans userVipInfo;
    /**
     * Plan passed to order confirmation. It is set from the list response at selectedPosition and
     * again on each card click.
     */
    public VipBean selectedVip;

    @Override
    public void initView() {
        setTitleText("VIP会员");
        // No initial list is passed. Data arrives through setNewData after loadVipList. Each bind
        // activates the selected card and deactivates all others.
        vipAdapter = new BaseQuickAdapter<VipBean, BaseViewHolder>(R.layout.mine_item_vip_card) {
            @Override
            public void convert(@NonNull BaseViewHolder helper,VipBean item) {
               helper.setText(R.id.tv_vip_type,item.getName());
               helper.setText(R.id.tv_vip_price,String.format("￥%s",item.getPrice()));
               helper.setText(R.id.tv_vip_info,item.getCopywriting());
               // Only the activated state marks the selected card here; no text colors change.
               helper.getView(R.id.ll_vip_info).setActivated(selectedPosition == helper.getAdapterPosition());
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation makes the cards scroll sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvVipCard.setLayoutManager(manager);
        rlvVipCard.setAdapter(vipAdapter);
        vipAdapter.bindToRecyclerView(rlvVipCard);

        // This runs before any response, so only visibility and button text are set. The fields
        // that come from userVipInfo keep their layout values.
        updateVipCard();
    }

    @Override
    public void initData() {
        /**获取vip列表*/
        loadVipList();
    }

    @Override
    public void initListener() {
        vipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The old selected card is rebound, which deactivates it whether or not its view
                // is attached in this horizontal list.
                vipAdapter.notifyItemChanged(selectedPosition);
                // The rebind posted just above runs later, after this assignment. convert then
                // compares against the new index and leaves the old card inactive.
                selectedPosition = position;
                // Activates the clicked card at once, without waiting for a rebind.
                view.setActivated(true);
                selectedVip = vipAdapter.getItem(position);
                updatePayButton();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_my_vip;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from order confirmation redraws the card with fresh
        // data.
        loadUserVipInfo();
    }

    /**获取用户vip使用信息*/
    private void loadUserVipInfo(){
        OkGo.<LzyResponse<UserVipInfoBeans>>get(UrlPaths.getUserVipUseInfo)
                .params("userid",PrefsManager.getUserId())
                .tag("getUserVipUseInfo")
                .execute(new JsonCallback<LzyResponse<UserVipInfoBeans>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<UserVipInfoBeans>> response) {
                        try {
                            userVipInfo = response.body().data;
                            if(userVipInfo != null){
                                // An empty id or end time leaves the stored value untouched. Only
                                // a null data object clears both stored values to "".
                                if(!TextUtils.isEmpty(userVipInfo.getId())){
                                    PrefsManager.setUserVipId(userVipInfo.getId());
                                }
                                if(!TextUtils.isEmpty(userVipInfo.getVipEndtime())){
                                    PrefsManager.setUserVipEndTime(userVipInfo.getVipEndtime());
                                }
                            }else {
                                PrefsManager.setUserVipId("");
                                PrefsManager.setUserVipEndTime("");
                            }
                            // Redraws the card and the pay button from the new userVipInfo.
                            updateVipCard();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Placed outside the try, so refreshUI(true) still runs when handling the
                        // response throws.
                        refreshUI(true);
                    }
                });
    }

    private void updateVipCard() {
        // For a member, the card shows and the button reads "续费". Otherwise the card is hidden,
        // the margin view shows instead, and the button reads "立即开通".
        if(PrefsManager.isVip()){
            rlVipCard.setVisibility(View.VISIBLE);
            view_margin.setVisibility(View.GONE);
            btnPay.setText("续费");
            // With a null userVipInfo the card is shown, but its texts are left as they were.
            if(userVipInfo != null){
                tvVipType.setText(userVipInfo.getName());
                tvUseName.setText(userVipInfo.getNickname());
                GlideUtils.getInstance().loadImageWithPlaceholder(this,userVipInfo.getHeadimg(),
                        ivUserHead,R.drawable.icon_gray_header);
                tvVipEndTime.setText(String.format("有效期至%s",userVipInfo.getVipEndtime()));
                // Values go into fixed labels, so 30 unused days shows as "剩余 30 天".
                tvVipDay.setText(String.format("剩余 %s 天",userVipInfo.getNotUsedDay()));
            }
        }else {
            rlVipCard.setVisibility(View.GONE);
            view_margin.setVisibility(View.VISIBLE);
            btnPay.setText("立即开通");
        }
        updatePayButton();
    }

    /**更新支付按钮*/
    private void updatePayButton(){
        // The plan id is turned into a string for the comparison. A user vipId of "2" enables the
        // button for a plan with id 2 and disables it for id 3. With no info yet, or no current
        // plan id, the button is always enabled.
        if(userVipInfo != null && userVipInfo.getVipId() != null){
            if(selectedVip != null && TextUtils.equals(selectedVip.getId()+"",userVipInfo.getVipId())){
                btnPay.setEnabled(true);
            }else {
                btnPay.setEnabled(false);
            }
        }else {
            btnPay.setEnabled(true);
        }
    }

    /**获取vip 列表*/
    private void loadVipList(){
        OkGo.<LzyResponse<List<VipBean>>>get(UrlPaths.getAllVipInfo)
                .params("userid",PrefsManager.getUserId())
                .tag("getAllVipInfo")
                .execute(new JsonCallback<LzyResponse<List<VipBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<VipBean>>> response) {
                        // Clearing and then adding keeps the same list instance, which is then
                        // handed to the adapter.
                        vipList.clear();
                        vipList.addAll(response.body().data);
                        vipAdapter.setNewData(vipList);
                        // The guard avoids an index error on an empty or short list. In that case
                        // selectedVip keeps its previous value.
                        if(vipList.size() > selectedPosition){
                            selectedVip = vipList.get(selectedPosition);
                        }
                        updatePayButton();
                        refreshUI(true);
                    }
                });
    }

    @OnClick({R2.id.tv_rule, R2.id.btn_pay})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_rule) {
            // Opens the rules page in the shared web view screen with a fixed type and address.
            ARouter.getInstance().build("/base/activity/WebViewActivity")
                    .withInt("type", 6)
                    .withString("url","http://www.learnhub.example/user_agreement/agreement_1_.html")
                    .navigation();

        } else if (i == R.id.btn_pay) {
            // Passes selectedVip as a serializable extra named "vip", with type "vip", and opens
            // the screen with a bottom slide animation.
            ARouter.getInstance().build("/base/activity/ConfirmOrderActivity")
                    .withString("type","vip")
                    .withSerializable("vip",selectedVip)
                    .withTransition(R.anim.push_bottom_in,R.anim.push_bottom_out)
                    .navigation();
        }
    }

}
