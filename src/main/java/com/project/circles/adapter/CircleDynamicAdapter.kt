/*
 * Binds each dynamic post into a list row: convert fills in the description, author, time, counts
 * and like state, and builds a nested three-column grid from a comma-separated picture string.
 * Taps on the more icon, details block and header are registered as child clicks, so the screen
 * that owns the adapter decides what they do. A touch listener turns a finger lift on the picture
 * grid into a click on the details block. setList replaces the kept dataList reference and the
 * adapter's data together.
 */
package com.project.circles.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.adapter.CircleItemImgAdapter
import com.project.base.utils.DataUtils
import com.project.base.utils.GlideUtils
import com.project.circles.R
import com.project.circles.bean.DynamicDataItem

import app.session.PrefsManager

import java.util.Arrays

/**
 * describe：圈子--动态
 */

class CircleDynamicAdapter(layoutResId: Int, itemlist: MutableList<DynamicDataItem>?) :
    BaseQuickAdapter<DynamicDataItem, BaseViewHolder>(layoutResId, itemlist) {

    /**
     * A second reference to the list given to the adapter; setList reassigns it together with
     * setNewData so both point at the same list.
     */
    var dataList: MutableList<DynamicDataItem>? = itemlist

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: DynamicDataItem) {
        val ivImg = helper.itemView.findViewById<ImageView>(R.id.iv_img)!!
        val ivPrise = helper.itemView.findViewById<ImageView>(R.id.iv_prise)!!
        val ivMore = helper.itemView.findViewById<ImageView>(R.id.iv_more)!!
        val tvComment: TextView = helper.itemView.findViewById<TextView>(R.id.tv_comment)!!
        val llDetails: LinearLayout = helper.itemView.findViewById<LinearLayout>(R.id.ll_details)!!

        // Runs on every bind because holders are reused; each tap reaches the adapter's item-child
        // click listener rather than being handled here.
        helper.addOnClickListener(R.id.iv_more)
            .addOnClickListener(R.id.ll_details)
            .addOnClickListener(R.id.ll_header)


        // Visibility is set in both branches so a reused row never shows the text or hidden state
        // left by an earlier item.
        if (TextUtils.isEmpty(item.dtHtDesc)) {
            tvComment.visibility = View.GONE
        } else {
            tvComment.visibility = View.VISIBLE
            tvComment.text = item.dtHtDesc
        }

        // A userStatus of 1 shows either the real author or the anonymous label and icon, chosen
        // by cryptonym; any other value shows the deleted-account label and icon.
        if (item.userStatus == 1) {
            if (item.cryptonym == 0) {
                //不是匿名
                helper.setText(R.id.tv_people_name, item.nickname.toString())
                GlideUtils.getInstance().loadImageWithPlaceholder(
                    mContext as Activity,
                    item.headimg,
                    ivImg,
                    R.color.color_f5
                )
            } else {
                //是匿名
                helper.setText(R.id.tv_people_name, "匿名发布")
                GlideUtils.getInstance().loadResourceImageWithPlaceholder(
                    mContext as Activity,
                    R.drawable.icon_header_anonym,
                    ivImg,
                    R.color.color_f5
                )
            }
        } else {
            helper.setText(R.id.tv_people_name, "已注销")
            GlideUtils.getInstance().loadResourceImageWithPlaceholder(
                mContext as Activity,
                R.drawable.icon_unuser,
                helper.getView(R.id.iv_img),
                R.color.color_f5
            )
        }



        // Hides the more button on the viewer's own posts; userId is turned into a string because
        // PrefsManager's id is compared as text.
        if (item.userId.toString() == PrefsManager.getUserId()) {
            ivMore.visibility = View.GONE
        } else {
            ivMore.visibility = View.VISIBLE
        }

        helper.setText(R.id.tv_time, DataUtils.formatTime(item.createTime))
        helper.setText(R.id.tv_praise_count, item.thumbCount.toString())
        helper.setText(R.id.tv_comment_count, item.plCount.toString())

        //判断是否已点赞
        if (item.actionType == 1) {
            //已点赞
            ivPrise.setImageResource(R.mipmap.icon_prise)
        } else {
            ivPrise.setImageResource(R.mipmap.icon_unprise)
        }
        val rvGridImg: RecyclerView =
            helper.itemView.findViewById<View>(R.id.rv_grid_img) as RecyclerView
        // A dtHtPic such as "a.jpg,b.jpg,c.jpg,d.jpg" splits into four URLs, laid out as two rows
        // of three cells; a new adapter and layout manager are set on every bind.
        if (!TextUtils.isEmpty(item.dtHtPic)) {
            //不为空
            rvGridImg.visibility = View.VISIBLE
            val list = Arrays.asList(*item.dtHtPic.split(",".toRegex()).toTypedArray())

            val mAdapter = CircleItemImgAdapter(
                R.layout.item_circle_childimg, list
            )
            val linearLayoutManager = GridLayoutManager(mContext, 3)

            rvGridImg.layoutManager = linearLayoutManager
            rvGridImg.adapter = mAdapter
            // Stops the inner grid from taking part in nested scrolling, so scrolling inside the
            // row is left to the outer list.
            rvGridImg.isNestedScrollingEnabled = false


            // Without this forwarding, taps on the pictures would be taken by the inner grid and
            // never open the post details.
            rvGridImg.setOnTouchListener(DetailsTouchListener(llDetails))
        } else {
            rvGridImg.visibility = View.GONE


        }

    }


    //图片区域抬起手指时转发为详情布局的点击
    class DetailsTouchListener(private val layout: LinearLayout) : View.OnTouchListener {
        /**
         * Returning false leaves the event unconsumed, so the grid still gets its own touch
         * handling after the forwarded click.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_UP -> layout.performClick()
            }
            return false // 继续传递该事件
        }

    }

    //更新数据并刷新列表
    fun setList(itemlist: MutableList<DynamicDataItem>) {
        // The caller's list becomes the adapter's backing list, and setNewData redraws the rows.
        this.dataList = itemlist
        setNewData(itemlist)
    }


}
