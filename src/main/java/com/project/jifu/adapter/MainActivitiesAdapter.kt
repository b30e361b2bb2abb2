/*
 * Binds each HomeBean to a row that only shows its img as a rounded image in iv_news, using radius
 * argument 3 and the color_f5 placeholder. No text or click handling is set here.
 */
package com.project.jifu.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.utils.GlideUtils
import com.project.jifu.R
import com.project.jifu.bean.HomeBean

class MainActivitiesAdapter(layoutResId: Int, newsList: List<HomeBean>) :
    BaseQuickAdapter<HomeBean, BaseViewHolder>(layoutResId, newsList) {

    override fun convert(holder: BaseViewHolder, newsList: HomeBean) {
        GlideUtils.getInstance().loadRoundImageWithPlaceholder(
            mContext,
            newsList?.img,
            holder.getView<ImageView>(R.id.iv_news),
            3,R.color.color_f5
        )
    }
}
