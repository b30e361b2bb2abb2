/*
 * Shows at most four recommended courses, each with a name, a rounded cover, a price label, an
 * optional second price and a VIP badge. convert settles the price area in order. Items with
 * isFree 1 show the free label and hide the second price and the badge. Items with a price of zero
 * or less get the same result. All other items show the price, the preferential price when it is
 * positive, and a badge chosen by isVipFree.
 */
package com.project.jifu.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.bean.CourseAllBean
import com.project.base.utils.GlideUtils
import com.project.jifu.R

class CourseNewsAdapter(layoutResId: Int, data: List<CourseAllBean.CourseRecommend>) :
    BaseQuickAdapter<CourseAllBean.CourseRecommend, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, recommend: CourseAllBean.CourseRecommend) {
        holder.setText(R.id.item_tv_course, recommend?.courseName)
        GlideUtils.getInstance().loadRoundImageWithPlaceholder(
            mContext,
            recommend?.courseImg,
            holder.getView<ImageView>(R.id.iv_course),
            3,
            R.color.color_f5
        )
        // The strike-through flag is set on every bind, so tv_old_price is drawn struck through
        // whenever it is visible, including on recycled rows.
        var paintOldPrice = holder.getView<TextView>(R.id.tv_old_price).paint
        paintOldPrice.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        if (recommend?.isFree == 1) {
            holder.setText(R.id.tv_price, "免费")
            holder.setVisible(R.id.tv_old_price, false)
            holder.setVisible(R.id.iv_vip_flag, false)
            // Returning here skips the price and badge logic below. The visible result is the same
            // as in the zero-price branch.
            return
        } else {
            if (recommend?.price!! <= 0) {
                holder.setText(R.id.tv_price, "免费")
                holder.setVisible(R.id.tv_old_price, false)
                holder.setVisible(R.id.iv_vip_flag, false)
            } else {
                // Example: isFree 0, price 99 and preferentialPrice 129 show the ￥ sign plus 99 in
                // tv_price and the ￥ sign plus 129, struck through, in tv_old_price. With
                // preferentialPrice 0, the second label is hidden.
                holder.setText(R.id.tv_price, "￥" + recommend?.price.toString())
                if (recommend.preferentialPrice > 0) {
                    holder.setVisible(R.id.tv_old_price, true)
                    holder.setText(R.id.tv_old_price, "￥" + recommend.preferentialPrice.toString())
                } else {
                    holder.setVisible(R.id.tv_old_price, false)
                }
                // Values 0 and 2 each show the badge with a different image, and 1 hides it. Any
                // other value leaves the badge as an earlier bind of this view left it.
                when (recommend?.isVipFree) {
                    0 -> {
                        holder.setVisible(R.id.iv_vip_flag, true)
                        holder.setImageResource(R.id.iv_vip_flag, R.mipmap.course_vip_free_flag)

                    }
                    1 -> {
                        holder.setVisible(R.id.iv_vip_flag, false)
                    }
                    2 -> {
                        holder.setVisible(R.id.iv_vip_flag, true)
                        holder.setImageResource(R.id.iv_vip_flag, R.mipmap.course_vip_flag)
                    }
                }
            }
        }
    }

    /**
     * At most four rows; fewer when the list is shorter.
     */
    override fun getItemCount(): Int {
        return minOf(4, data.size)
    }
}
