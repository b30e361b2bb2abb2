/*
 * Connects the main screen fragment to its layout. Each bound field is looked up by id in source
 * and cast to its widget type, and the lookup throws if the view is missing or of another type.
 * Seven clickable views get a debouncing listener that forwards to the fragment's single onClick,
 * so that method must tell the views apart by the clicked view. The clickable views are also held
 * in this object's own fields, so that unbind can detach their listeners after it clears the
 * fragment's fields.
 */
package com.project.jifu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.jifu.R;
import com.zhouwei.mzbanner.MZBannerView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which treats null here as already unbound and rejects a second call.
   */
  private MainFragment target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the six view fields below.
   */
  private View llMoreView;

  private View circleButtonView;

  private View llMoreCourseView;

  private View llMoreHuodongView;

  private View llCourseRefreshView;

  private View llMoreZhiboView;

  private View llSerchView;

  /**
   * target is final because each anonymous listener captures it to call onClick.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", MZBannerView.class);
    target.imgBarSearch = Utils.findRequiredViewAsType(source, R.id.img_bar_search, "field 'imgBarSearch'", ImageView.class);
    target.rvicon = Utils.findRequiredViewAsType(source, R.id.rv_icon, "field 'rvicon'", RecyclerView.class);
    target.rvCourseRecommend = Utils.findRequiredViewAsType(source, R.id.rv_course_recommend, "field 'rvCourseRecommend'", RecyclerView.class);
    // findRequiredView followed by castView splits the lookup, so the raw view can both fill the
    // typed field and receive the click listener.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onClick'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvCourseNews = Utils.findRequiredViewAsType(source, R.id.rv_course_news, "field 'rvCourseNews'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.circle_button, "field 'circle_button' and method 'onClick'");
    target.circle_button = Utils.castView(view, R.id.circle_button, "field 'circle_button'", ImageView.class);
    circleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_course, "field 'll_more_course' and method 'onClick'");
    target.ll_more_course = Utils.castView(view, R.id.ll_more_course, "field 'll_more_course'", LinearLayout.class);
    llMoreCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more_huodong, "field 'll_more_huodong' and method 'onClick'");
    target.ll_more_huodong = Utils.castView(view, R.id.ll_more_huodong, "field 'll_more_huodong'", LinearLayout.class);
    llMoreHuodongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv_course_refresh = Utils.findRequiredViewAsType(source, R.id.rv_course_refresh, "field 'rv_course_refresh'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_course_refresh, "field 'll_course_refresh' and method 'onClick'");
    target.ll_course_refresh = Utils.castView(view, R.id.ll_course_refresh, "field 'll_course_refresh'", LinearLayout.class);
    llCourseRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_zhibo, "field 'll_more_zhibo' and method 'onClick'");
    target.ll_more_zhibo = Utils.castView(view, R.id.ll_more_zhibo, "field 'll_more_zhibo'", LinearLayout.class);
    llMoreZhiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv_zhibo = Utils.findRequiredViewAsType(source, R.id.rv_zhibo, "field 'rv_zhibo'", RecyclerView.class);
    target.rv_activities = Utils.findRequiredViewAsType(source, R.id.rv_activities, "field 'rv_activities'", RecyclerView.class);
    // The search bar is bound for its click only. The fragment has no field for it, so llSerchView
    // is the only reference kept.
    view = Utils.findRequiredView(source, R.id.ll_serch, "method 'onClick'");
    llSerchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the fragment's fields first, then the listeners. Calling unbind twice throws, because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll_view = null;
    target.bannerView = null;
    target.imgBarSearch = null;
    target.rvicon = null;
    target.rvCourseRecommend = null;
    target.llMore = null;
    target.rvCourseNews = null;
    target.indicator = null;
    target.refreshLayout = null;
    target.circle_button = null;
    target.ll_more_course = null;
    target.tv_end = null;
    target.ll_more_huodong = null;
    target.rv_course_refresh = null;
    target.ll_course_refresh = null;
    target.ll_more_zhibo = null;
    target.rv_zhibo = null;
    target.rv_activities = null;

    // Removing each listener drops the view's reference to the anonymous listener, which in turn
    // holds the fragment.
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    circleButtonView.setOnClickListener(null);
    circleButtonView = null;
    llMoreCourseView.setOnClickListener(null);
    llMoreCourseView = null;
    llMoreHuodongView.setOnClickListener(null);
    llMoreHuodongView = null;
    llCourseRefreshView.setOnClickListener(null);
    llCourseRefreshView = null;
    llMoreZhiboView.setOnClickListener(null);
    llMoreZhiboView = null;
    llSerchView.setOnClickListener(null);
    llSerchView = null;
  }
}
