// Stand-in for BGABanner cn.bingoogolapple.bgabanner.BGABanner: a pager of image pages with an optional enter/skip view for guide screens.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link ViewPager} filling the view, one page per model, and a caption line at the bottom that
 * shows the current page's tip (hidden while the tip is empty). Pages are {@link ImageView}s
 * filled by the {@link Adapter}. When an enter view is set, it is shown on the last page only and
 * the skip view on every other page; a click on either calls the {@link GuideDelegate}.
 */
public class BGABanner extends FrameLayout {
    private final ViewPager viewPager;
    private final TextView tipView;
    private final List<View> pages = new ArrayList<>();
    private List<?> models = new ArrayList<>();
    private List<String> tips;
    private Adapter adapter;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private View enterView;
    private View skipView;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setGravity(Gravity.CENTER);
        tipView.setVisibility(GONE);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePageViews();
            }
        });
    }

    /** Fills each page's view with its model; it runs when the pager creates the page. */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    /** Told when the enter or the skip view is clicked. */
    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    /** One ImageView page per model; tips (may be null) pairs a caption with each page by index. */
    public void setData(List<?> models, List<String> tips) {
        this.models = models == null ? new ArrayList<>() : models;
        this.tips = tips;
        pages.clear();
        for (int i = 0; i < this.models.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pages.add(imageView);
        }
        viewPager.setAdapter(new PageAdapter());
        viewPager.setCurrentItem(0, false);
        updatePageViews();
    }

    /** Replaces the listener given before, if any; it hears the inner pager's page changes. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (onPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(onPageChangeListener);
        }
        onPageChangeListener = listener;
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    /**
     * Looks both views up by id in the layout this banner sits in (id 0: no such view), hooks
     * their clicks to the delegate and shows them according to the current page.
     */
    public void setEnterSkipViewIdAndDelegate(int enterResId, int skipResId, GuideDelegate delegate) {
        View root = getRootView();
        enterView = enterResId == 0 ? null : root.findViewById(enterResId);
        skipView = skipResId == 0 ? null : root.findViewById(skipResId);
        OnClickListener click = v -> {
            if (delegate != null) {
                delegate.onClickEnterOrSkip();
            }
        };
        if (enterView != null) {
            enterView.setOnClickListener(click);
        }
        if (skipView != null) {
            skipView.setOnClickListener(click);
        }
        updatePageViews();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private void updatePageViews() {
        int position = viewPager.getCurrentItem();
        boolean last = position == pages.size() - 1;
        if (enterView != null) {
            enterView.setVisibility(last ? VISIBLE : GONE);
        }
        if (skipView != null) {
            skipView.setVisibility(last ? GONE : VISIBLE);
        }
        String tip = tips != null && position < tips.size() ? tips.get(position) : null;
        tipView.setText(tip);
        tipView.setVisibility(tip == null || tip.isEmpty() ? GONE : VISIBLE);
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            if (adapter != null) {
                adapter.fillBannerItem(BGABanner.this, page, models.get(position), position);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
