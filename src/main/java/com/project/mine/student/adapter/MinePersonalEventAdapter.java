/*
 * Binds MineBean events to rows of a BaseQuickAdapter list, showing each title and begin time. The
 * first picture from the bean's comma-separated picture list is loaded as a rounded, cropped
 * image, and rows without pictures show the color_f5 color instead.
 */
package com.project.mine.student.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.app.MyApp;
import com.project.base.utils.GlideUtils;
import com.project.mine.R;
import com.project.mine.bean.MineBean;

import java.util.Arrays;
import java.util.List;

public class MinePersonalEventAdapter extends BaseQuickAdapter<MineBean, BaseViewHolder> {

    public List<MineBean> eventBeans;

    public MinePersonalEventAdapter(int layoutResId, @Nullable List<MineBean> data) {
        super(layoutResId, data);
        eventBeans = data;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MineBean item) {
        ImageView imageView = helper.itemView.findViewById(R.id.iv_img);
        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_time,"活动时间:"+item.getBeginTime());
        if (item.getQzHdDescPic() != null){
            // Only the first URL of the comma-separated list is loaded, so "a.jpg,b.jpg" shows
            // "a.jpg". A string with no comma is used whole.
            List<String> list = Arrays.asList(item.getQzHdDescPic().split(","));
            GlideUtils.getInstance().loadCroppedRoundImage(MyApp.getInstance(), list.get(0), imageView, 5, R.color.color_f5);
        } else {
            // Cancels a load still pending for the event this row showed before.
            Glide.with(MyApp.getInstance()).clear(imageView);
            // Fills the view with the color_f5 resource when there is no picture to load.
            imageView.setImageResource(R.color.color_f5);
        }
    }

    public void setList(List<MineBean> dataList) {
        // Only the reference in eventBeans is replaced before the full redraw; the base adapter's
        // own list is not touched here.
        eventBeans = dataList;
        notifyDataSetChanged();
    }
}
