/*
 * Binds the topic screen's tab strip, its pager and three clickable views into the fragment. Taps
 * on the attention label, the find-topic label and the release icon all go to the fragment's
 * single onClick, which has to tell them apart by view id. Each clicked view is also held here, so
 * unbind can remove its listener after clearing the fragment's fields; a second unbind throws.
 */
package com.project.circles.topic.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.project.circles.R;

/**
 * Binds TopicFragment's views and click handlers; unbind() reverses every step done in the constructor.
 */
public class TopicFragment_ViewBinding implements Unbinder {
    public TopicFragment target;

    /**
     * These are kept apart from the fragment's fields because unbind nulls those first and still
     * needs the views to detach their listeners.
     */
    public View view_tv_attention;
    public View view_tv_find_topic;
    public View view_iv_release;

    @UiThread
    public TopicFragment_ViewBinding(final TopicFragment target, View source) {
        this.target = target;

        View view;
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // Throws if tv_attention is missing; castView then throws if that view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onClick'");
        target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        view_tv_attention = view;
        // Taps in quick succession are filtered by DebouncingOnClickListener before the fragment's
        // onClick sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The local view variable is reused for each clickable view; the previous one is already
        // saved in its own field.
        view = Utils.findRequiredView(source, R.id.tv_find_topic, "field 'tvFindTopic' and method 'onClick'");
        target.tvFindTopic = Utils.castView(view, R.id.tv_find_topic, "field 'tvFindTopic'", TextView.class);
        view_tv_find_topic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_release, "field 'ivRelease' and method 'onClick'");
        target.ivRelease = Utils.castView(view, R.id.iv_release, "field 'ivRelease'", ImageView.class);
        view_iv_release = view;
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
        TopicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the field resets makes any later unbind fail at the check above.
        this.target = null;

        target.tab = null;
        target.viewPager = null;
        target.tvAttention = null;
        target.tvFindTopic = null;
        target.ivRelease = null;

        // Detaching the listeners releases the anonymous classes that capture the fragment.
        view_tv_attention.setOnClickListener(null);
        view_tv_attention = null;
        view_tv_find_topic.setOnClickListener(null);
        view_tv_find_topic = null;
        view_iv_release.setOnClickListener(null);
        view_iv_release = null;
    }
}
