/*
 * Binds SearchBean rows for a search result list built on BaseQuickAdapter. convert writes the
 * name for every row, then picks the remaining fields by the row layout given to the constructor.
 * That lets the same bean type fill course, live, teacher and other rows.
 */
package com.project.jifu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.bean.SearchBean
import com.project.base.utils.DataUtils
import com.project.base.utils.GlideUtils
import com.project.jifu.R

/**
 * One tab of search results: the row layout passed in (course, live, teacher or news) is bound as
 * SearchOneAdapter binds that kind.
 */
class SearchAdapter<T>(private val layoutResId: Int, data: MutableList<SearchBean>) :
    BaseQuickAdapter<SearchBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, bean: SearchBean) {
        holder.setText(R.id.tv_name, bean.name)
        // The layout id is fixed per adapter, so every row of one adapter takes the same branch.
        when (layoutResId) {
            R.layout.item_quality_goods -> {
                GlideUtils.getInstance().loadCroppedRoundImage(mContext, bean.img, holder.getView(R.id.iv_img), 5, R.color.color_f5)
                holder.setText(R.id.tv_time, DataUtils.formatNewsDate(bean.createtime))
                holder.setText(R.id.tv_people, bean.lecturerName)
            }
            R.layout.item_live_more -> {
                GlideUtils.getInstance().loadImageSimple(mContext, bean.img, holder.getView(R.id.iv_img))
                // liveBroadcastStatus is matched as text, "0" through "4", and each value sets one
                // status label.
                when (bean.liveBroadcastStatus) {
                    "0" -> holder.setText(R.id.tv_live, "暂无直播")
                    "1" -> holder.setText(R.id.tv_live, "等待直播")
                    "2" -> holder.setText(R.id.tv_live, "正在直播")
                    "3" -> holder.setText(R.id.tv_live, "直播结束")
                    "4" -> holder.setText(R.id.tv_live, "直播回放")
                }
                holder.setText(R.id.tv_people, "讲师：" + bean.lecturerName)
                // Live rows format createtime with formatLiveDate, while course rows and the
                // fallback rows use formatNewsDate.
                holder.setText(R.id.tv_time, DataUtils.formatLiveDate(bean.createtime))
                // readcnt is shown as a learner count, e.g. 30 gives "30人学习".
                holder.setText(R.id.tv_count_people, "${bean.readcnt}人学习")
            }
            R.layout.item_teacher -> {
                GlideUtils.getInstance().loadCroppedRoundImage(mContext, bean.img, holder.getView(R.id.iv_img), 5, R.color.color_f5)
                holder.setText(R.id.tv_count_1, bean.labelname)
                holder.setText(R.id.tv_people, bean.remark)
            }
            else -> {
                // Any layout other than the three above lands here and sets only the image and the
                // date besides the name.
                GlideUtils.getInstance().loadImageSimple(mContext, bean.img, holder.getView(R.id.iv_img))
                holder.setText(R.id.tv_time, DataUtils.formatNewsDate(bean.createtime))
            }
        }
    }
}
