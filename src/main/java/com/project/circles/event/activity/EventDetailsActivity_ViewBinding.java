/*
 * Wires EventDetailsActivity to its layout: the constructor finds 25 required views under a root,
 * casts each to the type of the activity field and stores it there. Eight of them (tv_join,
 * iv_delete, iv_edit, tv_nick, iv_niming, tv_people_look, emotion_button and bar_btn_send) get
 * debounced click listeners that all forward to one onClick with the tapped view. unbind() nulls
 * all 25 fields first, then removes the eight listeners through the view_ references kept here. A
 * missing id or wrong type throws while binding, and a second unbind throws too.
 */
package com.project.circles.event.activity;

import android.view.View;
import android.widget.Button;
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
import com.project.base.utils.ClearEditText;
import com.project.base.widgets.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;

/**
 * Binds EventDetailsActivity's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class EventDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; unbind uses its null state to refuse a
     * second run.
     */
    public EventDetailsActivity target;

    /**
     * One reference per view that got a listener, eight in all; views without listeners need
     * nothing beyond nulling the activity's field.
     */
    public View view_tv_nick;
    public View view_tv_join;
    public View view_emotion_button;
    public View view_bar_btn_send;
    public View view_iv_delete;
    public View view_iv_edit;
    public View view_tv_people_look;
    public View view_iv_niming;

    @UiThread
    public EventDetailsActivity_ViewBinding(EventDetailsActivity target) {
        // Binds against the decor view, so every id must be in the window's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EventDetailsActivity_ViewBinding(final EventDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Cast to IRecyclerView; if the layout declares another class for this id, binding fails
        // with an error naming the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", IRecyclerView.class);
        target.rvGridImg = Utils.findRequiredViewAsType(source, R.id.rv_grid_img, "field 'rvGridImg'", RecyclerView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.ll_edit_deleted = Utils.findRequiredViewAsType(source, R.id.ll_edit_deleted, "field 'll_edit_deleted'", LinearLayout.class);
        // For each clickable view, the same found view is cast into the field, saved in a view_
        // reference and given a listener; the saved reference is what lets unbind remove the
        // listener later.
        view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onClick'");
        target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
        view_tv_join = view;
        // The anonymous listener holds the final target, so the tapped view keeps the activity
        // reachable until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        view_iv_delete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onClick'");
        target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
        view_iv_edit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_nick, "field 'tvNick' and method 'onClick'");
        target.tvNick = Utils.castView(view, R.id.tv_nick, "field 'tvNick'", TextView.class);
        view_tv_nick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPinglunCount = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_count, "field 'tvPinglunCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_niming, "field 'iv_niming' and method 'onClick'");
        target.iv_niming = Utils.castView(view, R.id.iv_niming, "field 'iv_niming'", ImageView.class);
        view_iv_niming = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
        target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_people_look, "field 'tv_people_look' and method 'onClick'");
        target.tv_people_look = Utils.castView(view, R.id.tv_people_look, "field 'tv_people_look'", TextView.class);
        view_tv_people_look = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.emotion_button, "field 'emotionButton' and method 'onClick'");
        target.emotionButton = Utils.castView(view, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
        view_emotion_button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Must be ClearEditText or a subclass; a plain EditText in the layout fails the cast.
        target.barEditText = Utils.findRequiredViewAsType(source, R.id.bar_edit_text, "field 'barEditText'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.bar_btn_send, "field 'barBtnSend' and method 'onClick'");
        target.barBtnSend = Utils.castView(view, R.id.bar_btn_send, "field 'barBtnSend'", Button.class);
        view_bar_btn_send = view;
        // A second tap on send that arrives before the debouncing listener re-enables itself is
        // dropped, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // NoHorizontalScrollerViewPager is a project widget; the layout must declare that class or
        // a subclass of it.
        target.vpEmotionviewLayout = Utils.findRequiredViewAsType(source, R.id.vp_emotionview_layout, "field 'vpEmotionviewLayout'", NoHorizontalScrollerViewPager.class);
        target.llEmotionLayout = Utils.findRequiredViewAsType(source, R.id.ll_emotion_layout, "field 'llEmotionLayout'", LinearLayout.class);
        // Last lookup: an exception anywhere before this leaves the activity partly bound, with
        // earlier fields set and later ones still null.
        target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventDetailsActivity target = this.target;
        // Throws when target is already null, so a second unbind fails loudly instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first; the steps below work on the local copy.
        this.target = null;

        // Nulls all 25 fields, after which any access to them in the activity sees null.
        target.recyclerView = null;
        target.rvGridImg = null;
        target.tvStart = null;
        target.ll_edit_deleted = null;
        target.tvJoin = null;
        target.iv_delete = null;
        target.iv_edit = null;
        target.tvContent = null;
        target.tvTime = null;
        target.tvAddress = null;
        target.tvNick = null;
        target.tvPinglunCount = null;
        target.iv_niming = null;
        target.ll_layout = null;
        target.ll_parent = null;
        target.tv_people_look = null;
        target.emptyView = null;
        target.scroll = null;
        target.llComment = null;
        target.emotionButton = null;
        target.barEditText = null;
        target.barBtnSend = null;
        target.vpEmotionviewLayout = null;
        target.llEmotionLayout = null;
        target.ivTeacher = null;

        // Listeners are removed in a different order than they were added; each removal stands
        // alone, so the order does not matter.
        view_tv_nick.setOnClickListener(null);
        // Each view_ reference is nulled right after its listener is cleared, so this object keeps
        // no view alive.
        view_tv_nick = null;
        view_tv_join.setOnClickListener(null);
        view_tv_join = null;
        view_emotion_button.setOnClickListener(null);
        view_emotion_button = null;
        view_bar_btn_send.setOnClickListener(null);
        view_bar_btn_send = null;
        view_iv_delete.setOnClickListener(null);
        view_iv_delete = null;
        view_iv_edit.setOnClickListener(null);
        view_iv_edit = null;
        view_tv_people_look.setOnClickListener(null);
        view_tv_people_look = null;
        view_iv_niming.setOnClickListener(null);
        view_iv_niming = null;
    }
}
