package com.project.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.mine.R;

/**
 * Binds MyLearningPointActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class MyLearningPointActivity_ViewBinding implements Unbinder {
    public MyLearningPointActivity target;

    public View view_alipay_button;
    public View view_wechatpay_button;
    public View view_btn_pay;

    @UiThread
    public MyLearningPointActivity_ViewBinding(MyLearningPointActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyLearningPointActivity_ViewBinding(final MyLearningPointActivity target, View source) {
        this.target = target;

        View view;
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.alipayCheck = Utils.findRequiredViewAsType(source, R.id.alipay_check, "field 'alipayCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.alipay_button, "field 'alipayButton' and method 'onViewClicked'");
        target.alipayButton = Utils.castView(view, R.id.alipay_button, "field 'alipayButton'", LinearLayout.class);
        view_alipay_button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.wechatpayCheck = Utils.findRequiredViewAsType(source, R.id.wechatpay_check, "field 'wechatpayCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.wechatpay_button, "field 'wechatpayButton' and method 'onViewClicked'");
        target.wechatpayButton = Utils.castView(view, R.id.wechatpay_button, "field 'wechatpayButton'", LinearLayout.class);
        view_wechatpay_button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnApply' and method 'onViewClicked'");
        target.btnApply = Utils.castView(view, R.id.btn_pay, "field 'btnApply'", TextView.class);
        view_btn_pay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLearningPointActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNum = null;
        target.alipayCheck = null;
        target.alipayButton = null;
        target.wechatpayCheck = null;
        target.wechatpayButton = null;
        target.btnApply = null;
        target.recyclerView = null;

        view_alipay_button.setOnClickListener(null);
        view_alipay_button = null;
        view_wechatpay_button.setOnClickListener(null);
        view_wechatpay_button = null;
        view_btn_pay.setOnClickListener(null);
        view_btn_pay = null;
    }
}
