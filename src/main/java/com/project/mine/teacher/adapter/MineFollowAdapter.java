/*
 * Renders each MineBean as a follower row with avatar, nickname and a follow button whose label
 * depends on whether the user already follows back. Taps on the whole row and on the button are
 * registered, so the adapter's child-click listener receives both.
 */
package com.project.mine.teacher.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.utils.GlideUtils;
import com.project.mine.R;
import com.project.mine.bean.MineBean;

import java.util.List;

/**
 * 粉丝：头像、昵称，以及回关或互相关注
 */
public class MineFollowAdapter extends BaseQuickAdapter<MineBean, BaseViewHolder> {

    public MineFollowAdapter(int layoutResId, @Nullable List<MineBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MineBean item) {
        helper.addOnClickListener(R.id.rl_layout);
        helper.addOnClickListener(R.id.tv_attention);
        helper.setText(R.id.tv_name, item.getNickname());
        // mContext is cast to Activity here, so this adapter must be used with an Activity
        // context.
        GlideUtils.getInstance().loadImageWithPlaceholder((Activity) mContext, item.getHeadimg(), (ImageView) helper.getView(R.id.iv_img), R.color.color_f5);
        // isMeFollow 1 shows the mutual-follow label; any other value shows the follow-back label.
        helper.setText(R.id.tv_attention, item.isMeFollow() == 1 ? "互相关注" : "回关");
    }
}
