/*
 * Single-choice list of NameIdBean options: each row shows the name and activates its icon when
 * the bean's flag is set. Tapping a row clears the flag on every bean, sets it on the tapped one,
 * and resubmits the list so all rows redraw.
 */
package com.project.base.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.R;
import com.project.base.bean.NameIdBean;

import java.util.List;

public class DialogReportAdapter extends BaseQuickAdapter<NameIdBean, BaseViewHolder> {

    public List<NameIdBean> beans;

    public DialogReportAdapter(int layoutResId, @Nullable List<NameIdBean> data) {
        super(layoutResId, data);
        this.beans = data;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NameIdBean item) {
        helper.setText(R.id.item_tv_name, item.getName());
        ImageView imageView = helper.itemView.findViewById(R.id.icon_report_type);
        if (item.isDanSelect()) {
            imageView.setActivated(true);
        } else {
            imageView.setActivated(false);
        }
        helper.itemView.setOnClickListener(v -> {
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).setDanSelect(false);
            }
            beans.get(helper.getAdapterPosition()).setDanSelect(true);
            // Rebinding every row is what turns off the icon of the previously chosen option.
            setList(beans);
        });
    }

    public void setList(List<NameIdBean> list) {
        beans =list;
        setNewData(list);
    }
}
