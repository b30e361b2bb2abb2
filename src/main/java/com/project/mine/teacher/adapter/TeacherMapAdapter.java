/*
 * Plain RecyclerView adapter that shows a teacher's courses from a list of MineVideoBean, one
 * item_teacher_details row each, and opens a details screen through ARouter when a row is tapped.
 * The list is held by reference; setList swaps it and redraws everything, and a null list shows no
 * rows.
 */
package com.project.mine.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.project.base.utils.DataUtils;
import com.project.base.utils.GlideUtils;
import com.project.mine.R;
import com.project.mine.bean.MineVideoBean;

import java.util.List;

/**
 * 讲师的知识地图；点击进入讲师端的知识地图详情
 */
public class TeacherMapAdapter extends RecyclerView.Adapter<TeacherMapAdapter.MapViewHolder> {

    public Context context;
    public List<MineVideoBean> maps;

    public TeacherMapAdapter(Context context, List<MineVideoBean> maps) {
        this.context = context;
        this.maps = maps;
    }

    /**
     * Replaces the list reference and refreshes all rows; there are no per-item change
     * notifications.
     */
    public void setList(List<MineVideoBean> maps) {
        this.maps = maps;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MapViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MapViewHolder(LayoutInflater.from(context).inflate(R.layout.item_teacher_details, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MapViewHolder holder, int position) {
        // maps must not be null here; getItemCount returns 0 for null, so no bind happens in that
        // case.
        MineVideoBean map = maps.get(position);
        if (map.getCourseImg() != null) {
            GlideUtils.getInstance().loadImageSimple(context, map.getCourseImg(), holder.imageView);
        }
        holder.nameText.setText(map.getCourseName());
        holder.levelText.setText(map.getLabelName());
        holder.timeText.setText(DataUtils.formatDate(map.getUpdateTime()));
        holder.countText.setText(map.getClickCount() + "人学习");
        // The click lambda captures this row's bean, so the courseId sent is the id of the course
        // bound at this position, passed as an int extra with a bottom slide-in transition.
        holder.itemView.setOnClickListener(v -> ARouter.getInstance()
                .build("/courses/teacher/activity/TeacherMapDetailsActivity")
                .withInt("courseId", map.getId())
                .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                .navigation());
    }

    @Override
    public int getItemCount() {
        return maps == null ? 0 : maps.size();
    }

    /**
     * Caches the five views looked up once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    public static class MapViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameText;
        public TextView levelText;
        public TextView timeText;
        public TextView countText;

        public MapViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            nameText = itemView.findViewById(R.id.tv_name);
            levelText = itemView.findViewById(R.id.tv_level);
            timeText = itemView.findViewById(R.id.tv_time);
            countText = itemView.findViewById(R.id.tv_count_people);
        }
    }
}
