/*
 * Binds each MinePersonalDyBean into a post row: a shared comment header drawn by
 * ClassCommentUtils, praise and comment counts, a like icon chosen by actionType, a more button,
 * and a three-column image grid built from a comma-separated picture string. A click on iv_more is
 * registered with the base adapter, so the host's child-click listener receives it.
 */
package com.project.mine.student.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.PrefsManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.adapter.CircleItemImgAdapter
import com.project.base.utils.ClassCommentUtils
import com.project.mine.R
import com.project.mine.bean.MinePersonalDyBean

class PersonalCircleDynamicAdapter(layoutResId: Int, itemList: List<MinePersonalDyBean>) :
    BaseQuickAdapter<MinePersonalDyBean, BaseViewHolder>(layoutResId, itemList) {

    var items: List<MinePersonalDyBean> = itemList

    fun setList(mList: List<MinePersonalDyBean>) {
        this.items = mList
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, bean: MinePersonalDyBean) {
        ClassCommentUtils.bindCommentView(
            mContext, holder, bean.dtHtDesc, 1,
            bean.cryptonym, bean.nickname, bean.headimg,
            bean.createTime, bean.userId.toString()
        )

        val moreImg = holder.itemView.findViewById<ImageView>(R.id.iv_more)!!
        val priseImg = holder.itemView.findViewById<ImageView>(R.id.iv_prise)!!

        holder.addOnClickListener(R.id.iv_more)

        // The more button is hidden when the logged-in user id equals the post's userId as text,
        // so only other users' posts show it.
        if (PrefsManager.getUserId() == bean.userId.toString()) {
            moreImg.visibility = View.GONE
        } else {
            moreImg.visibility = View.VISIBLE
        }

        holder.setText(R.id.tv_praise_count, bean.thumbCount.toString())
            .setText(R.id.tv_comment_count, bean.plCount.toString())

        // An actionType of 1 shows the praised icon; any other value, including 0, shows the
        // unpraised one.
        if (bean.actionType == 1) {
            priseImg.setImageResource(R.mipmap.icon_prise)
        } else {
            priseImg.setImageResource(R.mipmap.icon_unprise)
        }

        val imageRv = holder.itemView.findViewById<RecyclerView>(R.id.rv_grid_img)!!
        // A null or empty dtHtPic hides the grid.
        if (!TextUtils.isEmpty(bean.dtHtPic)) {
            imageRv.visibility = View.VISIBLE

            // For example, "a.jpg,b.jpg" gives two cells; a trailing comma adds an empty entry,
            // because Kotlin's split keeps empty strings.
            val dataArr = bean.dtHtPic.split(",".toRegex()).toTypedArray()
            // A new grid adapter and layout manager are built on every bind, because a recycled
            // row may still hold another post's images.
            val imgListAdapter = CircleItemImgAdapter(R.layout.mine_item_circle_childimg, listOf(*dataArr))
            imageRv.layoutManager = GridLayoutManager(mContext, 3)
            imageRv.adapter = imgListAdapter

            // With nested scrolling and focus turned off, the inner grid does not take scroll or
            // focus away from the outer list.
            imageRv.isNestedScrollingEnabled = false
            imageRv.isFocusableInTouchMode = false
            imageRv.isFocusable = false
            // Touches on the grid are passed to the row view, so a tap on an image still acts as a
            // tap on the row; the returned value reports whether the row handled it.
            imageRv.setOnTouchListener { _, event ->
                //此段代码为响应点击事件
                holder.itemView.onTouchEvent(event)
            }
        } else {
            imageRv.visibility = View.GONE
        }
    }
}
