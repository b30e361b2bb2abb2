/*
 * Binds the views of TopicPostDetailsActivity's layout into the activity's fields and sends clicks
 * on eight of them to the activity's onClick. The two-argument constructor looks up each view by
 * id under source and casts it to the field's type. For each clickable view it keeps the view in a
 * field here and attaches a DebouncingOnClickListener. unbind nulls every bound field on the
 * activity, then detaches and drops each listener; it may run only once, and a second call throws
 * IllegalStateException.
 */
package com.project.circles.topic.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.base.utils.ClearEditText;
import com.project.base.widgets.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.project.base.widgets.expendtext.SpannableFoldTextView;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;

public class TopicPostDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind clears it; a null value is how unbind detects a repeated call.
   */
  public TopicPostDetailsActivity target;

  /**
   * These eight View fields keep the clickable views so that unbind can still remove their
   * listeners after the activity's own fields are nulled.
   */
  public View attentionView;

  public View likeView;

  public View tagView;

  public View editView;

  public View deleteView;

  public View sendView;

  public View anonymousView;

  public View personView;

  @UiThread
  public TopicPostDetailsActivity_ViewBinding(TopicPostDetailsActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicPostDetailsActivity_ViewBinding(final TopicPostDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted text names the field in that error.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'tvPeopleName'", TextView.class);
    // A clickable view is found first as a plain View and then cast for the field, so the same
    // object serves both the activity field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onClick'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    attentionView = view;
    // A DebouncingOnClickListener passes one click on and ignores further clicks until a reset
    // posted to the main thread runs, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share the activity's single onClick, which has to tell them apart by
        // the view's id.
        target.onClick(v);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", SpannableFoldTextView.class);
    target.rvGridImg = Utils.findRequiredViewAsType(source, R.id.rv_grid_img, "field 'rvGridImg'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPinglunCount = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_count, "field 'tvPinglunCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'llZan' and method 'onClick'");
    target.llZan = Utils.castView(view, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tv_tag' and method 'onClick'");
    target.tv_tag = Utils.castView(view, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onClick'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_edit_deleted = Utils.findRequiredViewAsType(source, R.id.ll_edit_deleted, "field 'll_edit_deleted'", LinearLayout.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.vpEmotionviewLayout = Utils.findRequiredViewAsType(source, R.id.vp_emotionview_layout, "field 'vpEmotionviewLayout'", NoHorizontalScrollerViewPager.class);
    target.llEmotionLayout = Utils.findRequiredViewAsType(source, R.id.ll_emotion_layout, "field 'llEmotionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bar_btn_send, "field 'barBtnSend' and method 'onClick'");
    target.barBtnSend = Utils.castView(view, R.id.bar_btn_send, "field 'barBtnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.emotionButton = Utils.findRequiredViewAsType(source, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
    target.barEditText = Utils.findRequiredViewAsType(source, R.id.bar_edit_text, "field 'barEditText'", ClearEditText.class);
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_niming, "field 'iv_niming' and method 'onClick'");
    target.iv_niming = Utils.castView(view, R.id.iv_niming, "field 'iv_niming'", ImageView.class);
    anonymousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_content_view = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'll_content_view'", LinearLayout.class);
    // ll_person has no field on the activity and is bound only for its click, so personView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.ll_person, "method 'onClick'");
    personView = view;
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
    TopicPostDetailsActivity target = this.target;
    // Reading target and nulling it before anything is cleared makes a second call fail at once
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any activity code that reads them after
    // unbind gets null.
    target.ivImg = null;
    target.tvPeopleName = null;
    target.tvAttention = null;
    target.tv_content = null;
    target.rvGridImg = null;
    target.tvTime = null;
    target.tvPinglunCount = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.ivPrise = null;
    target.tvPraiseCount = null;
    target.llZan = null;
    target.tv_tag = null;
    target.iv_edit = null;
    target.iv_delete = null;
    target.ll_edit_deleted = null;
    target.ll_parent = null;
    target.vpEmotionviewLayout = null;
    target.llEmotionLayout = null;
    target.barBtnSend = null;
    target.emotionButton = null;
    target.barEditText = null;
    target.ll_input = null;
    target.iv_niming = null;
    target.ll_content_view = null;

    // Each listener refers to the activity through target, so the listener is removed before the
    // view reference is dropped.
    attentionView.setOnClickListener(null);
    attentionView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    anonymousView.setOnClickListener(null);
    anonymousView = null;
    personView.setOnClickListener(null);
    personView = null;
  }
}
