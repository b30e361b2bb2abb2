/*
 * Binds each CourseAllBean comment into a list row by passing its content, author fields and
 * creation time to ClassCommentUtils.bindCommentView. It also registers iv_more as a child click
 * target, so taps on it reach the adapter's child-click listener. The icon is hidden when the
 * comment's userId, as a string, equals PrefsManager.getUserId().
 */
package com.project.base.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.R
import com.project.base.bean.CourseAllBean
import app.session.PrefsManager

//课程评论适配器
class CommentAdapter(layoutResId: Int, data: MutableList<CourseAllBean>) :
    BaseQuickAdapter<CourseAllBean, BaseViewHolder>(layoutResId, data) {

    /**
     * The layout given as layoutResId must contain R.id.iv_more, or the non-null assertion below
     * throws.
     */
    override fun convert(holder: BaseViewHolder, bean: CourseAllBean) {
        // 绑定评论数据
        com.project.base.utils.ClassCommentUtils.bindCommentView(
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

        // 更多图标
        val ivMore = holder.itemView.findViewById<ImageView>(R.id.iv_more)!!
       //添加一个点击事件，iv_more
        holder.addOnClickListener(R.id.iv_more)

        // 处理更多图标显示
        if (bean.userId.toString() == PrefsManager.getUserId()) {
            // 评论是自己发的，隐藏 iv_more
            ivMore.visibility = View.GONE
        } else {
            // Setting VISIBLE here matters because rows are recycled, so a row hidden for the
            // user's own comment would otherwise stay hidden.
            ivMore.visibility = View.VISIBLE
        }
    }
}
