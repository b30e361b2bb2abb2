/*
 * Binds activity entries: each row shows the title, the start time after a fixed prefix, and only
 * the first URL of the comma-separated picture string as a cropped image with rounded corners.
 */
package com.project.circles.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.utils.GlideUtils
import com.project.circles.R
import com.project.circles.bean.CircleEventBean

/**
 * describe：圈子--活动
 */

class CircleEventAdapter(layoutResId: Int, data: MutableList<CircleEventBean>) : BaseQuickAdapter<CircleEventBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder, bean: CircleEventBean) {
        val ivImg = helper.itemView.findViewById<ImageView>(R.id.iv_img)


        helper.setText(R.id.tv_name, bean.title).setText(R.id.tv_time,"活动时间: "+bean.beginTime)
        // qzHdDescPic must not be null here; split always returns at least one element, so list[0]
        // exists, and "a.jpg,b.jpg" shows a.jpg.
        val list = mutableListOf(*bean.qzHdDescPic!!.split(",".toRegex()).toTypedArray())

        GlideUtils.getInstance().loadCroppedRoundImage(mContext, list[0], ivImg, 5, R.color.color_f5)


    }
}
