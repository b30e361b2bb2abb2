/*
 * Draws a vertical timeline of study records. Each row shows the parent name, an optional child
 * name and the creation time, with a connecting line below every row but the last.
 */
package com.project.jifu.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.jifu.R
import com.project.jifu.bean.StudyingBean

class StudyChildAdapter(layoutResId: Int, mData: List<StudyingBean.Data>) :
    BaseQuickAdapter<StudyingBean.Data, BaseViewHolder>(layoutResId, mData) {
    override fun convert(holder: BaseViewHolder, data: StudyingBean.Data) {
        holder.setText(R.id.accept_station_tv, data.pname)

        // A null cname skips the call and leaves whatever text the view already held.
        if (data.cname != null) {
            holder.setText(R.id.accept_station_tv2, data.cname)
        }
        val lineView = holder.itemView.findViewById<View>(R.id.time_line_view)!!
        val position = holder.adapterPosition
        holder.setText(R.id.accept_time_tv, data.createTime)
        // With five items, only position 4 hides the line.
        if (position == this.data.size - 1) {
            lineView.visibility = View.GONE //最后一项不显示时间线
        } else {
            lineView.visibility = View.VISIBLE
        }
    }
}
