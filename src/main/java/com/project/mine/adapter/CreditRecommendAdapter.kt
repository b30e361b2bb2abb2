/*
 * Binds each credit recommendation row of MineBean: the name, the credit text with its unit word
 * swapped plus the examine value, and a formatted creation date.
 */
package com.project.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.utils.DataUtils
import com.project.mine.R
import com.project.mine.bean.MineBean

/**
 * 积分推荐记录
 */
class CreditRecommendAdapter(layoutResId: Int, data: MutableList<MineBean>) :
    BaseQuickAdapter<MineBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, bean: MineBean) {
        // credit must be non-null here, since !! throws otherwise; "学分" becomes "积分", so "5学分"
        // shows as "5积分", two spaces, then examine.
        holder.setText(R.id.item_tv_money, bean.name)
            .setText(
                R.id.item_tv_credit,
                bean.credit!!.replace("学分", "积分") + "  " + bean.examine
            )
            .setText(R.id.item_tv_time, DataUtils.formatDate(bean.createTime))
    }
}
