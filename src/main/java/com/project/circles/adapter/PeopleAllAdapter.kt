/*
 * Shows one member row with a nickname and an avatar. Although the adapter is generic, convert
 * casts every item to CircleEventBean, so the list must hold only that type or binding throws a
 * ClassCastException.
 */
package com.project.circles.adapter

import android.app.Activity
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.utils.GlideUtils
import com.project.circles.R
import com.project.circles.bean.CircleEventBean

class PeopleAllAdapter<T>(layoutResId: Int, data: List<T>) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: T) {
        val bean = item as CircleEventBean
        val icon = helper.itemView.findViewById<ImageView>(R.id.iv_circle)
        // Only status 1 counts as an active account here, so any other value, for example 2, shows
        // the deregistered label and icon. The topic details adapter instead treats only status 0
        // that way.
        if (bean.userStatus == 1){
            helper.setText(R.id.tv_nick, bean.nickname)
            GlideUtils.getInstance().loadImageWithPlaceholder(mContext as Activity,bean.headimg,icon,R.color.color_f5)
        }else{
            helper.setText(R.id.tv_nick, "已注销")
            GlideUtils.getInstance().loadResourceImageWithPlaceholder(mContext as Activity, R.drawable.icon_unuser, icon, R.color.color_f5)
        }
    }
}
