/*
 * Adds an icon-and-title tab view on top of the title adapter, which still supplies the fragments,
 * page count and page titles. Icons here and the inherited titles are indexed by the same
 * position. This class only adds the context used for inflating and the icon resource ids.
 */
package com.project.base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.project.base.R;

import java.util.List;

/**
 * ViewPager 适配器：每页一个 Fragment，标签显示图标与标题（{@link #getTabView(int)}）
 */
public class BaseIconTitleFragmentAdapter extends BaseTitleFragmentAdapter {
    public Context context;
    public int[] icons;

    public BaseIconTitleFragmentAdapter(Context context, FragmentManager fm, List<Fragment> fragments, int[] icons, String[] titles) {
        super(fm, fragments, titles);
        this.context = context;
        this.icons = icons;
    }

    /**
     * 标签视图：图标 R.id.iv_tab、标题 R.id.tv_tab、选中条 R.id.iv_isSelect（由调用方设置）
     */
    public View getTabView(int position) {
        // Uses the same layout as the icon-only tabs, but the title and selection views keep their
        // inflated visibility.
        View tabView = LayoutInflater.from(context).inflate(R.layout.tab_item_icon_title, null);
        ImageView iconView = tabView.findViewById(R.id.iv_tab);
        iconView.setImageResource(icons[position]);
        TextView titleView = tabView.findViewById(R.id.tv_tab);
        // titles must be non-null and long enough for position, or this throws.
        titleView.setText(titles[position]);
        return tabView;
    }
}
