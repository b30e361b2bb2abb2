/*
 * Binds each TopicBean to one post row under a topic: the author block, a more button, the post
 * text, time, like and comment counts, and a nested image grid. The author's name and avatar
 * depend on two flags: account status first, then the anonymity flag. The header, content and more
 * views are registered as child clicks, so the host handles them in the adapter's item-child-click
 * listener and tells them apart by view id. mContext is cast to Activity for every image load, so
 * the adapter must be attached from an Activity context. setList hands the new list to setNewData
 * and keeps items pointing at that same list.
 */
package com.project.circles.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.adapter.CircleItemImgAdapter
import com.project.base.utils.DataUtils
import com.project.base.utils.GlideUtils
import com.project.circles.R
import com.project.circles.bean.TopicBean
import app.session.PrefsManager

/**
 * 话题详情
 */
class CircleTopicDetailsAdapter(layoutResId: Int, itemList: List<TopicBean>) :
    BaseQuickAdapter<TopicBean, BaseViewHolder>(layoutResId, itemList) {
    var items = itemList

    @SuppressLint("NotifyDataSetChanged")
    fun setList(items: List<TopicBean>) {
        this.items = items
        setNewData(items)
    }

    override fun convert(helper: BaseViewHolder, item: TopicBean) {
        val ivHeader = helper.getView<ImageView>(R.id.iv_img)
        // Status 0 is checked before the anonymity flag, so a deregistered author shows the fixed
        // label and the unuser icon even when the post was anonymous.
        if (item.status == 0){
            helper.setText(R.id.tv_people_name, "已注销")
            GlideUtils.getInstance().loadResourceImageWithPlaceholder(mContext as Activity, R.drawable.icon_unuser, helper.getView(R.id.iv_img), R.color.color_f5)

        }else{
            // Only cryptonym 0 shows the real nickname and avatar. Any other value shows the
            // anonymous label and icon.
            if (item.cryptonym == 0) {
                helper.setText(R.id.tv_people_name, item.nickname + "")
                val headImg = item.headimg
                if (headImg != null) {
                    GlideUtils.getInstance().loadImageWithPlaceholder(mContext as Activity, headImg, ivHeader, R.color.color_f5)
                }
            } else {
                helper.setText(R.id.tv_people_name, "匿名发布")
                GlideUtils.getInstance().loadResourceImageWithPlaceholder(mContext as Activity, R.drawable.icon_header_anonym, ivHeader, R.color.color_f5)
            }
        }
        //举报只有别人的才显示
        val moreImg: ImageView = helper.itemView.findViewById<ImageView>(R.id.iv_more)!!
        // The id stored in PrefsManager is compared with userId as text. The report button is
        // hidden only when they match, that is, on the viewer's own posts.
        if (PrefsManager.getUserId() == item.userId.toString()) {
            moreImg.visibility = View.GONE
        } else {
            moreImg.visibility = View.VISIBLE
        }
        helper.addOnClickListener(R.id.ll_header).addOnClickListener(R.id.ll_content)
            .addOnClickListener(R.id.iv_more)
        helper.setText(R.id.tv_comment, item.dtHtPlDesc) //内容
        helper.setText(R.id.tv_time, DataUtils.formatTime(item.createTime)) //时间
        helper.setText(R.id.tv_praise_count, item.thumbCount.toString()+"") //点赞数量
        helper.setText(R.id.tv_comment_count, item.plCount.toString()+"") //评论数量

        val recyclerView = helper.itemView.findViewById<RecyclerView>(R.id.rv_grid_img)!!
        val dtHtPlPic = item.dtHtPlPic
        // A null or empty picture field hides the grid. Otherwise the field is split on commas:
        // for example "a.jpg,b.jpg" gives two cells in the first row of the three-column grid.
        if (dtHtPlPic == null || dtHtPlPic == "") {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            val listImg: List<String> = listOf(*dtHtPlPic.split(",").toTypedArray())
            // A new image adapter and layout manager are set on every bind, because a recycled row
            // may still hold another post's pictures.
            val imgAdapter = CircleItemImgAdapter(R.layout.item_circle_childimg, listImg)
            recyclerView.layoutManager = GridLayoutManager(mContext, 3)
            recyclerView.adapter = imgAdapter
            recyclerView.setNestedScrollingEnabled(false)
            recyclerView.setFocusableInTouchMode(false)
            recyclerView.setFocusable(false)
            // The grid would otherwise take the touches over its area. Forwarding them makes the
            // row react to them as well.
            recyclerView.setOnTouchListener(HolderTouchListener(helper))
        }
    }

    /**
     * Passes every touch to the holder's item view and returns that view's own result, so a
     * consumed touch also counts as consumed for the grid.
     */
    internal class HolderTouchListener constructor(holder: BaseViewHolder) :
        View.OnTouchListener {
        private val holder: BaseViewHolder = holder
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return holder.itemView.onTouchEvent(event)
        }

    }
}
