/*
 * Feeds tag views to an AdapterView from a list of NameIdBean, styling each tag by its isSelect
 * flag. Rows are recycled through a ViewHolder kept as the view tag. A tap hands the position and
 * current selection to the static InterestActivity.instance. updateItems swaps in a whole new list
 * and redraws.
 */
package com.project.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.project.base.bean.NameIdBean
import com.project.mine.R
import com.project.mine.activity.InterestActivity

/**
 * 兴趣标签
 */

class TagPersonalAdapter constructor(context: Context, list: MutableList<NameIdBean>) : BaseAdapter() {
    val mContext: Context = context
    /**
     * Set to the caller's list in init and updateItems by assignment, so later changes to that
     * list show after a redraw.
     */
    var items = mutableListOf<NameIdBean>()

    init {
        items = list
    }


    fun updateItems(items: MutableList<NameIdBean>) {
        this.items = items
        this.notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * Position doubles as the id, so ids shift when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val holder: ViewHolder
        val view: View
        // On a first bind the row is inflated and its views cached in a new ViewHolder; recycled
        // rows reuse that tag.
        if (convertView == null) {

            view = LayoutInflater.from(mContext).inflate(R.layout.mine_tag2_layout, null)

            holder = ViewHolder()

            holder.tvTag = view.findViewById<TextView>(R.id.tag_tv)!!
            holder.inear_item = view.findViewById<LinearLayout>(R.id.inear_item)!!
            view.setTag(holder)
        } else {
            view = convertView
            // This cast holds because every inflated row gets a ViewHolder tag above.
            holder = view.getTag() as ViewHolder
        }
        holder.tvTag.setText(items[position].name)
        // Both branches set background and text color, so a recycled row never keeps the other
        // state.
        if (items[position].isSelect) {
            holder.inear_item.setBackgroundResource(R.drawable.bg_kong_interest_blue)
            holder.tvTag.setTextColor(ContextCompat.getColor(mContext,R.color.color_54b))
        } else {
            holder.inear_item.setBackgroundResource(R.drawable.bg_kong_interest_grey)
            holder.tvTag.setTextColor(ContextCompat.getColor(mContext,R.color.color_333))
        }


        // A new listener is set on each bind, so a recycled row reports its current position.
        holder.tvTag.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // isSelect is read at tap time, not bind time; InterestActivity.instance must be
                // set before any tap.
                InterestActivity.instance.initListener(position, items[position].isSelect)
            }
        })

        return view
    }

    class ViewHolder {
        lateinit var tvTag: TextView
        lateinit var inear_item: LinearLayout
    }

}
