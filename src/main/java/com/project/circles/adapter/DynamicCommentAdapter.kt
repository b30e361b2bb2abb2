/*
 * Binds one comment under a dynamic post. ClassCommentUtils.bindCommentView fills the shared
 * comment layout from the comment's text, author status, anonymity flag, name, avatar and time.
 * This adapter then adds the more and header click hooks and hides the more button on the viewer's
 * own comments. setList replaces the data through setNewData.
 */
package com.project.circles.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.utils.ClassCommentUtils
import com.project.circles.R
import com.project.circles.bean.QzDtPlDetails
import app.session.PrefsManager

/**
 * 动态评论
 */
class DynamicCommentAdapter(layoutResId: Int, itemList: List<QzDtPlDetails>) :
    BaseQuickAdapter<QzDtPlDetails, BaseViewHolder>(layoutResId, itemList) {
    var items = itemList

    @SuppressLint("NotifyDataSetChanged")
    fun setList(mList: List<QzDtPlDetails>) {
        this.items = mList
        setNewData(mList)
    }

    override fun convert(helper: BaseViewHolder, item: QzDtPlDetails) {
        // userId is passed as text, the same form used below when it is compared with the stored
        // id.
        ClassCommentUtils.bindCommentView(
            mContext,
            helper,
            item.dtHtPlDesc,
            item.userStatus,
            item.cryptonym,
            item.nickname,
            item.headimg,
            item.createTime,
            item.userId.toString()
        )
        // Both views go to the host's item-child-click listener, which tells them apart by view
        // id.
        helper.addOnClickListener(R.id.iv_more).addOnClickListener(R.id.ll_header)
        //屏蔽
        val moreImg: ImageView = helper.itemView.findViewById<ImageView>(R.id.iv_more)!!
        // The button is hidden only when the stored id equals userId written as text.
        if (PrefsManager.getUserId() == item.userId.toString()) {
            moreImg.visibility = View.GONE
        } else {
            moreImg.visibility = View.VISIBLE
        }
    }
}
