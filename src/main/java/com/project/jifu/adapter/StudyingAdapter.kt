/*
 * Binds one row per StudyingBean.Days. Each row gets a title, which is the day or a fixed "today"
 * label when the first row matches the current date. Below it sits a nested vertical list of that
 * day's Data entries, built with a fresh StudyChildAdapter on each bind.
 */
package com.project.jifu.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.utils.DataUtils
import com.project.jifu.R
import com.project.jifu.bean.StudyingBean

class StudyingAdapter(layoutResId: Int, var daysList: MutableList<StudyingBean.Days>) :
    BaseQuickAdapter<StudyingBean.Days, BaseViewHolder>(layoutResId, daysList) {
    /**
     * daysList keeps pointing at the same list handed to setNewData.
     */
    fun setList(list: MutableList<StudyingBean.Days>) {
        daysList = list
        setNewData(list)
    }

    override fun convert(holder: BaseViewHolder, item: StudyingBean.Days?) {
        // Only the first row is compared with today; a null item makes the !! throw.
        if (holder.adapterPosition == 0) {
            val toTime = DataUtils.getCurrentTime_Today()
            // Keeps the last 5 characters, so a 10-character time string yields characters 6 to
            // 10; fewer than 5 characters makes substring throw.
            val substring =
                toTime.substring(DataUtils.getCurrentTime_Today().length - 5)
            if (item!!.day == substring) {
                holder.setText(R.id.tv_title, "今天")
            } else {
                holder.setText(R.id.tv_title, item.day)
            }
        } else {
            holder.setText(R.id.tv_title, item!!.day)
        }
        // A day with no entries clears rv's adapter, which a recycled row may still hold for another day.
        if(item!!.data.isNotEmpty()){
            var dayChildAdapter = StudyChildAdapter(R.layout.item_text_history, item!!.data)
            val layoutManager = LinearLayoutManager(mContext)
            val rv = holder.getView<RecyclerView>(R.id.rv)
            rv.layoutManager = layoutManager
            rv.adapter = dayChildAdapter
            rv.isNestedScrollingEnabled = false
        } else {
            holder.getView<RecyclerView>(R.id.rv).adapter = null
        }
    }
}
