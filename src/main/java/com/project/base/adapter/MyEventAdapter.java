/*
 * Lists events with title, formatted start time, address, cover image and a status badge picked by
 * comparing the current time with the event's start and end. Taps on the content and delete views
 * are registered as child clicks, so the owner's child-click listener handles them rather than
 * this adapter.
 */
package com.project.base.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.R;
import com.project.base.bean.EventBean;
import com.project.base.utils.DataUtils;
import com.project.base.utils.GlideUtils;

import java.util.List;

public class MyEventAdapter extends BaseQuickAdapter<EventBean, BaseViewHolder> {

    public List<EventBean> events;

    public MyEventAdapter(int layoutResId, @Nullable List<EventBean> data) {
        super(layoutResId, data);
        this.events = data;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, EventBean item) {
        helper.addOnClickListener(R.id.content);
        helper.addOnClickListener(R.id.tv_to_delete);
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_time, DataUtils.formatTime(item.getStarttime()));
        helper.setText(R.id.tv_ads," · "+ item.getAddress());

        ImageView imageView = helper.getView(R.id.iv_img);
        GlideUtils.getInstance().loadImageSimple(mContext,item.getImg(),imageView);

        long startTime  = item.getStarttime();
        long endTime  = item.getEndtime();
        long nowTime = System.currentTimeMillis();
        ImageView tv_right = helper.itemView.findViewById(R.id.iv_right);
        // Example with start 1000 and end 2000: now 1500 shows bg_jinxing, now 2500 shows
        // bg_finish, now 500 shows bg_yuyue; a time exactly equal to start or end also falls to
        // the last branch.
        if (nowTime > startTime && nowTime < endTime){
            tv_right.setImageResource(R.mipmap.bg_jinxing);
        }else if (nowTime > endTime){
            tv_right.setImageResource(R.mipmap.bg_finish);
        }else {
            tv_right.setImageResource(R.mipmap.bg_yuyue);
        }
    }

    public void setList(List<EventBean> list) {
        events = list;
        setNewData(list);
    }
}
