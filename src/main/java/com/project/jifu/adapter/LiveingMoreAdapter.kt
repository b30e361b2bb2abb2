/*
 * Shows live sessions grouped in day sections. convertHead labels each header, and convert fills
 * each entry from the LiveingBean.ValueBean held in its t field. An entry with liveBroadcastStatus
 * 2 shows the animated badge and tv_live and hides the time. Any other status shows a start time,
 * with only the time for today's section and date plus time otherwise. Today is the last five
 * characters of DataUtils.getCurrentTime_Today.
 */
package com.project.jifu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.utils.DataUtils
import com.project.base.utils.GlideUtils
import com.project.jifu.R
import com.project.jifu.bean.LiveingBean
import com.project.jifu.bean.SectionLiveMoreEntity

class LiveingMoreAdapter(
    layoutResId: Int,
    layoutHeaderId: Int,
    data: List<SectionLiveMoreEntity>
) : BaseSectionQuickAdapter<SectionLiveMoreEntity, BaseViewHolder>(
    layoutResId,
    layoutHeaderId,
    data
) {

    var dataList: List<SectionLiveMoreEntity>? = null

    init {
        dataList = data
    }

    override fun convert(holder: BaseViewHolder, list: SectionLiveMoreEntity) {
        // The cast throws ClassCastException if t holds any other type, so every entry bound here
        // must carry a ValueBean.
        val listItem: LiveingBean.ValueBean = list.t as LiveingBean.ValueBean
        GlideUtils.getInstance().loadCroppedRoundImage(
            mContext, listItem?.logo,
            holder.itemView.findViewById(R.id.iv_course), 5, R.color.color_f5
        )
        holder.setText(R.id.item_tv_course, listItem?.name)
        holder.setText(R.id.tv_teacher, "讲师：" + listItem?.lecturer)

        val ivLive = holder.itemView.findViewById<ImageView>(R.id.iv_liveing)!!
        val tvLive = holder.itemView.findViewById<TextView>(com.project.courses.R.id.tv_live)!!
        val txtTime = holder.itemView.findViewById<TextView>(com.easefun.polyv.cloudclassdemo.R.id.tv_time)!!
        // Comparing the toString result with "2" matches both the number 2 and the string "2".
        if ("2" == listItem.liveBroadcastStatus.toString()) {
            ivLive.visibility = View.VISIBLE
            tvLive.visibility=View.VISIBLE
            txtTime.visibility = View.GONE
            GlideUtils.getInstance().loadGifResource(mContext, R.drawable.icon_liveing, ivLive)
        } else {
            ivLive.visibility = View.GONE
            tvLive.visibility=View.GONE
            txtTime.visibility = View.VISIBLE
            val toDayClip = DataUtils.getCurrentTime_Today().substring(DataUtils.getCurrentTime_Today().length - 5)
            // When the entry's header equals today's five-character clip, formatTime is used. A
            // header that is null or different falls through to formatDateTime.
            if (list.header == toDayClip) {
                holder.setText(com.easefun.polyv.cloudclassdemo.R.id.tv_time, "直播时间：" + DataUtils.formatTime(listItem?.starttime))
            } else {
                holder.setText(com.easefun.polyv.cloudclassdemo.R.id.tv_time, "直播时间：" + DataUtils.formatDateTime(listItem?.starttime))
            }
        }
    }

    override fun convertHead(helper: BaseViewHolder, item: SectionLiveMoreEntity?) {
        val toDayClip=DataUtils.getCurrentTime_Today().substring(DataUtils.getCurrentTime_Today().length - 5)
        if (item?.header==toDayClip){
            helper?.setText(R.id.tv_header,"今天")
        }else{
            val header=item?.header
            // Every "-" becomes 月 and 日 is appended, so a header "ab-cd" reads "ab月cd日".
            helper?.setText(R.id.tv_header,header!!.replace("-","月")+ "日")
        }
    }

    fun setList(itemList: List<SectionLiveMoreEntity>) {
        this.dataList = itemList
        setNewData(itemList)
    }
}
