/*
 * Binds one file comment row by passing the comment fields to ClassCommentUtils.bindCommentView.
 * It then registers the "more" button as a child click target and shows or hides it by comparing
 * the commenter's id with the id held by PrefsManager.
 */
package com.project.courses.student.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.utils.ClassCommentUtils
import com.project.courses.R
import com.project.courses.student.bean.FileComment.ListBean

import app.session.PrefsManager

class FileCommentAdapter(layoutResId: Int, data: List<ListBean>) : BaseQuickAdapter<ListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, bean: ListBean) {
        ClassCommentUtils.bindCommentView(mContext,holder,bean.discuss,bean.userStatus,bean.cryptonym,bean.nickname,bean.headimg,bean.createTime,bean.userId.toString())
        // Registering the child view lets the owning screen's item-child click listener receive
        // taps on iv_more.
        holder.addOnClickListener(R.id.iv_more)
        val ivMore = holder.itemView.findViewById<ImageView>(R.id.iv_more)!!
        // the "more" action is hidden on the current user's own comments
        if(bean.userId.toString().equals(PrefsManager.getUserId())){
            ivMore.visibility=View.GONE;
        }else{
            ivMore.visibility=View.VISIBLE;
        }
    }
}
