/*
 * Binds live-broadcast cards showing a rounded logo, course name and lecturer. Each row switches
 * between an in-progress state and a scheduled state based on the broadcast status. The animated
 * live indicator loads on every bind, and only its visibility depends on status. setList replaces
 * the data through setNewData.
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

class MainZhiBoAdapter(layoutResId: Int, data: List<HomeLiveBean>) :
    BaseQuickAdapter<HomeLiveBean, BaseViewHolder>(layoutResId, data) {

    private var beans: List<HomeLiveBean> = data

    fun setList(itemList: List<HomeLiveBean>) {
        beans = itemList
        setNewData(itemList)
    }

    override fun convert(holder: BaseViewHolder, bean: HomeLiveBean) {
        // Uses corner radius 3 and shows a light placeholder color while the logo loads.
        GlideUtils.getInstance().loadRoundImageWithPlaceholder(mContext, bean.logo, holder.getView(R.id.iv_course),
            3, R.color.color_f5)
        holder.setText(R.id.item_tv_course,bean.name)
        holder.setText(R.id.tv_teacher,"讲师："+bean.lecturer)
        GlideUtils.getInstance().loadGifResource(mContext, R.drawable.icon_liveing, holder.itemView.findViewById(R.id.iv_liveing))

        val ivLive = holder.itemView.findViewById<ImageView>(R.id.iv_liveing)!!
        val tvLive = holder.itemView.findViewById<TextView>(com.project.courses.R.id.tv_live)!!
        val tvTime = holder.itemView.findViewById<TextView>(com.easefun.polyv.cloudclassdemo.R.id.tv_time)!!
        // Status "2" shows the indicator and caption and hides the time, while every other status
        // does the reverse and writes the formatted start time. Both branches set all three
        // visibilities, so a recycled row never keeps the previous item's state.
        if (bean.liveBroadcastStatus=="2"){
            ivLive.visibility = View.VISIBLE
            tvLive.visibility = View.VISIBLE
            tvTime.visibility = View.GONE
        }else{
            ivLive.visibility = View.GONE
            tvLive.visibility=View.GONE
            tvTime.visibility=View.VISIBLE
            holder.setText(com.easefun.polyv.cloudclassdemo.R.id.tv_time,"直播时间："+DataUtils.formatLiveStartTime(bean.starttime))
        }
    }
}
