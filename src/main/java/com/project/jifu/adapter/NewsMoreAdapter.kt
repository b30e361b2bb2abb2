/*
 * Binds a plain list of course entries as news rows, each showing the name, the update time
 * formatted as a news date, and an unrounded cover image, and leaves list handling to the base
 * adapter.
 */
package com.project.jifu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easefun.polyv.cloudclassdemo.R
import com.project.base.bean.CourseAllBean
import com.project.base.utils.DataUtils
import com.project.base.utils.GlideUtils

class NewsMoreAdapter(layoutResId: Int, data: MutableList<CourseAllBean>) :
    BaseQuickAdapter<CourseAllBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, bean: CourseAllBean) {
        holder.setText(R.id.tv_name,bean.courseName)
        holder.setText(R.id.tv_time,DataUtils.formatNewsDate(bean.updateTime))
        GlideUtils.getInstance().loadImageSimple(mContext, bean.courseImg, holder.getView(R.id.iv_img))
    }
}
