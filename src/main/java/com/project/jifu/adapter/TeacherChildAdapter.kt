/*
 * Binds each TeacherHistoryBean.Data as a timeline row showing the course name and update time,
 * with a connecting line under every row except the last.
 */
package com.project.jifu.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.jifu.R
import com.project.jifu.bean.TeacherHistoryBean

class TeacherChildAdapter(layoutResId: Int, data: MutableList<TeacherHistoryBean.Data>) :
    BaseQuickAdapter<TeacherHistoryBean.Data, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: TeacherHistoryBean.Data) {
        holder.setText(R.id.accept_station_tv, item.courseName)
        val lineView = holder.itemView.findViewById<View>(R.id.time_line_view)!!
        val position = holder.adapterPosition
        holder.setText(R.id.accept_time_tv, item.updateTime)
        // the last entry hides its connecting time line
        if (position == data.size - 1) {
            lineView.visibility = android.view.View.GONE
        } else {
            // Set explicitly because a recycled row may still carry GONE from an earlier last
            // position; with 3 entries, only position 2 hides the line.
            lineView.visibility = android.view.View.VISIBLE
        }
    }


}
