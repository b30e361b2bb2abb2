/*
 * Fills each row with a MineBean's name in item_tv_money and its credit in tv_credit, using the
 * layout id given to the constructor.
 */
package com.project.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.mine.R;
import com.project.mine.bean.MineBean;

import java.util.List;

public class CreditExplatinAdapter extends BaseQuickAdapter<MineBean, BaseViewHolder> {


    public CreditExplatinAdapter(int layoutResId, @Nullable List<MineBean> data) {
        super(layoutResId, data);

    }


    //加载时 赋值

    @Override
    public void convert(BaseViewHolder helper, MineBean item) {

        helper.setText(R.id.item_tv_money,item.getName());
        helper.setText(R.id.tv_credit,item.getCredit());

    }

}
