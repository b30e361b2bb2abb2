/*
 * Binds course entries for the course map list: cover image, name, label, lecturer, update date
 * and learner count. A live-status badge appears only when the bean carries a status name.
 */
package com.project.circles.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.utils.DataUtils
import com.project.base.utils.GlideUtils
import com.project.circles.R
import com.project.circles.bean.CircleMapBean

/**
 * describe：圈子--课程图谱
 */

class CircleMapAdapter(layoutResId: Int, data: MutableList<CircleMapBean>) : BaseQuickAdapter<CircleMapBean, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder, bean: CircleMapBean) {
        val ivImg = helper.itemView.findViewById<ImageView>(R.id.iv_img)
        val tvPeople = helper.itemView.findViewById<TextView>(R.id.tv_people)!!

        GlideUtils.getInstance().loadImageSimple(mContext, bean.courseImg, ivImg)


        helper.setText(R.id.tv_name, bean.courseName)
            .setText(R.id.tv_level, bean.labelName)




        val rlLive = helper.itemView.findViewById<RelativeLayout>(R.id.rl_live)!!

        // A null status name hides the whole badge layout; setting visibility in both branches
        // keeps a reused row from showing a stale badge.
        if (bean.liveBroadcastStatusName!=null){
            rlLive.visibility=View.VISIBLE
            helper.setText(R.id.tv_live, bean.liveBroadcastStatusName)

        }else{
            rlLive.visibility=View.GONE
        }

        // tv_people is made visible again on every bind, whatever state a reused row left it in.
        helper.setText(R.id.tv_people,"讲师："+bean.nickname)
        tvPeople.visibility=View.VISIBLE
        // A clickCount of 120 is shown as "120人学习".
        helper.setText(R.id.tv_time, DataUtils.formatDate(bean.updateTime))
            .setText(R.id.tv_count_people, "${bean.clickCount}人学习")

    }
}
