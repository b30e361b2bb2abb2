/*
 * Binds ended or replayable live sessions to rows. Each row has a rounded logo, a name, a
 * lecturer, an animated GIF badge, and a time line whose prefix depends on liveBroadcastStatus.
 * setList stores the new list in dataList and passes it to setNewData, which keeps the two in
 * step.
 */
package com.project.jifu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.bean.HomeLiveBean
import com.project.base.utils.DataUtils
import com.project.base.utils.GlideUtils
import com.project.jifu.R

class LiveBackAdapter(layoutResId: Int, data: List<HomeLiveBean>) :
    BaseQuickAdapter<HomeLiveBean, BaseViewHolder>(layoutResId, data) {
    var dataList: List<HomeLiveBean>? = null

    init {
        dataList = data
    }

    override fun convert(holder: BaseViewHolder, list: HomeLiveBean) {
        GlideUtils.getInstance().loadRoundImageWithPlaceholder(
            mContext, list?.logo,
            holder.getView<ImageView>(R.id.iv_course), 3, R.color.color_f5
        )
        holder.setText(R.id.item_tv_course, list?.name)
        holder.setText(R.id.tv_teacher, "讲师：" + list?.lecturer)

        // The GIF is loaded on every row regardless of status, so each bound row shows the
        // animated badge.
        GlideUtils.getInstance().loadGifResource(
            mContext,
            R.drawable.icon_liveing,
            holder.itemView.findViewById(R.id.iv_liveing)
        )
        val txtTime=holder.itemView.findViewById<TextView>(com.easefun.polyv.cloudclassdemo.R.id.tv_time)!!
        // The time view is made visible on every bind. Status "3" sets the ended prefix and "4"
        // the replay prefix, each followed by formatDateTime of starttime. Any other status keeps
        // whatever text the view already had.
        txtTime.visibility=View.VISIBLE
        if (list?.liveBroadcastStatus=="3"){
            holder.setText(com.easefun.polyv.cloudclassdemo.R.id.tv_time, "直播结束：" + DataUtils.formatDateTime(list?.starttime))
        }else if (list?.liveBroadcastStatus=="4"){
            holder.setText(com.easefun.polyv.cloudclassdemo.R.id.tv_time, "回放：" + DataUtils.formatDateTime(list?.starttime))
        }
    }

    fun setList(itemList: List<HomeLiveBean>) {
        this.dataList = itemList
        setNewData(itemList)
    }
}
