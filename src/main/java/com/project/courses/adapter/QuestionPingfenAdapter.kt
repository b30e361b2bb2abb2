/*
 * Shows each grade entry's opContent text and registers tv_grade1 as a clickable child, so taps
 * reach the OnItemChildClickListener that QuestionNaireAdapter sets.
 */
package com.project.courses.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.bean.QuestionNaireBean
import com.project.courses.R

class QuestionPingfenAdapter(layoutResId: Int, var pingfenList: List<QuestionNaireBean.ListBean>) : BaseQuickAdapter<QuestionNaireBean.ListBean, BaseViewHolder>(layoutResId, pingfenList) {
    /**
     * Holds the content view of the row converted most recently; it is reassigned on every convert
     * call.
     */
    lateinit var pingfenContentView: TextView
    override fun convert(helper: BaseViewHolder, item: QuestionNaireBean.ListBean) {
        pingfenContentView = helper.itemView.findViewById<TextView>(R.id.tv_pingfen_content)!!
        pingfenContentView.text = item.opContent
        helper.addOnClickListener(R.id.tv_grade1)
    }
}
