/*
 * One generic adapter serves several list sections, and the item class it binds depends on how
 * type compares with size. When type equals size - 1 it binds nothing. When type equals size it
 * casts each item to TeacherInfoList. For any other type it casts each item to CourseAllBean. The
 * caller must pair each type with items of the matching class and a layout that holds the view ids
 * used, because the casts and view lookups run on every bind. Images load with the application
 * context from MyApp rather than the adapter's own context.
 */
package com.project.courses.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.app.MyApp
import com.project.base.bean.CourseAllBean
import com.project.base.bean.TeacherInfoList
import com.project.base.utils.DataUtils
import com.project.base.utils.GlideUtils
import com.project.courses.R

class QualityGoodsAdapter<T>(
    layoutResId: Int,
    itemList: List<T>,
    val type: Int,
    val size: Int
) :
    BaseQuickAdapter<T?, BaseViewHolder>(layoutResId, itemList) {
    var list: List<T?> = itemList

    override fun convert(helper: BaseViewHolder, item: T?) {
        // For example, with size 5, type 4 binds nothing, type 5 binds teacher rows, and types
        // such as 0 to 3 bind course rows.
        if (type == size - 1) {
            //该类型不绑定数据
        } else if (type == size) {
            //老师推荐
            val bean = item as TeacherInfoList
            // 把消息显示出来
            helper.setText(R.id.tv_name, bean.nickname)
                .setText(R.id.tv_people, "   " + bean.remark)
                .setText(R.id.tv_count_1, bean.labelname)
            GlideUtils.getInstance().loadCroppedRoundImage(
                MyApp.getInstance(), bean.headimg,
                helper.getView(R.id.iv_img), 5, R.color.color_f5
            )
        } else {
            //课程列表的
            val bean = item as CourseAllBean
            // 把消息显示出来
            helper.setText(R.id.tv_name, bean.courseName)
                .setText(R.id.tv_count_people, bean.clickCount.toString() + "人学习")
                .setText(R.id.tv_time, DataUtils.formatTime(bean.updateTime))
            helper.setText(R.id.tv_people, bean.nickname)
            GlideUtils.getInstance().loadCroppedRoundImage(
                MyApp.getInstance(), bean.courseImg,
                helper.getView(R.id.iv_img), 5, R.color.color_f5
            )
        }
    }
}
