/*
 * Fills one row per MineVideoBean in a BaseQuickAdapter list: the course image, name, label,
 * formatted update time and a learners count. The layout passed to the constructor must contain
 * every view id that convert looks up.
 */
package com.project.mine.student.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.utils.DataUtils;
import com.project.base.utils.GlideUtils;
import com.project.mine.R;
import com.project.mine.bean.MineVideoBean;

import java.util.List;

/**
 * 讲师的录播课程
 */
public class MineTeacherVideoAdapter extends BaseQuickAdapter<MineVideoBean, BaseViewHolder> {

    public MineTeacherVideoAdapter(int layoutResId, @Nullable List<MineVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineVideoBean item) {
        // The image load is skipped when the course has no image URL; the text fields are set for
        // every row.
        if (item.getCourseImg() != null) {
            GlideUtils.getInstance().loadImageSimple(mContext, item.getCourseImg(), (ImageView) helper.getView(R.id.iv_img));
        }
        helper.setText(R.id.tv_name, item.getCourseName())
                .setText(R.id.tv_level, item.getLabelName())
                .setText(R.id.tv_time, DataUtils.formatDate(item.getUpdateTime()))
                .setText(R.id.tv_count_people, item.getClickCount() + "人学习");
    }
}
