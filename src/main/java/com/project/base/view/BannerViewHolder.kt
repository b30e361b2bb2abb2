/*
 * Builds and fills one page of an MZBanner: createView inflates the item layout and keeps its
 * image view in a field, and onBind then loads the bean's image URL into it with rounded corners
 * and a grey placeholder.
 */
package com.project.base.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.project.base.R
import com.project.base.bean.BannerBean
import com.project.base.utils.GlideUtils

/**
 * describe：Banner的ViewHolder
 */

class BannerViewHolder : com.zhouwei.mzbanner.holder.MZViewHolder<BannerBean> {


    var imageView: ImageView? = null

    override fun createView(context: Context?): View {
        //新建ItemView
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_big_banner, null)
        imageView = view.findViewById<ImageView>(R.id.iv_mage)
        return view
    }

    /**
     * Depends on createView having run first on this holder, since imageView stays null until
     * then.
     */
    override fun onBind(context: Context, i: Int, data: BannerBean) {
        //显示图片
        GlideUtils.getInstance()
            .loadRoundImageWithPlaceholder(context, data.img, imageView, 5, R.color.color_f5)
    }

}
