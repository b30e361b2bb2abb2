/*
 * Shows the user's registered events, each with a rounded cover image, a title and a formatted
 * start time. Rows are bound through EditableAdapter.bindEditRow, keyed by the event id string
 * that idOf also returns for items(), so selection stays consistent with the backing list. The
 * click action passed to bindEditRow forwards the position and the clicked view to
 * OnItemClickListener when one is set.
 */
package com.project.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.base.adapter.EditableAdapter;
import com.project.base.bean.EventBean;
import com.project.base.utils.DataUtils;
import com.project.base.utils.GlideUtils;
import com.project.mine.R;

import java.util.List;

/**
 * 我报名的活动讲座；编辑模式下按报名记录 id 选中
 */
public class MineListEventAdapter extends EditableAdapter<MineListEventAdapter.EventViewHolder> {

    public Context context;
    public List<EventBean> events;
    public OnItemClickListener itemClickListener;

    public MineListEventAdapter(Context context, List<EventBean> events) {
        this.context = context;
        this.events = events;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Swaps the list reference and redraws every row; null yields zero rows.
     */
    public void setList(List<EventBean> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventViewHolder(LayoutInflater.from(context).inflate(R.layout.mine_personal_item_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        EventViewHolder holder = (EventViewHolder) viewHolder;
        EventBean event = events.get(position);
        String id = String.valueOf(event.getId());
        // Loading is skipped for a null image URL, and no placeholder is set here in that case.
        if (event.getImg() != null) {
            GlideUtils.getInstance().loadCroppedRoundImage(context, event.getImg(), holder.imageView, 5, R.color.color_f5);
        }
        holder.titleText.setText(event.getTitle());
        // The label prefix is fixed text; only the start time goes through DataUtils.formatDate.
        holder.timeText.setText("活动时间:" + DataUtils.formatDate(event.getStarttime()));
        bindEditRow(holder.itemView, holder.checkIcon, id, position, v -> {
            // The listener is looked up at click time, so it can be set after binding.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
    }

    @Override
    public List<EventBean> items() {
        return events;
    }

    @Override
    public String idOf(Object item) {
        return String.valueOf(((EventBean) item).getId());
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public static class EventViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkIcon;
        public ImageView imageView;
        public TextView titleText;
        public TextView timeText;

        public EventViewHolder(View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.icon_edit);
            imageView = itemView.findViewById(R.id.iv_img);
            titleText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_time);
        }
    }
}
