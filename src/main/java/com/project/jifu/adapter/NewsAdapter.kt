/*
 * Lists news items in one of two display modes chosen by type. Mode 1 shows at most three items
 * with rounded images, and mode 2 shows every item with a plain image and click count. setList
 * replaces the backing list that getItemCount reads, then refreshes through setNewData.
 */
package com.project.jifu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easefun.polyv.cloudclassdemo.R
import com.project.base.utils.DataUtils
import com.project.base.utils.GlideUtils
import com.project.jifu.bean.NewsDetailBean

class NewsAdapter(layoutResId: Int, newsList: List<NewsDetailBean>, val type:Int) :
    BaseQuickAdapter<NewsDetailBean, BaseViewHolder>(layoutResId, newsList) {

    var newsBeans: List<NewsDetailBean> = newsList
    /**
     * Holds only the last bound row's date text and is overwritten on every convert call.
     */
    private var formattedTime:String? = null

    override fun getItemCount(): Int {
        return if (type==1) minOf(3, newsBeans.size) else newsBeans.size
    }

    fun setList(newList: List<NewsDetailBean>){
        newsBeans = newList
        setNewData(newList)
    }

    override fun convert(holder: BaseViewHolder, bean: NewsDetailBean) {
        holder.setText(R.id.tv_name,bean.courseName)
        val time = DataUtils.formatMonthDay(bean.updateTime)
        // Turns a hyphenated month-day into Chinese units, so a value such as "03-15" becomes
        // "03月15日", while text without a hyphen is shown as returned.
        if(time.contains("-")){
            formattedTime = time.replace("-","月")+"日"
        } else {
            formattedTime = time
        }
        holder.setText(R.id.tv_time,formattedTime)
        when (type) {
            1 -> {
                GlideUtils.getInstance().loadRoundImageWithPlaceholder(mContext, bean.courseImg, holder.getView(R.id.iv_img),
                    3, com.project.jifu.R.color.color_f5)

            }
            2 -> {
                GlideUtils.getInstance().loadImageSimple(mContext, bean.courseImg, holder.getView(R.id.iv_img))
                holder.setText(R.id.tv_count_people,bean.clickCount.toString())
            }
        }
    }
}
