package com.project.mine.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.base.utils.DataUtils
import com.project.mine.R
import com.project.mine.bean.MineMsgBeanItem

/**
 * Only itemList1 is handed to the base adapter at first, so rows are drawn from it until setList
 * or setNewData gives another. The other two lists are held separately.
 */
class MineMsgAdapter(layoutResId: Int,itemList1: MutableList<MineMsgBeanItem>,itemList2: MutableList<MineMsgBeanItem>,itemList3: MutableList<MineMsgBeanItem>
                   ,type:Int) :BaseQuickAdapter<MineMsgBeanItem,BaseViewHolder>(layoutResId,itemList1) {
    var firstList:MutableList<MineMsgBeanItem>
    private var secondList:MutableList<MineMsgBeanItem>
    private var thirdList:MutableList<MineMsgBeanItem>
    var listType = 0

    init {
        firstList = itemList1
        secondList = itemList2
        thirdList = itemList3
        listType = type
    }


    /**
     * Replaces the list chosen by listType and draws the rows from it. Any other type changes
     * nothing but still redraws.
     */
    fun setList(mList:MutableList<MineMsgBeanItem>){
        if(listType==1){
            firstList = mList
        }else if(listType==2){
            secondList = mList
        }else if(listType==3){
            thirdList = mList
        }
        if (listType in 1..3) setNewData(mList) else notifyDataSetChanged()
    }
    private fun bindItem(holder: BaseViewHolder, item: MineMsgBeanItem? ) {
        holder.setText(R.id.item_tv_title, item?.content)
            .setText(R.id.tv_time, DataUtils.formatTime(item?.createTime))
        val imgRed = holder.getView<ImageView>(R.id.iv_red)
        // The red dot shows only for a non-null item with isRead 0. A null item hides it.
        if(item!=null&&item.isRead==0){
            imgRed.visibility = View.VISIBLE
        }else{
            imgRed.visibility = View.GONE
        }

    }
    /**
     * All three types bind the same way. Any other listType binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: MineMsgBeanItem?) {
        if(listType==1){
            bindItem(holder,item)
        }else if(listType==2){
            bindItem(holder,item)
        }else if(listType==3){
            bindItem(holder,item)
        }
    }
}
