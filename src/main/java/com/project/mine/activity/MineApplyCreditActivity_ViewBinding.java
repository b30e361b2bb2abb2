package com.project.mine.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.project.mine.R;

/**
 * Binds MineApplyCreditActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class MineApplyCreditActivity_ViewBinding implements Unbinder {
    public MineApplyCreditActivity target;

    public View view_btn_commit;

    @UiThread
    public MineApplyCreditActivity_ViewBinding(MineApplyCreditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineApplyCreditActivity_ViewBinding(final MineApplyCreditActivity target, View source) {
        this.target = target;

        View view;
        target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        view_btn_commit = view;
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
        MineApplyCreditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPrice = null;
        target.btnCommit = null;

        view_btn_commit.setOnClickListener(null);
        view_btn_commit = null;
    }
}
