/*
 * Connects FileDetailsCommentActivity's public view fields to views found by id under a root view,
 * and routes clicks on the emotion button, the send button and the anonymous icon to the
 * activity's onClick. The constructor does all lookups at once; unbind clears the fields and
 * detaches the three listeners, and can succeed only once per binding.
 */
package com.project.courses.student.activity.job;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.base.utils.ClearEditText;
import com.project.base.widgets.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.project.courses.R;

public class FileDetailsCommentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to tell whether the bindings were
   * already cleared.
   */
  public FileDetailsCommentActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  public View barBtnSendView;

  public View emotionButtonView;

  public View ivNimingView;

  @UiThread
  public FileDetailsCommentActivity_ViewBinding(FileDetailsCommentActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDetailsCommentActivity_ViewBinding(final FileDetailsCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is absent from the
    // layout, so a layout missing any bound view stops construction.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
    target.barEditText = Utils.findRequiredViewAsType(source, R.id.bar_edit_text, "field 'barEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.emotion_button, "field 'emotionButton' and method 'onClick'");
    target.emotionButton = Utils.castView(view, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
    emotionButtonView = view;
    // Butter Knife's debouncing listener ignores a click that comes right after another, so a fast
    // double tap on send reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_btn_send, "field 'barBtnSend' and method 'onClick'");
    target.barBtnSend = Utils.castView(view, R.id.bar_btn_send, "field 'barBtnSend'", Button.class);
    barBtnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_niming, "field 'ivNiming' and method 'onClick'");
    target.ivNiming = Utils.castView(view, R.id.iv_niming, "field 'ivNiming'", ImageView.class);
    ivNimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.vpEmotionviewLayout = Utils.findRequiredViewAsType(source, R.id.vp_emotionview_layout, "field 'vpEmotionviewLayout'", NoHorizontalScrollerViewPager.class);
    target.llEmotionLayout = Utils.findRequiredViewAsType(source, R.id.ll_emotion_layout, "field 'llEmotionLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDetailsCommentActivity target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_comment = null;
    target.llContentView = null;
    target.barEditText = null;
    target.emotionButton = null;
    target.barBtnSend = null;
    target.ivNiming = null;
    target.llInput = null;
    target.vpEmotionviewLayout = null;
    target.llEmotionLayout = null;

    // Removes the click listeners so the views no longer call back into the activity.
    emotionButtonView.setOnClickListener(null);
    emotionButtonView = null;
    barBtnSendView.setOnClickListener(null);
    barBtnSendView = null;
    ivNimingView.setOnClickListener(null);
    ivNimingView = null;
  }
}
