/*
 * Binds redeemed course rows: the image, name, lecturer and labels, plus the formatted redemption
 * time only when convertMode is 2.
 */
package com.project.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.utils.DataUtils;
import com.project.base.utils.GlideUtils;
import com.project.mine.R;
import com.project.mine.bean.MineConversionBeanItem;

import java.util.List;

public class MineCovRecordAdapter extends BaseQuickAdapter<MineConversionBeanItem, BaseViewHolder> {


    public final int convertMode;

    public MineCovRecordAdapter(int layoutResId, @Nullable List<MineConversionBeanItem> data, int convertMode) {
        super(layoutResId, data);
        this.convertMode = convertMode;
    }

    @Override
    public void convert(BaseViewHolder helper, MineConversionBeanItem item) {
        ImageView iv_img = helper.itemView.findViewById(R.id.iv_img);
        GlideUtils.getInstance().loadImageSimple(mContext, item.getCourseImg(), iv_img);
        helper.setText(R.id.tv_name, item.getCourseName());
        helper.setText(R.id.tv_lecturer_name, "讲师：" + item.getLecturerName());
        if (!TextUtils.isEmpty(item.getLabelName())) {
            // Label commas are shown as bars, so "A,B" becomes "A|B". An empty or null label
            // leaves tv_level with whatever it showed before.
            String replace = item.getLabelName().replace(",", "|");
            helper.setText(R.id.tv_level, replace);
        }

        // For any other mode tv_time is not set here, so it keeps the layout's text or a recycled
        // value.
        if (convertMode == 2) {
            helper.setText(R.id.tv_time, "兑换时间：" + DataUtils.formatDate(Long.valueOf(item.getConvertTime())));
        }
    }
}
