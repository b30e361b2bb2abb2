/*
 * Multiple-choice option list. Each row shows opContent and an icon that is activated by
 * isDuoSelect. A tap flips isDuoSelect on the tapped entry of itemList, then passes itemList back
 * through setList. setList stores it and hands it to setNewData, so every row rebinds with the new
 * state.
 */
package com.project.courses.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.bean.QuestionNaireBean
import com.project.courses.R

class DuoXuanAdapter(textList: Int, itemList: List<QuestionNaireBean.ListBean>) :
    BaseQuickAdapter<QuestionNaireBean.ListBean, BaseViewHolder>(textList, itemList) {

    //选择事件
    var onItemSelectListener: OnItemSelectListener? = null
    /**
     * Taps change options in this list. setList swaps it together with the data bound to rows.
     */
    var itemList:List<QuestionNaireBean.ListBean> = itemList

    fun setList(itemlist: List<QuestionNaireBean.ListBean>) {
        itemList = itemlist
        setNewData(itemlist)
    }

    override fun convert(holder: BaseViewHolder, bean: QuestionNaireBean.ListBean) {
        // This is the position at bind time, and the tap toggles that index only. For example,
        // tapping an unchecked row 2 sets itemList[2].isDuoSelect to true and leaves the other
        // entries unchanged.
        val b = holder.adapterPosition
        holder.setText(R.id.item_tv_name,bean.opContent.toString())
        holder.itemView.findViewById<ImageView>(R.id.icon_A)!!.isActivated = bean.isDuoSelect
        holder.itemView.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                itemList[b].isDuoSelect = !itemList[b].isDuoSelect
                this@DuoXuanAdapter.setList(this@DuoXuanAdapter.itemList)
            }

        })
    }

    interface OnItemSelectListener {
        fun onItemSelect(view: View?, position: Int, isSelect: Boolean)
    }
}
