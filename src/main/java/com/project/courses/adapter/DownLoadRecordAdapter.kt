/*
 * Binds download-record rows from CourseFileGroupBean items. Each row shows the course name, the
 * update time formatted by DataUtils, labels with commas shown as " | ", a nickname, a learner
 * count, and a rounded cover image loaded through GlideUtils with color_f5 as its placeholder
 * color.
 */
package com.project.courses.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.utils.DataUtils
import com.project.base.utils.GlideUtils
import com.project.courses.R
import com.project.courses.bean.CourseFileGroupBean

class DownLoadRecordAdapter(recordItem: Int, mList: List<CourseFileGroupBean>) :
    BaseQuickAdapter<CourseFileGroupBean?, BaseViewHolder>(recordItem, mList) {

    override fun convert(helper: BaseViewHolder, bean: CourseFileGroupBean?) {
        helper.setText(R.id.tv_name, bean?.courseName)
        helper.setText(R.id.tv_time, DataUtils.formatTime(bean?.updateTime))
        helper.setText(R.id.tv_level, bean?.labelName?.replace(",", " | "))
        // Kotlin's toString on a null value returns the text "null", so a null bean or nickname
        // shows that word. The same holds for clickCount on the next line.
        helper.setText(R.id.tv_people, bean?.nickname.toString())
        helper.setText(R.id.tv_count_people, bean?.clickCount.toString() + "人学习")

        GlideUtils.getInstance().loadCroppedRoundImage(
            mContext, bean?.courseImg,
            helper.getView(R.id.iv_img), 5, R.color.color_f5
        )
    }

}
