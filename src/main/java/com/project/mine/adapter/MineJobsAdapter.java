/*
 * Shows one row per course group, with the group name and a collapsible child area whose
 * visibility follows the group's expanded flag. Each row is bound through
 * EditableAdapter.bindEditRow, keyed by the group id string, which matches what idOf returns for
 * the items() list. The click action given to bindEditRow passes the group's child container,
 * child list, arrow, homework and the current edit mode to OnExpandClickListener, which decides
 * how to fill and toggle them. This adapter itself never renders homework rows.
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
import com.project.mine.R;
import com.project.mine.bean.MineBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业按课程分组；点击分组由 OnExpandClickListener 展开或收起其作业，编辑模式下按课程 id 选中分组
 */
public class MineJobsAdapter extends EditableAdapter<MineJobsAdapter.GroupViewHolder> {

    public Context context;
    public List<MineBean> groups;
    /** 0 为学生的作业，其他为讲师批改 */
    public int jobType;
    public OnExpandClickListener expandClickListener;
    public OnReloadListener reloadListener;

    public MineJobsAdapter(Context context, List<MineBean> groups, int jobType) {
        this.context = context;
        this.groups = groups;
        this.jobType = jobType;
    }

    public void setOnExpandClickListener(OnExpandClickListener expandClickListener) {
        this.expandClickListener = expandClickListener;
    }

    public void setOnReloadListener(OnReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    /**
     * Replaces the list reference and redraws every row; a null list shows zero rows through
     * getItemCount.
     */
    public void setList(List<MineBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.mine_item_job_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        MineBean group = groups.get(position);
        // The selection key is the group id, the same string idOf returns, so selection state
        // lines up with items().
        String id = String.valueOf(group.getId());
        holder.nameText.setText(group.getCourseName());
        // Visibility is reset on every bind because holders are recycled; without this, a reused
        // holder would keep another group's expanded state.
        holder.childLayout.setVisibility(group.isExpend() ? View.VISIBLE : View.GONE);
        bindEditRow(holder.itemView, holder.checkIcon, id, position, v -> {
            if (expandClickListener != null) {
                // A null homework list becomes an empty list, so the listener never receives null.
                List<MineBean.MyHomeworkListBean> homework = group.getMyHomeworkList() == null ? new ArrayList<>() : group.getMyHomeworkList();
                // isEditMode() is read at click time, not bind time, so the listener sees the
                // current mode.
                expandClickListener.onExpandClick(holder.childLayout, holder.childList, holder.arrowImage, position, homework, isEditMode(), group);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public List<MineBean> items() {
        return groups;
    }

    @Override
    public String idOf(Object item) {
        return String.valueOf(((MineBean) item).getId());
    }

    /**
     * 点击分组：分组的作业容器、作业列表、箭头，分组位置、其作业、是否在编辑模式、分组本身
     */
    public interface OnExpandClickListener {
        void onExpandClick(View container, RecyclerView recyclerView, View img, int position,
                           List<MineBean.MyHomeworkListBean> homework, boolean editable, MineBean group);
    }

    public interface OnReloadListener {
        void onReload();
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkIcon;
        public TextView nameText;
        public ImageView arrowImage;
        public View childLayout;
        public RecyclerView childList;

        /**
         * These ids must exist in mine_item_job_group; otherwise findViewById returns null and
         * onBindViewHolder fails on first use.
         */
        public GroupViewHolder(View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.icon_edit);
            nameText = itemView.findViewById(R.id.tv_name);
            arrowImage = itemView.findViewById(R.id.iv_arrow);
            childLayout = itemView.findViewById(R.id.ll_child);
            childList = itemView.findViewById(R.id.rv_child);
        }
    }
}
