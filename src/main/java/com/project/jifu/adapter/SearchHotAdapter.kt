/*
 * Shows hot-search entries as numbered text by joining each entry's index and name, so index 2 and
 * name "abc" display as "2 . abc".
 */
package com.project.jifu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easefun.polyv.cloudclassdemo.R
import com.project.jifu.bean.NewsDetailBean

class SearchHotAdapter(layoutResId: Int,data: MutableList<NewsDetailBean>):
    BaseQuickAdapter<NewsDetailBean, BaseViewHolder>(layoutResId,data) {

    override fun convert(holder: BaseViewHolder, bean: NewsDetailBean) {
        holder.setText(R.id.tv_name,"${bean.index} . ${bean.name}")
    }
}
