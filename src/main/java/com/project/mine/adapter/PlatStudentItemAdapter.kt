/*
 * Binds each learned-course row from MineComPanyBean: cover image, course name, labels, creation
 * date, learner count and lecturer name.
 */
package com.project.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.R
import com.project.base.utils.DataUtils
import com.project.base.utils.GlideUtils
import com.project.mine.bean.MineComPanyBean

/**
 * 已学课程
 */
class PlatStudentItemAdapter(layoutResId: Int, data: MutableList<MineComPanyBean>) : BaseQuickAdapter<MineComPanyBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, bean: MineComPanyBean) {
        // The ids here resolve through the imported com.project.base.R, not the mine module's R.
        var mIvTop=holder.itemView.findViewById<ImageView>(R.id.iv_img)
        GlideUtils.getInstance().loadImageSimple(mContext,bean.courseImg,mIvTop)
        holder.setText(R.id.tv_name, bean.courseName)
        // Comma-separated labels are shown with bars, e.g. "Java,Android" becomes "Java |
        // Android"; a null labelName skips replace and passes null.
        holder.setText(R.id.tv_level, bean.labelName?.replace(",", " | "))
        holder.setText(R.id.tv_time,DataUtils.formatDate(bean.createTime))
        // clickCount serves as the learner count, with "人学习" appended.
        holder.setText(R.id.tv_count_people,bean.clickCount.toString()+"人学习")
        holder.setText(R.id.tv_people,"讲师："+bean.lecturerName)
    }
}
