/*
 * Shows the user's own topics as list rows. Each row gets the title after a "#", a view count, a
 * post count and an audit-state label. The view and post counts are shown only when the topic is
 * published and are hidden while it is under review or rejected. setList stores a new list in the
 * public field and asks for a full redraw.
 */
package com.project.circles.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.circles.R;
import com.project.circles.bean.CircleDataBean;

import java.util.List;

public class MineTopicFindAdapter extends BaseQuickAdapter<CircleDataBean, BaseViewHolder> {

    public List<CircleDataBean> list;

    public MineTopicFindAdapter(int layoutResId, @Nullable List<CircleDataBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CircleDataBean item) {
        // These two views are looked up so the audit branch below can switch their visibility.
        TextView browse = helper.itemView.findViewById(R.id.tv_browse);
        TextView invitation = helper.itemView.findViewById(R.id.tv_invitation);
        // A title of "Java" is shown as "#Java".
        helper.setText(R.id.tv_tag, "#" + item.getTitle());
        helper.setText(R.id.tv_browse, item.getLlCount() + "次浏览");
        helper.setText(R.id.tv_invitation, item.getPlCount() + "篇帖子");
        //审核状态（0:审核中 1：已发布2：未通过）
        TextView stateText = helper.itemView.findViewById(R.id.tv_state);
        int auditState = item.getAuditState();

        // When the layout has no tv_state, the audit branch is skipped entirely and both counts
        // keep the layout's default visibility.
        if (stateText != null) {
            // An auditState outside 0 to 2 changes neither the label nor the counts' visibility.
            if (auditState == 0) {
                stateText.setText("审核中");
                browse.setVisibility(View.GONE);
                invitation.setVisibility(View.GONE);
            } else if (auditState == 1) {
                stateText.setText("");
                browse.setVisibility(View.VISIBLE);
                invitation.setVisibility(View.VISIBLE);
            } else if (auditState == 2) {
                stateText.setText("未通过");
                browse.setVisibility(View.GONE);
                invitation.setVisibility(View.GONE);
            }
        }
    }

    public void setList(List<CircleDataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
