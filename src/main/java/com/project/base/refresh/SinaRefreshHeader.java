/*
 * Supplies the pull-down header by implementing IHeaderView, inflating refresh_sinaheader on the
 * first attach to a window. When a refresh starts, the arrow is hidden and the pull_refreshing
 * drawable is loaded through GlideUtils into the loading image. During release, once the pull
 * distance drops below 1, the drawable is reloaded and the arrow returns in place of the loading
 * image. onFinish signals completion at once, with no exit animation.
 */
package com.project.base.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.project.base.R;
import com.project.base.utils.GlideUtils;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * Description 头部刷新
 */
public class SinaRefreshHeader extends FrameLayout implements IHeaderView {

    public ImageView lV, aV;
    public TextView tV;
    public View hV;
    public Context c;

    @Override
    public void reset() {

    }

    @Override
    public View getView() {
        return this;
    }

    public SinaRefreshHeader(@NonNull Context context) {
        super(context);
        c = context;
    }

    public SinaRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        c = context;
    }


    /**
     * aV and lV are assigned only in onAttachedToWindow, so calling this before the first attach
     * throws NullPointerException.
     */
    @Override
    public void startAnim(float distance, float offsetRate) {
        aV.setVisibility(View.GONE);
        lV.setVisibility(View.VISIBLE);
        GlideUtils.getInstance().loadResourceImageWithDialog(c, R.drawable.pull_refreshing, lV);
    }

    @Override
    public void onPullReleasing(float distance, float offsetRate, float height) {
        // Acts only when the header has almost fully retracted. For example, a distance of 0.4
        // enters this branch, and 12 does not.
        if (distance < 1) {
            GlideUtils.getInstance().loadResourceImageWithDialog(c, R.drawable.pull_refreshing, lV);
            // The visibility check makes the arrow-for-loading swap happen once per release,
            // though the drawable is reloaded on every qualifying call.
            if (aV.getVisibility() == View.GONE) {
                aV.setVisibility(View.VISIBLE);
                lV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPullingDown(float distance, float offsetRate, float extendHeight) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Inflating only while hV is null keeps a re-attach from adding a second header layout.
        if (hV == null) {
            hV = View.inflate(getContext(), R.layout.refresh_sinaheader, null);
            aV = hV.findViewById(R.id.iv_arrow);
            tV = hV.findViewById(R.id.tv);
            lV = hV.findViewById(R.id.iv_loading);
            addView(hV);
        }
    }

    @Override
    public void onFinish(OnAnimEndListener listener) {
        // Calling the listener immediately ends the finish phase without any header animation.
        listener.onAnimEnd();
    }
}
