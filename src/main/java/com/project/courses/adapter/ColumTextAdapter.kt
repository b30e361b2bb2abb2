/*
 * Binds each ColmunSubBean to the row's tv_text view, showing columnName and activating the row
 * whose click flag is true with color_0F75EF text, while all other rows are deactivated with
 * color_333 text.
 */
package com.project.courses.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.courses.R
import com.project.courses.bean.ColmunSubBean

class ColumTextAdapter(textList: Int, mDatas: List<ColmunSubBean>) :
    BaseQuickAdapter<ColmunSubBean, BaseViewHolder>(textList, mDatas) {

    override fun convert(helper: BaseViewHolder, item: ColmunSubBean?) {
        var view = helper.itemView.findViewById<TextView>(R.id.tv_text)!!
        // click must not be null here. Both branches set isActivated and the text color, so a
        // reused view never keeps the previous item's highlight.
        if (item?.click!!) {
            view.isActivated = true
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color_0F75EF))
        } else {
            view.isActivated = false
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color_333))
        }
        view.text = item?.columnName
    }

}
