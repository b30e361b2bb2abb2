/*
 * Binds the activity's layout views to its fields and routes clicks on the emoji button, the send
 * button and the anonymous toggle to its onClick; unbind reverses all of this. The one-argument
 * constructor binds against the window's decor view. unbind works only once, because a second call
 * throws IllegalStateException.
 */
package com.project.courses.student.activity.file;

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

public class StudentFileCommentActivity_ViewBinding implements Unbinder {
  private StudentFileCommentActivity target;

  /**
   * Together with the next two fields, this holds the emoji, send and anonymous views in that
   * order, so that unbind can detach their click listeners.
   */
  private View sendButtonView;

  private View sendButtonView1;

  private View sendButtonView2;

  @UiThread
  public StudentFileCommentActivity_ViewBinding(StudentFileCommentActivity target) {
    // Binds against the decor view, so every id is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentFileCommentActivity_ViewBinding(final StudentFileCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted field name appears in the error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
    target.barEditText = Utils.findRequiredViewAsType(source, R.id.bar_edit_text, "field 'barEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.emotion_button, "field 'emotionButton' and method 'onClick'");
    target.emotionButton = Utils.castView(view, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
    sendButtonView = view;
    // Clicks pass through ButterKnife's debouncing listener, so a rapid second tap can be dropped
    // before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_btn_send, "field 'barBtnSend' and method 'onClick'");
    target.barBtnSend = Utils.castView(view, R.id.bar_btn_send, "field 'barBtnSend'", Button.class);
    sendButtonView1 = view;
    // The send button shares the single onClick handler, which tells the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_niming, "field 'ivNiming' and method 'onClick'");
    target.ivNiming = Utils.castView(view, R.id.iv_niming, "field 'ivNiming'", ImageView.class);
    sendButtonView2 = view;
    // The anonymous toggle also goes through the same debounced onClick handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.vpEmotionviewLayout = Utils.findRequiredViewAsType(source, R.id.vp_emotionview_layout, "field 'vpEmotionviewLayout'", NoHorizontalScrollerViewPager.class);
    target.llEmotionLayout = Utils.findRequiredViewAsType(source, R.id.ll_emotion_layout, "field 'llEmotionLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentFileCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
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

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the activity.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    sendButtonView1.setOnClickListener(null);
    sendButtonView1 = null;
    sendButtonView2.setOnClickListener(null);
    sendButtonView2 = null;
  }
}
