/*
 * Lists FileNameBean items, setting each row's tv_text view to the item's id and file name joined
 * by two spaces; the base adapter inflates each row from the layout given to the constructor.
 */
package com.project.courses.student.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.courses.R;
import com.project.courses.student.bean.FileNameBean;

import java.util.List;

public class SelectFileAdapter extends BaseQuickAdapter<FileNameBean, BaseViewHolder> {
    public SelectFileAdapter(int layoutResId, @Nullable List<FileNameBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FileNameBean item) {
        helper.setText(R.id.tv_text, item.getId() + "  " + item.getFileName());
    }
}
