// Stand-in for XTabLayout com.androidkun.xtablayout.XTabLayout: material's TabLayout whose tabs and listener use the XTabLayout types.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * All of the work is material's {@link TabLayout}. Every tab this layout makes is an
 * {@link XTabLayout.Tab}, so {@link #getTabAt(int)} hands one back and an
 * {@link XTabLayout.OnTabSelectedListener} (given to the inherited setOnTabSelectedListener or
 * addOnTabSelectedListener) receives them.
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class Tab extends TabLayout.Tab {
    }

    public interface OnTabSelectedListener extends BaseOnTabSelectedListener<Tab> {
    }

    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    /** A fresh tab every time: TabLayout's shared pool may hold plain tabs of other layouts. */
    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    /** Tabs of this layout stay out of the shared pool, so plain layouts never receive them. */
    @Override
    protected boolean releaseFromTabPool(TabLayout.Tab tab) {
        return false;
    }
}
