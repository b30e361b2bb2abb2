/*
 * Shows a list of MineBean topics, each as a title plus its formatted creation time, using one row
 * layout for every position. setList replaces the whole list reference and refreshes every row,
 * and a null list shows no rows. The listener must index into the same list the adapter holds, or
 * the position will point at the wrong topic.
 */
package com.project.mine.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.base.utils.DataUtils;
import com.project.mine.R;
import com.project.mine.bean.MineBean;

import java.util.List;

/**
 * 个人主页：话题。点击回调的是条目在列表中的位置。
 */
public class MinePersonalTopicAdapter extends RecyclerView.Adapter<MinePersonalTopicAdapter.TopicViewHolder> {

    public Context context;
    public List<MineBean> topics;
    public OnTopicClickListener topicClickListener;

    public MinePersonalTopicAdapter(Context context, List<MineBean> topics) {
        this.context = context;
        this.topics = topics;
    }

    public void setOnTopicClickListener(OnTopicClickListener topicClickListener) {
        this.topicClickListener = topicClickListener;
    }

    public void setList(List<MineBean> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(context).inflate(R.layout.mine_personal_item_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, so get does not run past
        // the end of the list.
        MineBean topic = topics.get(position);
        holder.titleText.setText(topic.getTitle());
        holder.timeText.setText(DataUtils.formatDate(topic.getCreateTime()));
        holder.itemView.setOnClickListener(v -> {
            // The listener is checked at click time, so one set after binding still receives
            // clicks.
            if (topicClickListener != null) {
                topicClickListener.onTopicClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    public interface OnTopicClickListener {
        void onTopicClick(int position);
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView timeText;

        public TopicViewHolder(View itemView) {
            super(itemView);
            // The row views are looked up once per holder and reused on every rebind.
            titleText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_time);
        }
    }
}
