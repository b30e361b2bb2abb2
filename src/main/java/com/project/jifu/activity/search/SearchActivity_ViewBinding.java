/*
 * Binds SearchActivity's views by id to its fields and sends clicks on the back icon, the search
 * button and the clear-history icon to the activity's onClick, which switches on the view id.
 * Lookups run under the given source view, or under the window decor view in the one-argument
 * constructor, and throw if a view is missing or has the wrong type. unbind clears those fields,
 * removes the three listeners held in this binder's fields, and throws if it is called again.
 */
package com.project.jifu.activity.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.project.base.utils.ClearEditText;
import com.project.base.view.TagCloudLayout;
import com.project.jifu.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind nulls it, and a repeated call detects that null.
   */
  public SearchActivity target;

  /**
   * This field and the next two keep the clickable views so unbind can detach their listeners.
   */
  public View viewIvClearHistory;

  public View viewTvSearch;

  public View viewIvFin;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The lookup covers the whole window, so setContentView must already have run, or the required
    // views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped so the same View can be cast into ivFin, kept for unbind and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_fin, "field 'ivFin' and method 'onClick'");
    target.ivFin = Utils.castView(view, R.id.iv_fin, "field 'ivFin'", ImageView.class);
    viewIvFin = view;
    // A debouncing listener drops a click that comes too soon after another, so a double tap does
    // not search or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.llSerch = Utils.findRequiredViewAsType(source, R.id.ll_serch, "field 'llSerch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "field 'ivClearHistory' and method 'onClick'");
    target.ivClearHistory = Utils.castView(view, R.id.iv_clear_history, "field 'ivClearHistory'", ImageView.class);
    viewIvClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", TagCloudLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.ll_actionbar = Utils.findRequiredViewAsType(source, R.id.ll_actionbar, "field 'll_actionbar'", LinearLayout.class);
    target.recyc_hot = Utils.findRequiredViewAsType(source, R.id.recyc_hot, "field 'recyc_hot'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ll_scroll = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'll_scroll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFin = null;
    target.etSearch = null;
    target.llSerch = null;
    target.tvSearch = null;
    target.ivClearHistory = null;
    target.rvTag = null;
    target.tvEmpty = null;
    target.llResult = null;
    target.ll_actionbar = null;
    target.recyc_hot = null;
    target.tab = null;
    target.viewPager = null;
    target.ll_scroll = null;

    // Removing the listeners ends the views' references to the activity through the captured
    // target.
    viewIvFin.setOnClickListener(null);
    viewIvFin = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvClearHistory.setOnClickListener(null);
    viewIvClearHistory = null;
  }
}
