/*
 * Shows course files in a RecyclerView, each row with the file's name and index, an icon picked
 * from its coursewareTypeAll code, and a type label. The wording of that label depends on the
 * display mode returned by ClassCommentUtils. The list is held in a field that updateData replaces
 * before redrawing every row. Row taps are forwarded to an OnEventListener with the bound
 * position. setOnEventListener must be called before any row is tapped, because the listener is a
 * lateinit field read inside the click handler.
 */
package com.project.courses.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.project.base.utils.ClassCommentUtils
import com.project.courses.R
import com.project.courses.bean.CourseFileBean
import kotlinx.android.extensions.LayoutContainer

class CourseFileAdapter(val context: Context, data: List<CourseFileBean.ListBean>) :
    RecyclerView.Adapter<CourseFileAdapter.Holder>() {
    /**
     * getItemCount and onBindViewHolder both read this field. The init block assigns it from the
     * constructor argument so it is set before the first layout pass.
     */
    lateinit var data: List<CourseFileBean.ListBean>
    private lateinit var onEventListener: OnEventListener
    init {
        this.data = data
    }

    fun updateData(data: List<CourseFileBean.ListBean>) {
        this.data = data
        // The whole list is redrawn because the new list may differ from the old one in any
        // position.
        notifyDataSetChanged()
    }

    fun setOnEventListener(onEventListener: OnEventListener) {
        this.onEventListener = onEventListener
    }

    override fun getItemCount(): Int = this.data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // attachToRoot is false, so the RecyclerView adds the row to the parent itself.
        var inflate: View = LayoutInflater.from(context).inflate(R.layout.course_item_file,parent,false)
        return Holder(inflate)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        var bean: CourseFileBean.ListBean? = this.data?.get(position)

        holder.containerView.findViewById<TextView>(R.id.tv_name)!!.text = bean?.name
        // bean is required to be non-null here. The number shown is the bean's own index field,
        // not the adapter position.
        holder.containerView.findViewById<TextView>(R.id.tv_num)!!.text = bean!!.index.toString()
        // Codes are matched exactly. "4-" gets the file icon, "1-1" and "1-2" the job icon, "3-",
        // "3-1" and "3-2" the live icon, "3-4" the video icon, and "2-" icon_shipin. No other code
        // sets an icon.
        when (bean.coursewareTypeAll) {
            "4-" -> holder.containerView.findViewById<ImageView>(R.id.iv_file_type)!!
                .setImageResource(R.drawable.icon_file)
            "1-1" -> holder.containerView.findViewById<ImageView>(R.id.iv_file_type)!!
                .setImageResource(R.drawable.icon_job)
            "1-2" -> holder.containerView.findViewById<ImageView>(R.id.iv_file_type)!!
                .setImageResource(R.drawable.icon_job)
            "3-" -> holder.containerView.findViewById<ImageView>(R.id.iv_file_type)!!
                .setImageResource(R.drawable.icon_live)
            "3-1" -> holder.containerView.findViewById<ImageView>(R.id.iv_file_type)!!
                .setImageResource(R.drawable.icon_live)
            "3-2" -> holder.containerView.findViewById<ImageView>(R.id.iv_file_type)!!
                .setImageResource(R.drawable.icon_live)
            "3-4" -> holder.containerView.findViewById<ImageView>(R.id.iv_file_type)!!
                .setImageResource(R.drawable.icon_video)
            "2-" -> holder.containerView.findViewById<ImageView>(R.id.iv_file_type)!!
                .setImageResource(R.drawable.icon_shipin)
        }
        // In display mode 1 the label is always coursewareTypeAlias. Otherwise "2-" gets one fixed
        // label, the four codes "3-", "3-1", "3-2" and "3-3" share another, and every other code
        // falls back to the alias.
        if (ClassCommentUtils.getDisplayMode() == 1) {
            holder.containerView.findViewById<TextView>(R.id.tv_state_text)!!.text = bean.coursewareTypeAlias
        } else {
            if (bean.coursewareTypeAll == "2-") {
                holder.containerView.findViewById<TextView>(R.id.tv_state_text)!!.text = "微视频"
            } else if (bean.coursewareTypeAll == "3-" || bean.coursewareTypeAll == "3-1" || bean.coursewareTypeAll == "3-2" || bean.coursewareTypeAll == "3-3") {
                holder.containerView.findViewById<TextView>(R.id.tv_state_text)!!.text = "微直播"
            } else {
                holder.containerView.findViewById<TextView>(R.id.tv_state_text)!!.text = bean.coursewareTypeAlias
            }
        }
        // The listener receives the row view, an empty type string and the position captured when
        // this row was bound.
        holder.containerView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                onEventListener.onEvent(holder.containerView,"",position)
            }
        })
    }

    /**
     * Ids are the positions themselves, so they name list slots rather than particular files.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    class Holder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer

    /**
     * Callback for row taps. This adapter always passes an empty string as type.
     */
    interface OnEventListener {
        fun onEvent(view: View?, type: String?, position: Int)
    }

}
