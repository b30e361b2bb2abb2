/*
 * Binds each event to a row showing its title, its begin time after a fixed label, and the first
 * picture from its comma-separated picture list, drawn as a cropped round-cornered image.
 */
package com.project.circles.event.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.app.MyApp
import com.project.base.utils.GlideUtils
import com.project.circles.R
import com.project.circles.bean.CircleEventBean

class CircleHuoDongAdapter(layoutResId: Int, data: List<CircleEventBean>)
    : BaseQuickAdapter<CircleEventBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CircleEventBean) {
        helper.setText(R.id.tv_name, item.getTitle())
        helper.setText(R.id.tv_time, "活动时间:${item.getBeginTime()}")

        val qzHdDescPic = item.getQzHdDescPic()
        if (qzHdDescPic != null) {
            // Splitting "a.jpg,b.jpg" gives a.jpg as imgs[0]. A value with no comma yields itself
            // as the only element.
            val imgs = qzHdDescPic.split(",".toRegex())
            GlideUtils.getInstance().loadCroppedRoundImage(MyApp.getInstance(), imgs[0], helper.getView(R.id.iv_img), 5, R.color.color_f5)
        }


    }
}
