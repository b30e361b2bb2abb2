/*
 * Binds each CourseAllBean comment into a list row through ClassCommentUtils.bindCommentHolder,
 * passing content, user status, cryptonym, nickname, avatar, creation time and the user id as a
 * string. Unlike CommentAdapter, it adds no more icon or click target.
 */
package com.project.base.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.bean.CourseAllBean

//课程评论适配器
class CourseCommentAdapter(layoutResId: Int, data: MutableList<CourseAllBean>) :
    BaseQuickAdapter<CourseAllBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, bean: CourseAllBean) {
        com.project.base.utils.ClassCommentUtils.bindCommentHolder(
            mContext,
            holder,
            bean.content,
            bean.userStatus,
            bean.cryptonym,
            bean.nickname,
            bean.headimg,
            bean.createTime,
            bean.userId.toString()
        )

    }
}
