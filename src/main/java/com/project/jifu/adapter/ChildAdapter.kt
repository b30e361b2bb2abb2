/*
 * Binds each Child to a row that shows its columnName and, on a click, opens a screen chosen from
 * two values: the adapter-wide columnType and the item's own columnType. Rows in an adapter built
 * with columnType 3 can open CourseEventActivity or TeacherListActivity directly. Every other row
 * goes through openColumnActivity, which routes by ARouter path.
 */
package com.project.jifu.adapter

import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.bean.Child
import com.project.base.utils.AppUtil
import com.project.jifu.R
import com.project.jifu.activity.CourseEventActivity
import com.project.jifu.activity.TeacherListActivity

class ChildAdapter(layoutResId: Int, data: List<Child>, val columnType: Int) : BaseQuickAdapter<Child, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: Child?) {

        holder.setText(R.id.tv_child, item?.columnName)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Clicks for which AppUtil.isClickAllowed(1000) returns false do nothing at all,
                // so no screen opens.
                if (AppUtil.isClickAllowed(1000)) {
                    // Example: adapter columnType 3 with item type 101 opens TeacherListActivity.
                    // Adapter columnType 2 with item type 101 skips this branch and opens the
                    // column screen.
                    if (columnType == 3) {
                        if (item?.columnType == 100) {
                            mContext.startActivity(
                                Intent(
                                    mContext,
                                    CourseEventActivity::class.java
                                )
                            )
                        } else if (item?.columnType == 101) {
                            mContext.startActivity(
                                Intent(
                                    mContext,
                                    TeacherListActivity::class.java
                                )
                            )
                        } else {
                            openColumnActivity(item)
                        }
                    } else {
                        openColumnActivity(item)
                    }
                }
            }
        })
    }

    private fun openColumnActivity(child: Child?) {
        // The item's id, type and name are all passed as string extras, so the numeric columnType
        // is converted with toString before it is sent.
        val post = ARouter.getInstance().build("/courses/activitys/CourseColumnErActivity")
        post.withString("courseColumnEr", child!!.id)
            .withString("columnType", child!!.columnType.toString())
            .withString("name", child!!.columnName)
            .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
            .navigation()
    }
}
