package com.project.circles.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.project.base.utils.ClearEditText;
import com.project.base.view.TagCloudLayout;
import com.project.circles.R;

/**
 * Binds CircleSearchActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class CircleSearchActivity_ViewBinding implements Unbinder {
    public CircleSearchActivity target;

    public View view_iv_fin;
    public View view_tv_search;
    public View view_iv_clear_history;

    @UiThread
    public CircleSearchActivity_ViewBinding(CircleSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleSearchActivity_ViewBinding(final CircleSearchActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        target.llSerch = Utils.findRequiredViewAsType(source, R.id.ll_serch, "field 'llSerch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_history, "field 'ivClearHistory' and method 'onClick'");
        target.ivClearHistory = Utils.castView(view, R.id.iv_clear_history, "field 'ivClearHistory'", ImageView.class);
        view_iv_clear_history = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", TagCloudLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.llActionbar = Utils.findRequiredViewAsType(source, R.id.ll_actionbar, "field 'llActionbar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_fin, "field 'ivFin' and method 'onClick'");
        target.ivFin = Utils.castView(view, R.id.iv_fin, "field 'ivFin'", ImageView.class);
        view_iv_fin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_histrory = Utils.findRequiredViewAsType(source, R.id.ll_histrory, "field 'll_histrory'", LinearLayout.class);
        target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view_tv_search = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.llSerch = null;
        target.ivClearHistory = null;
        target.rvTag = null;
        target.tvEmpty = null;
        target.tab = null;
        target.viewPager = null;
        target.llActionbar = null;
        target.ivFin = null;
        target.ll_histrory = null;
        target.ll_result = null;
        target.tvSearch = null;

        view_iv_fin.setOnClickListener(null);
        view_iv_fin = null;
        view_tv_search.setOnClickListener(null);
        view_tv_search = null;
        view_iv_clear_history.setOnClickListener(null);
        view_iv_clear_history = null;
    }
}
