/*
 * Renders CourseListBean items in two layouts, chosen per item by its itemType. Type 1 is a course
 * card with a rounded image, labels, current and old prices, and a learner count. Type 2 is a
 * compact entry with an image, a name and a formatted update time. The init block installs the
 * type delegate and registers both layouts when the adapter is built. convert then branches on the
 * holder's view type, so each row only touches views from its own layout.
 */
package com.project.courses.adapter

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.project.base.utils.DataUtils
import com.project.base.utils.GlideUtils
import com.project.courses.R
import com.project.courses.bean.CourseListBean

class CourseColumAdapter(list: MutableList<CourseListBean>) :
    BaseQuickAdapter<CourseListBean, BaseViewHolder>(list) {

    /**
     * This runs in the constructor, so the delegate and its type-to-layout mapping exist before
     * the first row binds. Only itemType values 1 and 2 get a layout here.
     */
    init {
        multiTypeDelegate = object : MultiTypeDelegate<CourseListBean>() {
            override fun getItemType(bean: CourseListBean): Int {
                return bean.itemType
            }
        }
        //注册布局
        multiTypeDelegate.registerItemType(
            1,
            R.layout.course_item_classify_new
        )
            .registerItemType(
                2,
                R.layout.course_item_news_more
            )
    }

    override fun convert(helper: BaseViewHolder, bean: CourseListBean) {
        when (helper.itemViewType) {
            1 -> {
                GlideUtils.getInstance().loadCroppedRoundImage(
                    mContext,
                    bean.courseImg,
                    helper.getView(R.id.iv_img),
                    5,R.color.color_f5
                )
                helper.setText(R.id.tv_name, bean.courseName)
                // Commas in the label string become pipe separators, so "A,B" shows as "A | B". A
                // null labelName sets null text.
                helper.setText(R.id.tv_lable, bean.labelName?.replace(",", " | "))
                helper.setText(R.id.tv_price, "￥" + bean.price)
                val tv = helper.getView<TextView>(R.id.tv_old_price)
                // Assigning flags replaces any existing paint flags with strikethrough plus
                // anti-aliasing, so the old price shows crossed out.
                tv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                helper.setText(R.id.tv_old_price, "￥" + bean.preferentialPrice)
                helper.setText(R.id.tv_count_people, bean.clickCount.toString() + " 人学习")
                // Any isFree value other than 1 counts as paid: the old price and badge are shown,
                // and isVipFree picks the badge. Values 0 and 2 use different images, while 1 or
                // any other value hides it. When isFree is 1, both views are hidden and the price
                // text set above is overwritten with the literal "免费".
                if (bean.isFree != 1) {
                    helper.setVisible(R.id.iv_flag, true)
                    helper.setVisible(R.id.tv_old_price, true)
                    when (bean.isVipFree) {
                        0 -> {
                            helper.setImageResource(R.id.iv_flag, R.mipmap.course_lits_vip_flag_2)
                            helper.setVisible(R.id.iv_flag, true)
                        }
                        1 -> helper.setVisible(R.id.iv_flag, false)
                        2 -> {
                            helper.setImageResource(R.id.iv_flag, R.mipmap.course_lits_vip_flag_1)
                            helper.setVisible(R.id.iv_flag, true)
                        }
                        else -> {
                            helper.setVisible(R.id.iv_flag, false)
                        }
                    }
                } else {
                    helper.setVisible(R.id.iv_flag, false)
                    helper.setVisible(R.id.tv_old_price, false)
                    helper.setText(R.id.tv_price, "免费")
                }
            }
            // The compact layout uses its own view ids (course_iv_img, course_tv_name) rather than
            // the card's ids.
            2 -> {
                GlideUtils.getInstance().loadImageSimple(
                    mContext,
                    bean.courseImg, helper.getView(R.id.course_iv_img)
                )
                helper.setText(R.id.course_tv_name, bean.courseName.toString())
                helper.setText(R.id.tv_time, DataUtils.formatTime(bean.updateTime))
            }
        }
    }
}
