/*
 * Lists followed topics from TeacherInfoList items: the title as a hashtag, total views and total
 * posts, each with its unit text. The content area and the follow button are both child clicks, so
 * the host tells them apart by view id. setList accepts null and passes it to setNewData.
 */
package com.project.circles.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.bean.TeacherInfoList
import com.project.circles.R

/**
 * 关注话题
 */
class TopicAttentionAdapter(layoutResId: Int, itemlist: List<TeacherInfoList>?) :
    BaseQuickAdapter<TeacherInfoList, BaseViewHolder>(layoutResId, itemlist) {
    private var items = itemlist

    override fun convert(helper: BaseViewHolder, item: TeacherInfoList) {
        helper.addOnClickListener(R.id.ll_content)
        helper.addOnClickListener(R.id.tv_attention)

        helper.setText(R.id.tv_tag, "#" + item.title)
        // For example, a totalView of 30 shows as "30次浏览".
        helper.setText(R.id.tv_browse, item.totalView.toString() + "次浏览") //浏览次数
        helper.setText(R.id.tv_invitation, item.totalInvitation.toString() + "篇帖子") //帖子
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(itemlist: List<TeacherInfoList>?) {
        this.items = itemlist
        setNewData(itemlist)
    }
}
