/*
 * Fills a row for each recommended course, at most four rows, with its name, a rounded cover with
 * a placeholder colour, a price and a VIP badge. The price area is decided in stages: isFree 1,
 * then a price of zero or less, then a positive price with an optional preferential price. The
 * badge image follows isVipFree only in that last stage.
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

class CourseRecoAdapter(layoutResId: Int, data: List<CourseAllBean.CourseRecommend>) :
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

        // The paint flags combine strike-through with anti-aliasing. They are reapplied on each
        // bind, so a visible tv_old_price always appears crossed out.
        var paintOldPrice = holder.getView<TextView>(R.id.tv_old_price).paint
        paintOldPrice.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        if (recommend?.isFree == 1) {
            holder.setText(R.id.tv_price, "免费")
            holder.setVisible(R.id.tv_old_price, false)
            holder.setVisible(R.id.iv_vip_flag, false)
            // The early return ends the bind for free items. Their tv_price holds the free label,
            // and both the second price and the badge stay hidden.
            return
        } else {
            if (recommend?.price!! <= 0) {
                holder.setText(R.id.tv_price, "免费")
                holder.setVisible(R.id.tv_old_price, false)
                holder.setVisible(R.id.iv_vip_flag, false)
            } else {
                // Example: price 50 with preferentialPrice 80 shows the ￥ sign plus 50, then the ￥
                // sign plus 80 crossed out. A preferentialPrice of zero or below hides
                // tv_old_price instead.
                holder.setText(R.id.tv_price, "￥" + recommend?.price.toString())
                if (recommend.preferentialPrice > 0) {
                    holder.setVisible(R.id.tv_old_price, true)
                    holder.setText(R.id.tv_old_price, "￥" + recommend.preferentialPrice.toString())
                } else {
                    holder.setVisible(R.id.tv_old_price, false)
                }
                // Only 0, 1 and 2 are handled. Another value changes neither the visibility nor
                // the image of iv_vip_flag for this row.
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
