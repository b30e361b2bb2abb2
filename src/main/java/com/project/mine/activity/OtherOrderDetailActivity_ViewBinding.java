package com.project.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.mine.R;

/**
 * Binds OtherOrderDetailActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class OtherOrderDetailActivity_ViewBinding implements Unbinder {
    public OtherOrderDetailActivity target;

    public View view_tv_copy;

    @UiThread
    public OtherOrderDetailActivity_ViewBinding(OtherOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherOrderDetailActivity_ViewBinding(final OtherOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        view_tv_copy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.tv_youxiaoqi, "field 'tvYouxiaoqi'", TextView.class);
        target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvVipName'", TextView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        target.tvPriceName = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'tvPriceName'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderId = null;
        target.tvCopy = null;
        target.tvCreateTime = null;
        target.tvPayType = null;
        target.tvPayTime = null;
        target.tvYouxiaoqi = null;
        target.llVip = null;
        target.tvOrderTime = null;
        target.tvVipName = null;
        target.tvPayPrice = null;
        target.tvPriceName = null;
        target.tvOrderStatus = null;

        view_tv_copy.setOnClickListener(null);
        view_tv_copy = null;
    }
}
