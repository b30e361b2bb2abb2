/*
 * Binds the views of a dynamic-details screen into the fields of a DynamicDetailsActivity, looking
 * each one up by id under a root view and checking its type. Six of those views also get a click
 * listener that passes the click to the activity's single onClick(View). Clicks on them can reach
 * the activity from the moment the constructor returns. unbind() reverses the work: it nulls every
 * bound field, detaches the six listeners and clears the stored views. It can run only once per
 * binding.
 */
package com.project.circles.dynamic.activity;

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

/**
 * One instance serves one activity from construction until unbind; the public view fields are what
 * unbind needs to undo the listener wiring.
 */
public class DynamicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and also uses it as the guard against a second
   * unbind.
   */
  public DynamicDetailsActivity target;

  /**
   * The raw clickable views are kept separately so unbind can still detach their listeners after
   * the typed fields on the target have been nulled.
   */
  public View viewTvAttention;

  public View viewBarBtnSend;

  public View viewLlZan;

  public View viewIvNiming;

  public View viewLlPerson;

  public View viewIvDelete;

  @UiThread
  public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set, or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailsActivity_ViewBinding(final DynamicDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is not found under source or the view has the
    // wrong type; the quoted description ends up in that error message.
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'tvPeopleName'", TextView.class);
    // Clickable views follow a four-step pattern: find the view untyped, cast it into the field,
    // keep it in a view* field, then attach a listener.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onClick'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    viewTvAttention = view;
    // Every listener calls the same target.onClick, so the activity's handler must branch on
    // v.getId(). The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field tvComment is filled from R.id.tv_content, so its name and its layout id differ.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvComment'", SpannableFoldTextView.class);
    target.rvGridImg = Utils.findRequiredViewAsType(source, R.id.rv_grid_img, "field 'rvGridImg'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPinglunCount = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_count, "field 'tvPinglunCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.barEditText = Utils.findRequiredViewAsType(source, R.id.bar_edit_text, "field 'barEditText'", ClearEditText.class);
    target.emotionButton = Utils.findRequiredViewAsType(source, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
    target.rlEditbarBg = Utils.findRequiredViewAsType(source, R.id.rl_editbar_bg, "field 'rlEditbarBg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bar_btn_send, "field 'barBtnSend' and method 'onClick'");
    target.barBtnSend = Utils.castView(view, R.id.bar_btn_send, "field 'barBtnSend'", Button.class);
    viewBarBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPrise = Utils.findRequiredViewAsType(source, R.id.iv_prise, "field 'ivPrise'", ImageView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'llZan' and method 'onClick'");
    target.llZan = Utils.castView(view, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    viewLlZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vpEmotionviewLayout = Utils.findRequiredViewAsType(source, R.id.vp_emotionview_layout, "field 'vpEmotionviewLayout'", NoHorizontalScrollerViewPager.class);
    target.llEmotionLayout = Utils.findRequiredViewAsType(source, R.id.ll_emotion_layout, "field 'llEmotionLayout'", LinearLayout.class);
    target.llEmotion = Utils.findRequiredViewAsType(source, R.id.ll_emotion, "field 'llEmotion'", LinearLayout.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_niming, "field 'iv_niming' and method 'onClick'");
    target.iv_niming = Utils.castView(view, R.id.iv_niming, "field 'iv_niming'", ImageView.class);
    viewIvNiming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person, "field 'll_person' and method 'onClick'");
    target.ll_person = Utils.castView(view, R.id.ll_person, "field 'll_person'", LinearLayout.class);
    viewLlPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    viewIvDelete = view;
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
    DynamicDetailsActivity target = this.target;
    // A second unbind lands here because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before any other cleanup, so even if a later step throws,
    // no further unbind can proceed.
    this.target = null;

    target.ll_parent = null;
    target.ivImg = null;
    target.tvPeopleName = null;
    target.tvAttention = null;
    target.tvComment = null;
    target.rvGridImg = null;
    target.tvTime = null;
    target.tvPinglunCount = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.barEditText = null;
    target.emotionButton = null;
    target.rlEditbarBg = null;
    target.barBtnSend = null;
    target.ivPrise = null;
    target.tvPraiseCount = null;
    target.llZan = null;
    target.vpEmotionviewLayout = null;
    target.llEmotionLayout = null;
    target.llEmotion = null;
    target.ll_comment = null;
    target.iv_niming = null;
    target.ll_person = null;
    target.iv_delete = null;

    // The anonymous listeners capture target, so detaching them removes the views' references back
    // to the activity.
    viewTvAttention.setOnClickListener(null);
    viewTvAttention = null;
    viewBarBtnSend.setOnClickListener(null);
    viewBarBtnSend = null;
    viewLlZan.setOnClickListener(null);
    viewLlZan = null;
    viewIvNiming.setOnClickListener(null);
    viewIvNiming = null;
    viewLlPerson.setOnClickListener(null);
    viewLlPerson = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
  }
}
