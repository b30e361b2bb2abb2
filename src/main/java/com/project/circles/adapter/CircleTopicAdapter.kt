/*
 * Binds topic comment rows: each shows the author, a #-prefixed topic tag, optional text, time,
 * like and comment counts, like state, and a three-column grid of pictures split from a
 * comma-separated string. Five child views are registered for clicks, and the screen that owns the
 * adapter decides what each tap does. A touch listener forwards a finger lift on the grid as a
 * click on the row's details block. setList replaces the kept list reference and the adapter data
 * together.
 */
package com.project.circles.adapter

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
import com.project.circles.bean.TopicBean

import app.session.PrefsManager

import java.util.Arrays

/**
 * describe：圈子--话题
 */

class CircleTopicAdapter(layoutResId: Int, data: MutableList<TopicBean>, userId: String) : BaseQuickAdapter<TopicBean, BaseViewHolder>(layoutResId, data) {




    /**
     * Refers to the same list as the adapter's data; setList reassigns it along with setNewData.
     */
    var dataList: MutableList<TopicBean> = data
    var userId: String = userId

    //更新数据并刷新列表
    fun setList(itemList: MutableList<TopicBean>) {
        this.dataList = itemList
        setNewData(itemList)
    }

    override fun convert(helper: BaseViewHolder, bean: TopicBean) {
        val ivImg = helper.getView<ImageView>(R.id.iv_img)
        val ivPrise = helper.getView<ImageView>(R.id.iv_prise)
        val ivMore = helper.getView<ImageView>(R.id.iv_more)

        helper.addOnClickListener(R.id.tv_tag)
            .addOnClickListener(R.id.tv_attention)
            .addOnClickListener(R.id.ll_header)
            .addOnClickListener(R.id.ll_details)
            .addOnClickListener(R.id.iv_more)


        // A status of 0 shows the deleted-account label and icon; any other status shows the real
        // author, or the anonymous label when cryptonym is not 0.
        if (bean.status == 0) {
            helper.setText(R.id.tv_people_name, "已注销")
            GlideUtils.getInstance().loadResourceImageWithPlaceholder(
                mContext as Activity,
                R.drawable.icon_unuser,
                helper.getView(R.id.iv_img),
                R.color.color_f5
            )
        } else {
            //是不是匿名
            if (bean.cryptonym == 0) {
                //不是匿名
                helper.setText(R.id.tv_people_name, bean.nickname)
                GlideUtils.getInstance().loadImageWithPlaceholder(
                    mContext as Activity, bean.headimg,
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
        }



        // Hides the more button on the viewer's own topics by comparing the stringified userId
        // with PrefsManager's id.
        if (bean.userId.toString() == PrefsManager.getUserId()) {
            ivMore.visibility = View.GONE
        } else {
            ivMore.visibility = View.VISIBLE
        }



        // A title of "Kotlin" is shown as "#Kotlin".
        helper.setText(R.id.tv_tag, "#" + bean.title)
        // Null or empty text hides tv_content, so a reused row does not keep the previous item's
        // text.
        if (TextUtils.isEmpty(bean.dtHtPlDesc)) {
            val tvContent = helper.getView<TextView>(R.id.tv_content)
            tvContent.visibility = View.GONE
        } else {
            val tvContent = helper.getView<TextView>(R.id.tv_content)
            tvContent.visibility = View.VISIBLE
            helper.setText(R.id.tv_content, bean.dtHtPlDesc)
        }

        helper.setText(R.id.tv_time, DataUtils.formatTime(bean.createTime))
        helper.setText(R.id.tv_praise_count, bean.thumbCount.toString())
        helper.setText(R.id.tv_comment_count, bean.plCount.toString())



        //判断是否已点赞
        if (bean.actionType == 1) {
            //已点赞
            ivPrise.setImageResource(R.mipmap.icon_prise)
        } else {
            ivPrise.setImageResource(R.mipmap.icon_unprise)
        }

        val rvGridImg: RecyclerView =
            helper.itemView.findViewById<View>(R.id.rv_grid_img) as RecyclerView
        // Null and empty picture strings both hide the grid; "a,b,c,d" gives four cells over two
        // rows of three.
        if (bean.dtHtPlPic != null && bean.dtHtPlPic != "") {
            //不为空
            rvGridImg.visibility = View.VISIBLE
            val list = Arrays.asList(*bean.dtHtPlPic!!.split(",").toTypedArray())
            val mAdapter =
                CircleItemImgAdapter(R.layout.item_circle_childimg, list)
            val linearLayoutManager = GridLayoutManager(mContext, 3)
            rvGridImg.layoutManager = linearLayoutManager
            rvGridImg.adapter = mAdapter
            rvGridImg.setFocusableInTouchMode(false)
            rvGridImg.requestFocus()
            rvGridImg.isNestedScrollingEnabled = false

            // The listener keeps the holder and looks up ll_details on each finger lift, so it
            // clicks the details block of whatever item the holder is bound to at that moment.
            rvGridImg.setOnTouchListener(TopicTouchListener(helper))
        } else {
            rvGridImg.visibility = View.GONE
        }
    }


    //图片区域抬起手指时转发为详情布局的点击
    class TopicTouchListener(private val holder: BaseViewHolder) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_UP -> holder.getView<LinearLayout>(R.id.ll_details).performClick()
            }
            // Returning false leaves the event unconsumed, so the grid and its cells still get the
            // touch after the forwarded click.
            return false // 继续传递该事件
        }

    }
}
