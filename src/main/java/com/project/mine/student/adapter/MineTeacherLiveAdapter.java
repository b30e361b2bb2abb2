/*
 * Lists favorited live courses with their image, name, label, date and learner count, built on
 * EditableAdapter. For each row it passes the item view, the edit icon, the course id text and the
 * position to bindEditRow, together with a click action. It also exposes its list through items
 * and an id function through idOf. Both overrides and the id given to bindEditRow use
 * String.valueOf of the course id, so the three stay consistent.
 */
package com.project.mine.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.base.adapter.EditableAdapter;
import com.project.base.utils.DataUtils;
import com.project.base.utils.GlideUtils;
import com.project.mine.R;
import com.project.base.bean.HomeLiveBean;

import java.util.List;

/**
 * 收藏的直播课程；编辑模式下按课程 id 选中
 */
public class MineTeacherLiveAdapter extends EditableAdapter<MineTeacherLiveAdapter.CourseViewHolder> {

    public Context context;
    public List<HomeLiveBean> courses;
    public OnItemClickListener itemClickListener;

    public MineTeacherLiveAdapter(Context context, List<HomeLiveBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    public void setRecyclerItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setList(List<HomeLiveBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CourseViewHolder.
        CourseViewHolder holder = (CourseViewHolder) viewHolder;
        HomeLiveBean course = courses.get(position);
        // For example, course id 42 becomes "42", the same text that idOf returns for this item.
        String id = String.valueOf(course.getCourseId());
        // A null image URL skips the Glide load entirely.
        if (course.getCourseImg() != null) {
            GlideUtils.getInstance().loadImageSimple(context, course.getCourseImg(), holder.imageView);
        }
        holder.nameText.setText(course.getCourseName());
        holder.levelText.setText(course.getCourseLabelName());
        holder.timeText.setText(DataUtils.formatDate(course.getCreateTime()));
        // This appends the 人学习 suffix, so a click count of 128 shows as "128人学习".
        holder.countText.setText(course.getClickCount() + "人学习");
        // The click action is handed to bindEditRow rather than set on the view directly. If it
        // runs, it looks up the listener at that moment, and a null listener makes the click do
        // nothing.
        bindEditRow(holder.itemView, holder.editIcon, id, position, v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public List<HomeLiveBean> items() {
        return courses;
    }

    @Override
    public String idOf(Object item) {
        // This casts without checking, so the base class must pass only items taken from items(),
        // which are all HomeLiveBean.
        return String.valueOf(((HomeLiveBean) item).getCourseId());
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class CourseViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView editIcon;
        public TextView nameText;
        public TextView levelText;
        public TextView timeText;
        public TextView countText;

        public CourseViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            editIcon = itemView.findViewById(R.id.icon_edit);
            nameText = itemView.findViewById(R.id.tv_name);
            levelText = itemView.findViewById(R.id.tv_level);
            timeText = itemView.findViewById(R.id.tv_time);
            countText = itemView.findViewById(R.id.tv_count_people);
        }
    }
}
