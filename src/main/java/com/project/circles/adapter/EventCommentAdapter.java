/*
 * Binds event comment rows through ClassCommentUtils and hides the more button on comments by the
 * signed-in user; comments tracks the same list that the adapter displays.
 */
package com.project.circles.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.bean.CommentsBean;
import com.project.base.utils.ClassCommentUtils;
import com.project.circles.R;

import app.session.PrefsManager;

import java.util.List;

/**
 * @explain 活动-评论列表
 */
public class EventCommentAdapter extends BaseQuickAdapter<CommentsBean, BaseViewHolder> {
    public List<CommentsBean> comments;

    public EventCommentAdapter(int layoutResId, @Nullable List<CommentsBean> data) {
        super(layoutResId, data);
        this.comments = data;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CommentsBean item) {
        // 调用工具类绑定评论视图
        ClassCommentUtils.bindCommentView(mContext, helper, item.getQzHdDesc(),
                item.getUserStatus(), item.getCryptonym(),
                item.getNickname(), item.getHeadimg(),
                item.getCreateTime(), String.valueOf(item.getUserId())
        );
        // Registers iv_more as a child click, so the host's child click listener receives it.
        helper.addOnClickListener(R.id.iv_more);
        ImageView iv_more = helper.itemView.findViewById(R.id.iv_more);
        //当前登录用户发布的评论不显示更多按钮
        if (PrefsManager.getUserId().equals(String.valueOf(item.getUserId()))) {
            iv_more.setVisibility(View.GONE);
        } else {
            iv_more.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps comments and the adapter's data on the same list; setNewData replaces the data and
     * refreshes the rows.
     */
    public void setList(List<CommentsBean> commentsBean) {
        this.comments = commentsBean;
        setNewData(commentsBean);
    }

}
