/*
 * Binds a recommended course to a row that shows its name, formatted update time, lecturer, click
 * count, level line and a cropped rounded cover. The view ids come from the cloudclassdemo R
 * class, while the placeholder colour comes from the jifu R class.
 */
package com.project.jifu.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easefun.polyv.cloudclassdemo.R
import com.project.base.bean.CourseAllBean
import com.project.base.utils.DataUtils
import com.project.base.utils.GlideUtils

class CourseRecomendAdapter(layoutResId: Int, data: List<CourseAllBean.CourseRecommend>) :
    BaseQuickAdapter<CourseAllBean.CourseRecommend, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, recommend: CourseAllBean.CourseRecommend) {
        holder.setText(R.id.tv_name, recommend?.courseName)
            .setText(R.id.tv_time, DataUtils.formatDate(recommend?.updateTime))
            .setText(R.id.tv_people, "讲师:" + recommend?.nickname)
            .setText(R.id.tv_count_people, recommend?.clickCount.toString() + "人学习")


        val dataLevel=recommend.labelName
        // Comma-separated labels become pipe-separated, so "A,B" shows as "A | B". A null
        // labelName leaves newName null.
        var newName = dataLevel?.replace(",", " | ");
        holder.setText(R.id.tv_level, newName)

         GlideUtils.getInstance().loadCroppedRoundImage(mContext,recommend.courseImg,holder.getView<ImageView>(R.id.iv_img),5,com.project.jifu.R.color.color_f5)
    }
}
