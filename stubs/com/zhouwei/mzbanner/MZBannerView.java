// Stand-in for MZBannerView com.zhouwei.mzbanner.MZBannerView: an auto-advancing banner of pages built by holders.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link ViewPager} filling the view with one page per data item, and a row of dots at the
 * bottom marking the current page. Page positions are data indices (0..size-1). Between
 * {@link #start()} and {@link #pause()} the banner moves on one page every delayed time, from the
 * last page back to the first; a touch holds it until the finger lifts.
 */
public class MZBannerView extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<View> dots = new ArrayList<>();
    private int delayedTime = 3000;
    private boolean playing;
    private BannerPageClickListener bannerPageClickListener;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = pageCount();
            if (count > 1) {
                // From the last page this jumps back to page 0 without a slide; MZBannerView,
                // which loops by default, pages through repeated copies of the data, so it keeps
                // sliding onward.
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
            }
            schedule();
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The pager fills the whole view and the attributes are ignored; MZBannerView by default
        // shows the neighbouring pages at the sides with the middle one enlarged, and reads
        // attributes such as canLoop and open_mz_mode.
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        int margin = dp(8);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = margin;
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    /** Told of a click on a page, with the page's data index. */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    /** Shows the data, one page each; every page gets its own holder from the creator. */
    public <T> void setPages(List<T> datas, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        List<T> items = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View page = holder.createView(getContext());
                holder.onBind(getContext(), position, items.get(position));
                page.setOnClickListener(v -> {
                    if (bannerPageClickListener != null) {
                        bannerPageClickListener.onPageClick(v, position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        dots.clear();
        indicator.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            indicator.addView(dot, params);
            dots.add(dot);
        }
        updateDots(0);
        schedule();
    }

    /** Starts moving on by itself (again after {@link #pause()}). */
    public void start() {
        playing = true;
        schedule();
    }

    public void pause() {
        playing = false;
        removeCallbacks(advance);
    }

    /** The time each page stays before the next one, in milliseconds. */
    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
        schedule();
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        bannerPageClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(advance);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(event);
    }

    private void schedule() {
        removeCallbacks(advance);
        if (playing && pageCount() > 1) {
            postDelayed(advance, delayedTime);
        }
    }

    private int pageCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private void updateDots(int selected) {
        for (int i = 0; i < dots.size(); i++) {
            // The dots are plain white circles, half transparent when not selected; MZBannerView
            // draws its own indicator drawables, which setIndicatorRes can replace.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            dots.get(i).setBackground(circle);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
