/*
 * Supplies the footer for the refresh layout by implementing IBottomView. The first attach to a
 * window inflates refresh_footer and finds its loading, end and error views. While the footer is
 * pulled, released or loading, only the loading indicator shows. When loading finishes, the end
 * view is shown if the caller has set the status to THE_END through setmStatus; otherwise all
 * three indicators are hidden.
 */
package com.project.base.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.project.base.R;

/**
 * Description 脚部刷新
 */
public class LoadBottomView extends FrameLayout implements com.lcodecore.tkrefreshlayout.IBottomView {

    public Context c;
    public View cv_;
    public ProgressBar lV;
    public TextView eV;
    public TextView teV;
    /**
     * Stays null until setmStatus is called. onFinish treats null like any status other than
     * THE_END.
     */
    public LoadStatus s;

    @Override
    public void reset() {

    }

    public enum LoadStatus {
        /**
         * GONE-隐藏 LOADING-加载中  THE_END-大尾巴 ERROR-加载失败、网络错误
         */
        GONE, LOADING, ERROR, THE_END
    }

    public LoadBottomView(@NonNull Context context) {
        super(context);
        c = context;
    }

    @Override
    public void startAnim(float distance, float offsetRate) {
        // The indicator views are null until onAttachedToWindow inflates them, so this and the
        // other pull callbacks throw NullPointerException if they run before the first attach.
        lV.setVisibility(View.VISIBLE);
        teV.setVisibility(GONE);
        eV.setVisibility(GONE);
    }

    @Override
    public void onPullingUp(float distance, float offsetRate, float height) {
        lV.setVisibility(View.VISIBLE);
        teV.setVisibility(GONE);
        eV.setVisibility(GONE);
    }

    @Override
    public void onPullReleasing(float distance, float offsetRate, float extendHeight) {
        lV.setVisibility(View.VISIBLE);
        teV.setVisibility(GONE);
        eV.setVisibility(GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    public LoadStatus getmStatus() {
        return s;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Prevents a second copy of the footer from being inflated and added when the view is
        // detached and attached again.
        if (cv_ == null) {
            LayoutInflater lI = LayoutInflater.from(c);
            // Inflating with a null root means the layout's root element does not get layout
            // params from a parent during inflation.
            cv_ = lI.inflate(R.layout.refresh_footer, null);
            lV = cv_.findViewById(R.id.loadingView);
            teV = cv_.findViewById(R.id.theEndView);
            eV = cv_.findViewById(R.id.errorView);
            addView(cv_);
        }
    }

    @Override
    public void onFinish() {
        // Only THE_END leaves an indicator visible after loading; every other status, including
        // null, hides all three.
        if (s == LoadStatus.THE_END) {
            lV.setVisibility(View.GONE);
            teV.setVisibility(VISIBLE);
            eV.setVisibility(View.GONE);
        } else {
            lV.setVisibility(View.GONE);
            teV.setVisibility(GONE);
            eV.setVisibility(GONE);
        }
    }

    public LoadBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        c = context;
    }


    public void setmStatus(LoadStatus s) {
        this.s = s;
    }
}
