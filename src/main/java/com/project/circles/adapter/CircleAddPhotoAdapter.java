/*
 * Backs a photo picker grid: one cell for each path in photos plus one trailing add cell, with
 * delete, tap and add events forwarded to listeners that the host sets.
 */
package com.project.circles.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.project.base.view.CommonViewHolder;
import com.project.circles.R;

import java.util.List;

public class CircleAddPhotoAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    public List<String> photos;
    public OnDeleteClickListener deleteListener;

    public OnAddClickListener addListener;

    // 定义接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // 声明变量
    public OnItemClickListener itemClickListener;

    // 创建方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnDeleteListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside photos are photo cells (1) and the extra final slot is the add cell
        // (2); e.g. three photos give positions 0 to 2 as type 1 and position 3 as type 2.
        if (photos != null && position < photos.size()) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the photo count, and 1 when photos is null, so the add cell is
        // always present.
        return photos != null ? photos.size() + 1 : 1;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return CommonViewHolder.create(parent, R.layout.circle_item_photo);
            case 2:
                return CommonViewHolder.create(parent, R.layout.circle_item_photo_img);
        }
        // Only reached for a view type other than 1 or 2, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                holder.loadImage(R.id.photos, photos.get(position));
                // position is captured at bind time; deleteListener must be set before a delete
                // tap, unlike itemClickListener, which is null-checked.
                holder.setOnChildClickListener(R.id.delete, v -> deleteListener.onDelete(position));
                // 设置点击事件
                holder.setOnItemClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                });
                break;
            case 2:
                // addListener must be set before the add cell is tapped.
                holder.setOnItemClickListener(v -> addListener.onAddClick());
                break;
        }
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
        // A full rebind, so every captured position matches the new list.
        notifyDataSetChanged();
    }

    public interface OnDeleteClickListener {
        void onDelete(int index);
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public void setOnAddListener(OnAddClickListener addListener) {
        this.addListener = addListener;
    }
}
