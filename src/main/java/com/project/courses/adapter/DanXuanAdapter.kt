/*
 * Single-choice option list. Each row shows an option's opContent and an icon that is activated
 * when isDanSelect is set. Tapping a row clears isDanSelect on every item in list and sets it on
 * the tapped item. It then assigns list to itself so the setter calls notifyDataSetChanged and
 * every row rebinds.
 */
package com.project.courses.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.bean.QuestionNaireBean
import com.project.courses.R

class DanXuanAdapter(textList: Int, itemlist: List<QuestionNaireBean.ListBean>) :
    BaseQuickAdapter<QuestionNaireBean.ListBean, BaseViewHolder>(textList, itemlist) {

    /**
     * Starts as the same list handed to the base adapter. The setter redraws on every assignment,
     * even when the same list is assigned again.
     */
    var list:List<QuestionNaireBean.ListBean> = itemlist
    set(value) {
        field = value
        this.notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, bean: QuestionNaireBean.ListBean) {
        // The click handler uses this bind-time position as its index into list. For example,
        // tapping the row bound at 2 leaves only list[2] selected.
        val b = holder.adapterPosition
        holder.setText(R.id.item_tv_name,bean.opContent.toString())
        holder.itemView.findViewById<ImageView>(R.id.icon_A)!!.isActivated = bean.isDanSelect
        holder.itemView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                for ((index) in list.withIndex()) {
                    list[index].isDanSelect = false
                }
                list[b].isDanSelect = true
                this@DanXuanAdapter.list = this@DanXuanAdapter.list
            }

        })
    }

}
