/*
 * Builds one page of the emotion panel. The fragment reads its emotion type from its arguments and
 * splits the classic emotion names into grids of up to twenty emotions. It shows those grids as
 * the pages of an inner ViewPager through GridPagerAdapter. Each grid's taps go to the item click
 * listener that GlobalOnItemClickManagerUtils makes for that type.
 */
package com.project.base.widgets.emotionkeyboardview.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.project.base.R;
import com.project.base.utils.EmotionUtils;
import com.project.base.utils.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;
import java.util.List;

import app.emotion.adapter.EmotionAdapter;

/**
 * 表情面板的一页：表情按 7 列 3 行分页显示，每页最后一格为删除键。
 * A tap goes through GlobalOnItemClickManagerUtils into the edit text the screen set there.
 */
public class EmotiomComplateFragment extends Fragment {
    public static final String EMOTION_TYPE = "emotion_type";
    private static final int COLUMNS = 7;
    private static final int ROWS = 3;

    public int emotionType;
    public ViewPager emotionPager;

    /**
     * The type goes into the arguments Bundle, which survives the fragment being recreated; a
     * plain field set here would not.
     */
    public static EmotiomComplateFragment newInstance(int emotionType) {
        Bundle bundle = new Bundle();
        bundle.putInt(EMOTION_TYPE, emotionType);
        EmotiomComplateFragment fragment = new EmotiomComplateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_complate_emotion, container, false);
        // Missing arguments or a missing key both fall back to the classic type.
        emotionType = getArguments() == null ? EmotionUtils.EMOTION_CLASSIC_TYPE
                : getArguments().getInt(EMOTION_TYPE, EmotionUtils.EMOTION_CLASSIC_TYPE);
        emotionPager = rootView.findViewById(R.id.vp_complate_emotion_layout);
        emotionPager.setAdapter(new GridPagerAdapter(createGridViews()));
        return rootView;
    }

    /**
     * One grid per COLUMNS * ROWS - 1 emotions (the last cell of each grid is the delete key).
     * Cells are square and fill the screen width with equal gaps.
     */
    private List<View> createGridViews() {
        int spacing = (int) (12 * getResources().getDisplayMetrics().density);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Seven cells and eight gaps share the width: at density 2 the gap is 24 px, so a 1080 px
        // screen gives (1080 - 192) / 7 = 126 px per cell, with the fraction dropped.
        int itemSize = (screenWidth - spacing * (COLUMNS + 1)) / COLUMNS;
        List<String> names = new ArrayList<>(EmotionUtils.EMOTION_CLASSIC_MAP.keySet());
        // With 20 per page, 45 names give pages of 20, 20 and 5.
        int perPage = COLUMNS * ROWS - 1;
        List<View> grids = new ArrayList<>();
        // With no names the loop makes no grids and the pager has no pages.
        for (int start = 0; start < names.size(); start += perPage) {
            List<String> pageNames = names.subList(start, Math.min(start + perPage, names.size()));
            GridView gridView = new GridView(getContext());
            gridView.setNumColumns(COLUMNS);
            gridView.setPadding(spacing, spacing, spacing, spacing);
            gridView.setHorizontalSpacing(spacing);
            gridView.setVerticalSpacing(spacing);
            // A transparent selector hides the default highlight behind a tapped cell.
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // Each adapter gets its own copy of the page's names rather than the subList view onto
            // the whole list.
            gridView.setAdapter(new EmotionAdapter(getContext(), new ArrayList<>(pageNames), itemSize, emotionType));
            gridView.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).createItemClickListener(emotionType));
            grids.add(gridView);
        }
        return grids;
    }

    /**
     * Shows the given views as pages.
     */
    public static class GridPagerAdapter extends PagerAdapter {
        /**
         * The same View objects are added back on each instantiation, so destroyItem must remove
         * each one before it can be added again.
         */
        public List<View> views;

        public GridPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page item is its view itself, so an identity comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
