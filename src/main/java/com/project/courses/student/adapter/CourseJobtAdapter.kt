/*
 * Binds one assignment-submission row. The formatted submission time is always shown. For an
 * active account it loads the avatar, nickname and score text; for any other status it hides the
 * score and shows a cancelled-account label with a fixed icon.
 */
package com.project.courses.student.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.utils.DataUtils
import com.project.base.utils.GlideUtils
import com.project.courses.R
import com.project.courses.student.bean.CourseGroupBean

class CourseJobtAdapter(layoutResId:Int,data:MutableList<CourseGroupBean.CourseJobListItem>): BaseQuickAdapter<CourseGroupBean.CourseJobListItem, BaseViewHolder>(layoutResId,data){
    override fun convert(holder: BaseViewHolder, item: CourseGroupBean.CourseJobListItem) {
        // The score view's visibility is set in both branches below because BaseQuickAdapter
        // recycles holders, and a reused row would otherwise keep the previous row's state.
        val homeworkFen = holder.itemView.findViewById<TextView>(R.id.item_tv_fen)!!
        holder.setText(R.id.tv_time,"提交时间："+DataUtils.formatDateTime(item.updateTime));
        // userStatus 1 is an active account; anything else is shown as a cancelled account
        if(item.userStatus==1){
            GlideUtils.getInstance().loadImageWithPlaceholder(mContext as Activity,item.headimg,holder.getView(R.id.iv_img),R.color.color_f5)
            holder.setText(R.id.tv_people_name,item.nickname);
            homeworkFen.visibility = View.VISIBLE
            // A null homeworkScore means not yet graded and shows the pending label; otherwise a
            // score such as 85 renders as "85分".
            if(item.homeworkScore==null){
                holder.setText(R.id.item_tv_fen,"待评分")
            }else{
                holder.setText(R.id.item_tv_fen,"${item.homeworkScore}分")
            }
        }else{
            homeworkFen.visibility = View.GONE
            holder.setText(R.id.tv_people_name,"已注销")
            GlideUtils.getInstance().loadResourceImageWithPlaceholder(mContext as Activity, R.drawable.icon_unuser,holder.getView(R.id.iv_img),R.color.color_f5)
        }

    }
}
