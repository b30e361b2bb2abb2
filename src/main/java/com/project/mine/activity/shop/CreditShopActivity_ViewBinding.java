/*
 * Connects CreditShopActivity's view fields to the views in its layout and routes clicks on the
 * record row to the activity's onClick. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches any root view it is given. unbind undoes this by nulling
 * the fields and removing the click listener, and it may run only once.
 */
package com.project.mine.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.mine.R;
import com.zhouwei.mzbanner.MZBannerView;

public class CreditShopActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and a second unbind detects that and throws.
     */
    public CreditShopActivity target;

    /**
     * Kept so unbind can remove the click listener from the record row.
     */
    public View recordView;

    @UiThread
    public CreditShopActivity_ViewBinding(CreditShopActivity target) {
        // Searches the whole window, so the layout must already be inflated when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreditShopActivity_ViewBinding(final CreditShopActivity target, View source) {
        this.target = target;

        // Each required lookup throws an error naming the field when the id is missing or the view
        // has a different type.
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.llCredit = Utils.findRequiredViewAsType(source, R.id.ll_credit, "field 'llCredit'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onClick'");
        target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
        recordView = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so onClick is not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rvCycler = Utils.findRequiredViewAsType(source, R.id.rv_cycler, "field 'rvCycler'", RecyclerView.class);
        target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.tv_tuihuan = Utils.findRequiredViewAsType(source, R.id.tv_tuihuan, "field 'tv_tuihuan'", TextView.class);
        target.constraint_layout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraint_layout'", ConstraintLayout.class);
        target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBanner'", MZBannerView.class);
        target.iv_mage = Utils.findRequiredViewAsType(source, R.id.iv_mage, "field 'iv_mage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_1 = null;
        target.llCredit = null;
        target.llRecord = null;
        target.rvCycler = null;
        target.iv_1 = null;
        target.refreshLayout = null;
        target.tv_tuihuan = null;
        target.constraint_layout = null;
        target.mMZBanner = null;
        target.iv_mage = null;

        // Removing the listener stops the row from holding a reference back to the activity
        // through it.
        recordView.setOnClickListener(null);
        recordView = null;
    }
}
