/*
 * Supplies each page view for an MZBanner. createView inflates the banner item layout and keeps
 * its ImageView, and onBind then loads the bean's img into that view through GlideUtils.
 * createView must therefore run before onBind.
 */
package com.project.jifu.activity.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.project.base.utils.GlideUtils
import com.project.jifu.R
import com.project.jifu.bean.HomeBean

class BannerViewHolder : com.zhouwei.mzbanner.holder.MZViewHolder<HomeBean> {
    var imageView: ImageView? = null

    override fun onBind(context: Context, position: Int, bean: HomeBean) {
        GlideUtils.getInstance()
                .loadCroppedRoundImage(context, bean.img, imageView, 3, R.color.color_f5)
    }

    override fun createView(context: Context?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_banner, null)
        imageView = view.findViewById(R.id.iv_mage)
        return view
    }
}
