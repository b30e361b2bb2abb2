/*
 * Renders mixed search results in one list, picking a layout per item from its itemType: 1 for
 * quality goods, 2 for live courses, 3 for teachers and 4 for news. No single layout id is passed
 * to the base constructor, because the delegate set up in init supplies the layouts. convert then
 * branches on the holder's view type to fill each layout's fields.
 */
package com.project.jifu.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.project.base.bean.SearchBean
import com.project.base.utils.DataUtils
import com.project.base.utils.GlideUtils
import com.project.jifu.R

class SearchOneAdapter(mData: MutableList<SearchBean>):BaseQuickAdapter<SearchBean,BaseViewHolder>(mData){

    init {
        // Assigned in init so it is in place before any row is created, since the base adapter
        // asks it for each item's type and layout.
        multiTypeDelegate = object : MultiTypeDelegate<SearchBean>() {
            override fun getItemType(t: SearchBean): Int = t.itemType
        }
        // These type ids must match the cases in convert, which fills nothing for any other id.
        multiTypeDelegate.registerItemType(1, R.layout.item_quality_goods)
            .registerItemType(2, R.layout.item_live_more)
            .registerItemType(3, R.layout.item_teacher)
            .registerItemType(4,R.layout.item_news_more)
    }

    override fun convert(holder: BaseViewHolder, bean: SearchBean) {
        when(holder.itemViewType){
            1 ->{
                // Goods rows crop the image with corner radius 5 over a light placeholder, the
                // same as teacher rows.
                GlideUtils.getInstance()
                    .loadCroppedRoundImage(mContext,bean.img,holder.getView(com.easefun.polyv.cloudclassdemo.R.id.iv_img),5,R.color.color_f5)
                holder.setText(com.easefun.polyv.cloudclassdemo.R.id.tv_name,bean.name)
                holder.setText(com.easefun.polyv.cloudclassdemo.R.id.tv_time,DataUtils.formatNewsDate(bean.createtime))
                holder.setText(com.easefun.polyv.cloudclassdemo.R.id.tv_people,bean.lecturerName)
            }
            2 ->{
                // The image view must exist in this layout, because a missing view throws.
                val im = holder.itemView.findViewById<ImageView>(com.easefun.polyv.cloudclassdemo.R.id.iv_img)!!
                GlideUtils.getInstance().loadImageSimple(mContext,bean.img,im)
                holder.setText(com.easefun.polyv.cloudclassdemo.R.id.tv_name,bean.name)
                // Uses the same status-to-caption mapping as the other live lists, and an unlisted
                // status leaves the caption untouched.
                when(bean.liveBroadcastStatus){
                    "0" -> holder.setText(com.project.courses.R.id.tv_live, "暂无直播")
                    "1" -> holder.setText(com.project.courses.R.id.tv_live, "等待直播")
                    "2" -> holder.setText(com.project.courses.R.id.tv_live, "正在直播")
                    "3" -> holder.setText(com.project.courses.R.id.tv_live, "直播结束")
                    "4" -> holder.setText(com.project.courses.R.id.tv_live, "直播回放")
                }
                holder.setText(com.easefun.polyv.cloudclassdemo.R.id.tv_people,"讲师："+bean.lecturerName)
                holder.setText(com.easefun.polyv.cloudclassdemo.R.id.tv_time,DataUtils.formatLiveDate(bean.createtime))
                // A readcnt of 40 shows as "40人学习".
                holder.setText(com.easefun.polyv.cloudclassdemo.R.id.tv_count_people,"${bean.readcnt}人学习")
            }
            3 ->{
                GlideUtils.getInstance()
                    .loadCroppedRoundImage(mContext,bean.img,holder.getView(com.easefun.polyv.cloudclassdemo.R.id.iv_img),5,R.color.color_f5)
                // Teacher rows put the label name in the count field and the remark in the people
                // field.
                holder.setText(com.easefun.polyv.cloudclassdemo.R.id.tv_name,bean.name)
                    .setText(R.id.tv_count_1,bean.labelname)
                    .setText(com.easefun.polyv.cloudclassdemo.R.id.tv_people,bean.remark)
            }
            4 ->{
                GlideUtils.getInstance()
                    .loadImageSimple(mContext,bean.img,holder.getView(com.easefun.polyv.cloudclassdemo.R.id.iv_img))
                holder.setText(com.easefun.polyv.cloudclassdemo.R.id.tv_name,bean.name)
                holder.setText(com.easefun.polyv.cloudclassdemo.R.id.tv_time,DataUtils.formatNewsDate(bean.createtime))
            }
        }
    }
}
