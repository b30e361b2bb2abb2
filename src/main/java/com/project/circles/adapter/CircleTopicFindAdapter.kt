/*
 * Shows each TopicBean as a topic in a discovery list: its title as a hashtag, its view count and
 * its post count. setList replaces the data through setNewData and keeps items pointing at the
 * same list.
 */
package com.project.circles.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.circles.R
import com.project.circles.bean.TopicBean

class CircleTopicFindAdapter(layoutResId: Int, itemList: List<TopicBean>) :
    BaseQuickAdapter<TopicBean, BaseViewHolder>(layoutResId, itemList) {
    var items = itemList

    @SuppressLint("NotifyDataSetChanged")
    fun setList(data: List<TopicBean>) {
        this.items = data
        setNewData(data)
    }

    override fun convert(helper: BaseViewHolder, item: TopicBean) {
        helper.setText(R.id.tv_tag, "#"+ item.title)
        // Counts are joined to their unit text, so viewCnt 12 shows as "12次浏览".
        helper.setText(R.id.tv_browse, item.viewCnt.toString() + "次浏览")
        helper.setText(R.id.tv_invitation, item.commentCnt.toString() + "篇帖子")
    }
}
