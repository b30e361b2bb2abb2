/*
 * Binds followed-user rows. For status 1 it shows the nickname, the avatar and a follow label in
 * theme red: "互相关注" when isFollowMe is 1, otherwise "已关注". Any other status shows "已注销" with a
 * fixed icon. Taps on the row layout and on the follow label are registered as child clicks for
 * the host to handle.
 */
package com.project.mine.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.bean.TeacherInfoList;
import com.project.base.utils.GlideUtils;
import com.project.mine.R;

import java.util.List;

public class MineAttentionAdapter extends BaseQuickAdapter<TeacherInfoList, BaseViewHolder> {


    public MineAttentionAdapter(int layoutResId, @Nullable List<TeacherInfoList> data) {
        super(layoutResId, data);
    }

    //加载时 赋值

    @Override
    public void convert(BaseViewHolder helper, TeacherInfoList item) {
        TextView tv_attention = helper.itemView.findViewById(R.id.tv_attention);
        // 添加子控件监听
        helper.addOnClickListener(R.id.rl_layout);
        helper.addOnClickListener(R.id.tv_attention);
        if(item.getStatus()==1){
            helper.setText(R.id.tv_name, item.getNickname());
            // mContext is cast to Activity here and in the else branch, so the RecyclerView this
            // adapter is attached to must have an Activity as its context, or binding throws
            // ClassCastException.
            GlideUtils.getInstance().loadImageWithPlaceholder((Activity) mContext, item.getHeadimg(), (ImageView) helper.getView(R.id.iv_img),R.color.color_f5);
            if (item.isFollowMe() == 1) {
                helper.setText(R.id.tv_attention, "互相关注");
            } else {
                helper.setText(R.id.tv_attention, "已关注");
            }
            tv_attention.setTextColor(mContext.getResources().getColor(R.color.theme_red));
        }else{
            // Every status other than 1 is shown as a closed account, with no nickname or avatar
            // from the bean.
            helper.setText(R.id.tv_name, "已注销");
            GlideUtils.getInstance().loadResourceImageWithPlaceholder((Activity) mContext, R.drawable.icon_unuser, (ImageView) helper.getView(R.id.iv_img),R.color.color_f5);
        }
    }

}
