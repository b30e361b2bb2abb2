/*
 * Renders each NameIdBean as a single text tag showing its name. Both the constructor and setList
 * accept a null list and pass it straight to the base adapter.
 */
package com.project.circles.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.bean.NameIdBean
import com.project.circles.R

class MapTagAdapter(layoutResId: Int, newsList: List<NameIdBean>?) :
    BaseQuickAdapter<NameIdBean, BaseViewHolder>(layoutResId, newsList) {
    /**
     * Holds the last list passed to the constructor or to setList.
     */
    private var items = newsList
    override fun convert(helper: BaseViewHolder, item: NameIdBean) {
        helper.setText(R.id.tag_tv, item.name)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(newsList: List<NameIdBean>?) {
        this.items = newsList
        setNewData(newsList)
    }
}
