/*
 * Turns each CircleSearchBean.CircleSearchBeanItem in the given list into one AdapterView row that
 * shows its name; the list is held, not copied, so its size and order are the rows.
 */
package com.project.circles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.project.circles.R;
import com.project.circles.bean.CircleSearchBean;

import java.util.List;

/**
 * @explain 圈子搜索-输入时的联想词
 */
public class CircleHistorySearchAdapter extends BaseAdapter {
    public Context context;
    public List<CircleSearchBean.CircleSearchBeanItem> items;

    public CircleHistorySearchAdapter(Context context, List<CircleSearchBean.CircleSearchBeanItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list throws here, so pass an empty list when there are no rows.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // attachToRoot is false because the AdapterView adds the row itself; the parent only
            // supplies layout params.
            view = LayoutInflater.from(context).inflate(R.layout.circle_item_search_history, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tv)).setText(items.get(i).getName());
        return view;
    }
}
