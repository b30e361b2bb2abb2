/*
 * Shows a list of tag strings in an AdapterView and reuses inflated rows through a ViewHolder
 * stored in each view's tag. A tap on a tag passes that tag's position to
 * CircleSearchActivity.instance.
 */
package e.p.circle.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.project.circles.R
import com.project.circles.activity.CircleSearchActivity
import kotlinx.android.extensions.LayoutContainer

class CircleTagAdapter(
    val context: Context,
    var tags: List<String>
) : BaseAdapter() {

    /**
     * Replaces the whole tag list and redraws; getCount and getView read tags directly, so no
     * separate copy is kept.
     */
    fun refreshTags(list: List<String>) {
        this.tags = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return tags.size
    }

    override fun getItem(position: Int): Any {
        return tags[position]
    }

    /**
     * The position serves as the id, so ids change when refreshTags reorders the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class ViewHolder(override val containerView: View) : LayoutContainer

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var v: View?
        val holder: ViewHolder
        // Only a null convertView inflates a new row; a recycled view must carry the ViewHolder
        // set here for the cast below to succeed.
        if (convertView == null) {
            v = LayoutInflater.from(context)
                .inflate(R.layout.circle_tag_layout, null)
            holder = ViewHolder(v)
            v!!.tag = holder
        } else {
            v = convertView
            holder = convertView!!.tag as ViewHolder
        }

        val tv = holder.containerView.findViewById<TextView>(R.id.tag_tv)!!
        tv.text = tags[position]
        // The listener is set again on every bind, so a recycled row reports its current position
        // and not the one it was first bound to.
        holder.containerView.findViewById<TextView>(R.id.tag_tv)!!.setOnClickListener {
            CircleSearchActivity.instance.initListener(position)
        }
        return v!!
    }
}
