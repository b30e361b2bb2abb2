/*
 * Binds HomeLiveBean items to rows of a BaseQuickAdapter list, filling the image, name, label,
 * live-status text, lecturer, creation time and learner count. The base adapter draws rows from
 * the list given to its constructor; liveBeans holds its own reference to that list.
 */
package com.project.mine.student.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.bean.HomeLiveBean;
import com.project.base.utils.DataUtils;
import com.project.base.utils.GlideUtils;
import com.project.mine.R;

import java.util.List;

public class MineLiveMoreAdapter extends BaseQuickAdapter<HomeLiveBean, BaseViewHolder> {

    public List<HomeLiveBean> liveBeans;

    public MineLiveMoreAdapter(int layoutResId, @Nullable List<HomeLiveBean> data) {
        super(layoutResId, data);
        liveBeans = data;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeLiveBean item) {
        ImageView imageView = helper.itemView.findViewById(R.id.iv_img);
        // With a null image URL no load is started, so the view keeps its previous image.
        if (item.getCourseImg() != null) {
            GlideUtils.getInstance().loadImageSimple(mContext, item.getCourseImg(), imageView);
        }

        helper.setText(R.id.tv_name, item.getCourseName() + "");
        helper.setText(R.id.tv_level, item.getCourseLabelName());

        // Codes "0" to "4" each choose a fixed label; any other code leaves tv_live as it was.
        switch (item.getLiveBroadcastStatus()){
            case "0": helper.setText(R.id.tv_live, "暂无直播");
                break;
            case "1":helper.setText(R.id.tv_live, "等待直播");
                break;
            case "2": helper.setText(R.id.tv_live, "正在直播");
                break;
            case "3": helper.setText(R.id.tv_live, "直播结束");
                break;
            case "4": helper.setText(R.id.tv_live, "直播回放");
                break;
        }

        helper.setText(R.id.tv_people,"讲师：" + item.getLecturerName());

        helper.setText(R.id.tv_time, DataUtils.formatDate(Long.valueOf(item.getCreateTime())));
        helper.setText(R.id.tv_count_people,item.getClickCount()+"人学习");
    }

    public void setList(List<HomeLiveBean> dataList) {
        // Only the reference in liveBeans is replaced before the full redraw; the base adapter's
        // own list is not touched here.
        liveBeans = dataList;
        notifyDataSetChanged();
    }
}
