/*
 * Shows a list of HomeLiveBean live courses as cards. onCreateViewHolder inflates
 * item_study_live_more. onBindViewHolder fills in the image, name, label, status, lecturer, time
 * and learner count from the item at that position. Tapping a card opens the live details screen
 * through ARouter, passing the item's id. setList swaps the backing list and redraws every row.
 */
package com.project.jifu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.project.base.bean.HomeLiveBean
import com.project.base.utils.DataUtils
import com.project.base.utils.GlideUtils
import com.project.jifu.R

import kotlinx.android.extensions.LayoutContainer

class StudyLiveAdapter(val context: Context, private var itemList: MutableList<HomeLiveBean>) :
    RecyclerView.Adapter<StudyLiveAdapter.StudyHolder>() {
    override fun getItemCount(): Int = itemList.size
    /**
     * Replaces the list reference rather than copying it, then notifyDataSetChanged makes every
     * visible row rebind against the new list.
     */
    fun setList(list:MutableList<HomeLiveBean>){
        itemList = list
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudyHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_study_live_more, parent, false)
        return StudyHolder(itemView)
    }

    override fun onBindViewHolder(holder: StudyHolder, position: Int) {
        GlideUtils.getInstance()
            .loadImageSimple(context, itemList[position].courseImg, holder.containerView.findViewById<ImageView>(R.id.iv_img))
        holder.containerView.findViewById<TextView>(R.id.tv_name)!!.text = itemList[position].courseName
        holder.containerView.findViewById<TextView>(R.id.tv_level)!!.text = itemList[position].courseLabelName
        // Status codes "0" to "4" each pick a fixed label; any other value, including null, leaves
        // tv_live's text as it was.
        when (itemList[position].liveBroadcastStatus) {
            "0" -> {
                holder.containerView.findViewById<TextView>(R.id.tv_live)!!.text = "暂无直播"
            }
            "1" -> {
                holder.containerView.findViewById<TextView>(R.id.tv_live)!!.text = "等待直播"
            }
            "2" -> {
                holder.containerView.findViewById<TextView>(R.id.tv_live)!!.text = "正在直播"
            }
            "3" -> {
                holder.containerView.findViewById<TextView>(R.id.tv_live)!!.text = "直播结束"
            }
            "4" -> {
                holder.containerView.findViewById<TextView>(R.id.tv_live)!!.text = "直播回放"
            }
        }

        holder.containerView.findViewById<TextView>(R.id.tv_people)!!.text = "讲师:" + itemList[position].lecturerName
        holder.containerView.findViewById<TextView>(R.id.tv_time)!!.text = DataUtils.formatTime(itemList[position].createTime)
        holder.containerView.findViewById<TextView>(R.id.tv_count_people)!!.text = "${itemList[position].clickCount}人学习"
        // The listener captures the bound position and reads that row's id from itemList when the
        // card is tapped.
        holder.containerView.setOnClickListener {
            ARouter.getInstance().build("/courses/activitys/LiveDetailsActivity")
                .withInt("courseId", itemList[position].id)
                .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                .navigation()
        }
        // The like icon is hidden on every row this adapter binds.
        holder.containerView.findViewById<ImageView>(R.id.iv_like)!!.visibility = View.GONE
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position;
    }

    /**
     * Ids simply equal positions.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class StudyHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer

}
