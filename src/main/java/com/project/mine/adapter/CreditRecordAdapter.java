/*
 * Binds one order row from a MineComPanyBean: a rounded picture, the item name, the price, the
 * formatted creation time, and an info label with a finished mark and a delete button whose state
 * depends on the fetch way and the order status. Taps on the delete button and on the info label
 * are registered as child clicks, so the host handles them through the base adapter's child-click
 * listener rather than in this class.
 */
package com.project.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.app.MyApp;
import com.project.base.utils.DataUtils;
import com.project.base.utils.GlideUtils;
import com.project.mine.R;
import com.project.mine.bean.MineComPanyBean;

import java.util.List;

public class CreditRecordAdapter extends BaseQuickAdapter<MineComPanyBean, BaseViewHolder> {
    public CreditRecordAdapter(int layoutResId, @Nullable List<MineComPanyBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineComPanyBean item) {
        ImageView iv_is_finish = helper.itemView.findViewById(R.id.iv_is_finish);
        ImageView iv_delete = helper.itemView.findViewById(R.id.iv_delete);
        TextView tv_get_info = helper.itemView.findViewById(R.id.tv_get_info);
        // 添加子控件监听
        helper.addOnClickListener(R.id.iv_delete).addOnClickListener(R.id.tv_get_info);
        GlideUtils.getInstance().loadCroppedRoundImage(MyApp.getInstance(), item.getPictureUrl(), helper.getView(R.id.iv_img),5,R.color.color_f5);
        // The price is appended to "" so setText receives a string. createTime goes through
        // Long.valueOf before formatting, so if it is a string it must hold only digits, or
        // binding throws.
        helper.setText(R.id.tv_name, item.getItemName()).setText(R.id.tv_fenshu, item.getItemPrice() + "").setText(R.id.tv_time, DataUtils.formatTime(Long.valueOf(item.getCreateTime())));
        /*
         * 邮寄方式 :  1-自提    2-快递
         * */
        int orderStatus = item.getOrderStatus();
        // Fetch way 1 (pickup) shows "自提信息" and 2 (courier) shows "物流信息". Statuses 2 and 3 hide
        // the finished mark and the delete button, and only status 4 shows both. Any other status
        // or fetch way leaves the label empty and both views hidden.
        tv_get_info.setText("");
        // The label and both views are reset before the branches because rows are recycled.
        // Without this, a view that last showed status 4 would keep its mark and delete button
        // when it is rebound to another status.
        iv_is_finish.setVisibility(View.GONE);
        iv_delete.setVisibility(View.GONE);
        if (item.getFetchWay() == 1) {
            if (orderStatus == 2) {
                tv_get_info.setText("自提信息");
                iv_is_finish.setVisibility(View.GONE);
                iv_delete.setVisibility(View.GONE);
            } else if (orderStatus == 3) {
                tv_get_info.setText("自提信息");
                iv_is_finish.setVisibility(View.GONE);
                iv_delete.setVisibility(View.GONE);
            } else if (orderStatus == 4) {
                tv_get_info.setText("自提信息");
                iv_is_finish.setVisibility(View.VISIBLE);
                iv_delete.setVisibility(View.VISIBLE);
            }

        } else if (item.getFetchWay() == 2) {
            if (orderStatus == 2) {
                tv_get_info.setText("物流信息");
                iv_is_finish.setVisibility(View.GONE);
                iv_delete.setVisibility(View.GONE);
            } else if (orderStatus == 3) {
                tv_get_info.setText("物流信息");
                iv_is_finish.setVisibility(View.GONE);
                iv_delete.setVisibility(View.GONE);
            } else if (orderStatus == 4) {
                tv_get_info.setText("物流信息");
                iv_is_finish.setVisibility(View.VISIBLE);
                iv_delete.setVisibility(View.VISIBLE);
            }
        }
    }
}
