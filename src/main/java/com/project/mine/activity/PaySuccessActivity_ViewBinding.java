/*
 * Wires the payment-success screen to its layout. The constructor looks up two display views and
 * two clickable text views in the source view, stores them on the activity, and routes both clicks
 * to the activity's single onViewClicked handler, which must tell them apart by the view passed
 * in. The clickable views are also kept in this object's own fields so that unbind() can detach
 * their listeners after the activity's fields are cleared. Call unbind() at most once; a second
 * call throws.
 */
package com.project.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.mine.R;

/**
 * Binds PaySuccessActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class PaySuccessActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), and that null also acts as the already-unbound flag.
     */
    public PaySuccessActivity target;

    public View view_tv_pay_success;
    public View view_back_home;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        View view;
        target.ivExplain = Utils.findRequiredViewAsType(source, R.id.iv_explain, "field 'ivExplain'", ImageView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        // findRequiredView throws with this description when the id is absent, so the layout must
        // contain both tv_pay_success and back_home.
        view = Utils.findRequiredView(source, R.id.tv_pay_success, "field 'tvPaySuccess' and method 'onViewClicked'");
        target.tvPaySuccess = Utils.castView(view, R.id.tv_pay_success, "field 'tvPaySuccess'", TextView.class);
        view_tv_pay_success = view;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a double tap
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_home, "field 'backHome' and method 'onViewClicked'");
        target.backHome = Utils.castView(view, R.id.back_home, "field 'backHome'", TextView.class);
        view_back_home = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivExplain = null;
        target.tvExplain = null;
        target.tvPaySuccess = null;
        target.backHome = null;

        view_tv_pay_success.setOnClickListener(null);
        view_tv_pay_success = null;
        view_back_home.setOnClickListener(null);
        view_back_home = null;
    }
}
