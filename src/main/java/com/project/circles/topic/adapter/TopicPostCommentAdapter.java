/*
 * Fills each row of a comment list from a QzHtPlDetailsListBean by passing its text, author
 * fields, creation time and user id to ClassCommentUtils.bindCommentView. It also registers
 * iv_more as a child-click view and hides it when the row's author id equals the signed-in user's
 * id, so the menu appears only on other users' comments.
 */
package com.project.circles.topic.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.utils.ClassCommentUtils;
import com.project.circles.R;
import com.project.circles.bean.QzHtPlDetailsListBean;

import app.session.PrefsManager;

import java.util.List;

public class TopicPostCommentAdapter extends BaseQuickAdapter<QzHtPlDetailsListBean, BaseViewHolder> {

    public TopicPostCommentAdapter(int layoutResId, @Nullable List<QzHtPlDetailsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, QzHtPlDetailsListBean item) {
        ClassCommentUtils.bindCommentView(
                mContext,
                helper,
                item.getDtHtPlDesc(),
                item.getUserStatus(),
                item.getCryptonym(),
                item.getNickname(),
                item.getHeadimg(),
                item.getCreateTime(),
                String.valueOf(item.getUserId()));

        // Registering iv_more lets the adapter's item-child click listener receive taps on it.
        helper.addOnClickListener(R.id.iv_more);
        ImageView ivMore = helper.itemView.findViewById(R.id.iv_more);
        if (PrefsManager.getUserId().equals(String.valueOf(item.getUserId()))) {
            ivMore.setVisibility(View.GONE);
        } else {
            ivMore.setVisibility(View.VISIBLE);
        }

    }
}
