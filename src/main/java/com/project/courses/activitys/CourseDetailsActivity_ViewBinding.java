/*
 * Binds the views of a course details screen to fields of CourseDetailsActivity and sends clicks
 * on nine of them to the activity's single onClick(View) method. The constructor looks up each
 * view by resource id under one root view and casts it to the field's type. For each clickable
 * view it also keeps the plain View in a field of this class, so the listener can be removed
 * later. unbind() reverses all of this and may run only once per binding.
 */
package com.project.courses.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.project.base.utils.ClearEditText;
import com.project.courses.R;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Target of the binding. The constructor sets it and unbind() clears it, and a null value here
   * is how unbind() detects that it was already called.
   */
  public CourseDetailsActivity activity;

  /**
   * Each view...View field below holds a clickable view so unbind() can detach its listener. These
   * are kept even for views the activity also holds as typed fields.
   */
  public View viewIvPrise;

  public View viewLlTeacher;

  public View viewTvBackVideo;

  public View viewToobarSmallMore;

  public View viewToobarBack;

  public View viewTvCollectBuy;

  public View viewTvDownload;

  public View viewFlCollect;

  public View viewLlGetCourse;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this runs. Otherwise the required lookups fail.
   */
  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding order follows the layout fields. If any one lookup throws, the activity fields
   * assigned before it stay set and no later ones are bound.
   */
  @UiThread
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws IllegalStateException if the id is missing under source or the
    // view is not of the given class. The quoted text names the field in that error message.
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The layout must declare this id as an AliyunVodPlayerView or a subclass, or the cast check
    // fails here during binding.
    activity.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    activity.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    activity.tv_fenshu = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tv_fenshu'", TextView.class);
    activity.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    // Clickable views are first found as a plain View and then cast to the field type. This keeps
    // an untyped reference for listener removal.
    viewIvPrise = Utils.findRequiredView(source, R.id.iv_prise, "field 'iv_prise' and method 'onClick'");
    activity.iv_prise = Utils.castView(viewIvPrise, R.id.iv_prise, "field 'iv_prise'", ImageView.class);
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    viewIvPrise.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound listener calls the same onClick, so the activity must tell the views apart
        // by v.getId().
        activity.onClick(v);
      }
    });
    activity.fl_bottom_buy = Utils.findRequiredViewAsType(source, R.id.fl_bottom_buy, "field 'fl_bottom_buy'", FrameLayout.class);
    activity.tv_biaoqian = Utils.findRequiredViewAsType(source, R.id.tv_biaoqian, "field 'tv_biaoqian'", TextView.class);
    viewLlTeacher = Utils.findRequiredView(source, R.id.ll_teacher, "field 'll_teacher' and method 'onClick'");
    activity.ll_teacher = Utils.castView(viewLlTeacher, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
    viewLlTeacher.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    activity.ll_back_video = Utils.findRequiredViewAsType(source, R.id.ll_back_video, "field 'll_back_video'", LinearLayout.class);
    viewTvBackVideo = Utils.findRequiredView(source, R.id.tv_back_video, "field 'tv_back_video' and method 'onClick'");
    activity.tv_back_video = Utils.castView(viewTvBackVideo, R.id.tv_back_video, "field 'tv_back_video'", TextView.class);
    viewTvBackVideo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.ll_titlebar = Utils.findRequiredViewAsType(source, R.id.ll_titlebar, "field 'll_titlebar'", LinearLayout.class);
    activity.tv_prise_count = Utils.findRequiredViewAsType(source, R.id.tv_prise_count, "field 'tv_prise_count'", TextView.class);
    activity.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    activity.toobar_title = Utils.findRequiredViewAsType(source, R.id.toobar_title, "field 'toobar_title'", TextView.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    viewToobarSmallMore = Utils.findRequiredView(source, R.id.toobar_small_more, "field 'toobar_small_more' and method 'onClick'");
    activity.toobar_small_more = Utils.castView(viewToobarSmallMore, R.id.toobar_small_more, "field 'toobar_small_more'", ImageView.class);
    viewToobarSmallMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    viewToobarBack = Utils.findRequiredView(source, R.id.toobar_back, "field 'toobar_back' and method 'onClick'");
    activity.toobar_back = Utils.castView(viewToobarBack, R.id.toobar_back, "field 'toobar_back'", ImageView.class);
    viewToobarBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.toobar_small_share = Utils.findRequiredViewAsType(source, R.id.toobar_small_share, "field 'toobar_small_share'", ImageView.class);
    activity.iv_conver_view = Utils.findRequiredViewAsType(source, R.id.iv_conver_view, "field 'iv_conver_view'", ImageView.class);
    activity.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // A third-party tab layout type. A plain tab widget under this id in the layout would fail the
    // type check.
    activity.tab_high = Utils.findRequiredViewAsType(source, R.id.tab_high, "field 'tab_high'", XTabLayout.class);
    activity.circleButton = Utils.findRequiredViewAsType(source, R.id.circle_button, "field 'circleButton'", TextView.class);
    activity.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    activity.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    activity.ivVipFlag = Utils.findRequiredViewAsType(source, R.id.iv_vip_flag, "field 'ivVipFlag'", ImageView.class);
    // The quoted field name tvCollectBuy differs from the id tv_collect_buy. Only the id drives
    // the lookup, and the name is used only in error text.
    viewTvCollectBuy = Utils.findRequiredView(source, R.id.tv_collect_buy, "field 'tvCollectBuy' and method 'onClick'");
    activity.tvCollectBuy = Utils.castView(viewTvCollectBuy, R.id.tv_collect_buy, "field 'tvCollectBuy'", TextView.class);
    viewTvCollectBuy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvCollectNoBuy = Utils.findRequiredViewAsType(source, R.id.tv_collect_no_buy, "field 'tvCollectNoBuy'", TextView.class);
    viewTvDownload = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onClick'");
    activity.tvDownload = Utils.castView(viewTvDownload, R.id.tv_download, "field 'tvDownload'", TextView.class);
    viewTvDownload.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    activity.llBottomInput = Utils.findRequiredViewAsType(source, R.id.ll_bottom_input, "field 'llBottomInput'", CardView.class);
    // ClearEditText is the project's own edit text class, and the layout must use it for this id.
    activity.barEditText = Utils.findRequiredViewAsType(source, R.id.bar_edit_text, "field 'barEditText'", ClearEditText.class);
    // fl_collect has no activity field, only a click handler, so it is found as a plain View and
    // never cast.
    viewFlCollect = Utils.findRequiredView(source, R.id.fl_collect, "method 'onClick'");
    viewFlCollect.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Same as fl_collect: ll_get_course is bound for its click only.
    viewLlGetCourse = Utils.findRequiredView(source, R.id.ll_get_course, "method 'onClick'");
    viewLlGetCourse.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the field can be cleared before the views are
    // released. A second call then sees null and throws.
    CourseDetailsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other work so a second call fails at the check above rather than doing
    // the work again.
    this.activity = null;

    // Nulling the view fields lets the view tree be released while the activity object may still
    // be reachable. Any later access to these fields in the activity returns null.
    activity.viewPager = null;
    activity.mAliyunVodPlayerView = null;
    activity.tvTeacherName = null;
    activity.tv_fenshu = null;
    activity.tv_people = null;
    activity.iv_prise = null;
    activity.fl_bottom_buy = null;
    activity.tv_biaoqian = null;
    activity.ll_teacher = null;
    activity.ll_layout = null;
    activity.ll_back_video = null;
    activity.tv_back_video = null;
    activity.ll_titlebar = null;
    activity.tv_prise_count = null;
    activity.appbar = null;
    activity.toobar_title = null;
    activity.toolbar = null;
    activity.toobar_small_more = null;
    activity.toobar_back = null;
    activity.toobar_small_share = null;
    activity.iv_conver_view = null;
    activity.tv_name = null;
    activity.tab_high = null;
    activity.circleButton = null;
    activity.tvPrice = null;
    activity.tvOldPrice = null;
    activity.ivVipFlag = null;
    activity.tvCollectBuy = null;
    activity.tvCollectNoBuy = null;
    activity.tvDownload = null;
    activity.tvSend = null;
    activity.llBottomInput = null;
    activity.barEditText = null;

    // Each anonymous listener captures the activity, so removing it breaks the link from the view
    // back to the activity. The stored view reference is dropped right after.
    viewIvPrise.setOnClickListener(null);
    viewIvPrise = null;
    viewLlTeacher.setOnClickListener(null);
    viewLlTeacher = null;
    viewTvBackVideo.setOnClickListener(null);
    viewTvBackVideo = null;
    viewToobarSmallMore.setOnClickListener(null);
    viewToobarSmallMore = null;
    viewToobarBack.setOnClickListener(null);
    viewToobarBack = null;
    viewTvCollectBuy.setOnClickListener(null);
    viewTvCollectBuy = null;
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
    // fl_collect and ll_get_course have no activity fields to clear, so only their listeners and
    // stored views are released.
    viewFlCollect.setOnClickListener(null);
    viewFlCollect = null;
    viewLlGetCourse.setOnClickListener(null);
    viewLlGetCourse = null;
  }
}
