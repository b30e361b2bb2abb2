/*
 * Fills one course row per CourseAllBean. It loads the cover through GlideUtils, then sets the
 * name, tags, lecturer, formatted update time and learner count in a single chained setText call.
 */
package com.project.jifu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.bean.CourseAllBean
import com.project.base.utils.DataUtils
import com.project.base.utils.GlideUtils
import com.project.jifu.R

/**
 * 在学的录播课程：封面、名称、标签、讲师、更新时间和学习人数，与 StudentVideoAdapter 的行相同
 */
class StudyAdapter(layoutResId: Int, data: MutableList<CourseAllBean>) :
    BaseQuickAdapter<CourseAllBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, bean: CourseAllBean) {
        if (bean.courseImg != null) {
            GlideUtils.getInstance().loadImageSimple(mContext, bean.courseImg, holder.getView(R.id.iv_img))
        }
        // Tags arrive comma-joined, so "a,b" shows as "a | b". A null nickname sets empty text
        // instead of a "讲师：" prefix. A clickCount of 35 shows "35人学习".
        holder.setText(R.id.tv_name, bean.courseName)
            .setText(R.id.tv_level, bean.labelName?.replace(",", " | "))
            .setText(R.id.tv_people, if (bean.nickname != null) "讲师：" + bean.nickname else "")
            .setText(R.id.tv_time, DataUtils.formatTime(bean.updateTime))
            .setText(R.id.tv_count_people, "${bean.clickCount}人学习")
    }
}
