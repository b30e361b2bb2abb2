/*
 * Renders a list of live courses. Each row gets the cover image, name, label, a status caption,
 * lecturer, formatted creation date and click count. setList swaps the list through setNewData so
 * the view rebinds.
 */
package com.project.jifu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easefun.polyv.cloudclassdemo.R
import com.project.base.bean.HomeLiveBean
import com.project.base.utils.DataUtils
import com.project.base.utils.GlideUtils

class MainLiveMoreAdapter(layoutResId: Int, itemlist: List<HomeLiveBean>) : BaseQuickAdapter<HomeLiveBean, BaseViewHolder>(layoutResId, itemlist) {
    var liveBeans: List<HomeLiveBean> = itemlist

    fun setList(itemList: List<HomeLiveBean>) {
        liveBeans = itemList
        setNewData(itemList)
    }

    override fun convert(holder: BaseViewHolder, bean: HomeLiveBean?) {
        // The item is asserted non-null, so a null entry throws, and the cover loads only when
        // courseImg is non-null.
        if (bean!!.courseImg != null) GlideUtils.getInstance().loadImageSimple(mContext, bean.courseImg, holder.getView(R.id.iv_img))
        holder.setText(R.id.tv_name, bean.courseName).setText(R.id.tv_level, bean.courseLabelName)

        // Maps status codes "0" to "4" to fixed captions, and any other value sets no caption.
        when (bean.liveBroadcastStatus) {
            "0" -> holder.setText(com.project.courses.R.id.tv_live, "暂无直播")
            "1" -> holder.setText(com.project.courses.R.id.tv_live, "等待直播")
            "2" -> holder.setText(com.project.courses.R.id.tv_live, "正在直播")
            "3" -> holder.setText(com.project.courses.R.id.tv_live, "直播结束")
            "4" -> holder.setText(com.project.courses.R.id.tv_live, "直播回放")
        }

        holder.setText(R.id.tv_people, "讲师：" + bean.lecturerName)
        holder.setText(R.id.tv_time, DataUtils.formatCourseDate(bean.createTime))
        // A clickCount of 25 shows as "25人学习".
        holder.setText(R.id.tv_count_people, bean.clickCount.toString() + "人学习")
    }
}
