/*
 * Binds each AlwaysAllBean's text into a price chip and styles the chip by its selected flag: a
 * blue background with color_fff text when selected, and a grey background with color_99 text
 * otherwise.
 */
package com.project.mine.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.bean.AlwaysAllBean;
import com.project.mine.R;

import java.util.List;

public class ApplyPriceAdapter extends BaseQuickAdapter<AlwaysAllBean, BaseViewHolder> {


    public ApplyPriceAdapter(int layoutResId, @Nullable List<AlwaysAllBean> data) {
        super(layoutResId, data);
    }


    //加载时 赋值

    @Override
    public void convert(BaseViewHolder helper, AlwaysAllBean item) {
        LinearLayout ll_price = helper.itemView.findViewById(R.id.ll_price);
        TextView tv_price = helper.itemView.findViewById(R.id.tv_price);

        helper.setText(R.id.tv_price, item.getText());
        // Both branches set the background and the text color, so a recycled chip never keeps the
        // style of the row it showed before.
        if (item.isSelect()) {
            ll_price.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shixin_blue));
            tv_price.setTextColor(mContext.getResources().getColor(R.color.color_fff));
        } else {
            ll_price.setBackground(mContext.getResources().getDrawable(R.drawable.bg_shixin_grey));
            tv_price.setTextColor(mContext.getResources().getColor(R.color.color_99));
        }
    }

}
