/*
 * Lists teacher history grouped by day. Each row shows a day title and hosts a nested RecyclerView
 * that a TeacherChildAdapter fills with that day's data. Only the first row can show the today
 * label, and setList updates dataList and the adapter's data together through setNewData.
 */
package com.project.jifu.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.utils.DataUtils
import com.project.jifu.R
import com.project.jifu.bean.TeacherHistoryBean

class CourseTeacherAdapter(layoutIdRes: Int, data: List<TeacherHistoryBean.Days>) :
    BaseQuickAdapter<TeacherHistoryBean.Days, BaseViewHolder>(layoutIdRes, data) {
    var dataList: List<TeacherHistoryBean.Days>? = null

    init {
        dataList = data
    }

    override fun convert(holder: BaseViewHolder, days: TeacherHistoryBean.Days) {
        // Only position 0 is checked against today. A matching day label at any later position
        // shows its raw day text.
        if (holder.adapterPosition == 0) {
            // last five characters of today's date, compared with the day label
            val toDayClip = DataUtils.getCurrentTime_Today().substring(DataUtils.getCurrentTime_Today().length - 5)
            if (days.day == toDayClip) {
                holder.setText(R.id.tv_title, "今天")
            } else {
                holder.setText(R.id.tv_title, days.day)
            }
        } else {
            holder.setText(R.id.tv_title, days.day)
        }

        var dataChild = days.data
        var recycle = holder.getView<RecyclerView>(R.id.recycle)
        // A new child adapter and layout manager are created on every bind, so a recycled row
        // always shows the data of the day it is now bound to.
        val adapterChild = TeacherChildAdapter(R.layout.item_text_history, dataChild)
        val linearLayoutManager = LinearLayoutManager(mContext)
        recycle.layoutManager = linearLayoutManager
        recycle.adapter = adapterChild
        recycle.isNestedScrollingEnabled = false
    }

    fun setList(newList: List<TeacherHistoryBean.Days>) {
        this.dataList = newList
        setNewData(newList)
    }
}
