/*
 * Binds EventDetailsActivity's six view fields from a root view and routes taps on tv_comment to
 * its onClick through a debouncing listener. unbind clears the fields and that listener, and may
 * run only once per binding.
 */
package com.project.jifu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easefun.polyv.cloudclassdemo.R;

public class EventDetailsActivity_ViewBinding implements Unbinder {
  private EventDetailsActivity target;

  private View viewTvComment;

  @UiThread
  public EventDetailsActivity_ViewBinding(EventDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetailsActivity_ViewBinding(final EventDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.project.jifu.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, com.project.jifu.R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, com.project.jifu.R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, com.project.jifu.R.id.tv_comment, "field 'tvComment'", TextView.class);
    // Kept so unbind can remove the click listener.
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.video_fullView = Utils.findRequiredViewAsType(source, com.project.jifu.R.id.video_fullView, "field 'video_fullView'", FrameLayout.class);
    target.ll_webView = Utils.findRequiredViewAsType(source, com.project.jifu.R.id.ll_webView, "field 'll_webView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailsActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.webView = null;
    target.tvComment = null;
    target.video_fullView = null;
    target.ll_webView = null;

    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
  }
}
