/*
 * Shows a list of strings, one per row, by writing each into the row's tv_name text; storing and
 * refreshing the data is left to BaseQuickAdapter.
 */
package com.project.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.R;

import java.util.List;

public class CourseLenvesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CourseLenvesAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
