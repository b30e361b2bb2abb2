/*
 * Binds each credit shop item row: loads the item picture as a cropped rounded image, then shows
 * the item name and price as text.
 */
package com.project.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.utils.GlideUtils
import com.project.mine.R
import com.project.mine.bean.MineBean

/**
 * 积分商城商品列表
 */
class CreditShopAdapter(layoutResId: Int, data: MutableList<MineBean>) : BaseQuickAdapter<MineBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, bean: MineBean) {
        // The image view is looked up on every bind, and loading goes through the shared
        // GlideUtils instance with the adapter's mContext.
        GlideUtils.getInstance().loadCroppedRoundImage(mContext, bean.shopItemPicture, holder.getView<ImageView>(R.id.iv_img), 5, R.color.color_f5)
        // setText returns the holder, so the name and price calls chain.
        holder.setText(R.id.tv_name, bean.itemName)
                .setText(R.id.tv_fenshu, bean.itemPrice.toString())

    }
}
