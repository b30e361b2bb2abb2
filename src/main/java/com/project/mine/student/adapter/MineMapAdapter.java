/*
 * Binds MineBean map courses to rows of a BaseQuickAdapter list, filling the image, name, label,
 * lecturer, update time and learner count. A live badge is shown only when the bean has a status,
 * with text chosen by its code. mapBeans keeps a reference to the list, which setList replaces
 * before a full redraw.
 */
package com.project.mine.student.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.utils.DataUtils;
import com.project.base.utils.GlideUtils;
import com.project.mine.R;
import com.project.mine.bean.MineBean;

import java.util.List;

public class MineMapAdapter extends BaseQuickAdapter<MineBean, BaseViewHolder> {

    public List<MineBean> mapBeans;

    public MineMapAdapter(int layoutResId, @Nullable List<MineBean> data) {
        super(layoutResId, data);

        mapBeans = data;
    }

    @Override
    public void convert(BaseViewHolder helper, MineBean item) {

        RelativeLayout liveLayout = helper.itemView.findViewById(R.id.rl_live);
        ImageView imageView = helper.itemView.findViewById(R.id.iv_img);
        // With a null image URL no load is started, so the view keeps its previous image.
        if (item.getCourseImg() != null) {
            GlideUtils.getInstance().loadImageSimple(mContext, item.getCourseImg(), imageView);
        }

        helper.setText(R.id.tv_name, item.getCourseName() + "");
        helper.setText(R.id.tv_level, item.getLabelName());


        String liveStatus = (String) item.getLiveBroadcastStatusName();
        // A null status hides the whole rl_live badge, while any non-null status shows it.
        if (liveStatus != null) {
            liveLayout.setVisibility(View.VISIBLE);
            // Codes "0" to "4" each pick a fixed label; any other code leaves tv_live as it was.
            switch (liveStatus){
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
        } else {
            liveLayout.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_people,"讲师：" + item.getNickname());

        helper.setText(R.id.tv_time, DataUtils.formatDate(Long.valueOf(item.getUpdateTime())));

        helper.setText(R.id.tv_count_people, item.getClickCount() + "人学习");
    }

    public void setList(List<MineBean> dataList) {
        // Only the reference in mapBeans is replaced before the full redraw; the base adapter's
        // own list is not touched here.
        mapBeans = dataList;
        notifyDataSetChanged();
    }
}
