/*
 * Shows a list of photo paths followed by one extra trailing cell that acts as the add button, so
 * the item count is always the photo count plus one. View type 1 marks a photo position and type 2
 * the trailing cell. onCreateViewHolder picks a layout for each type, and onBindViewHolder either
 * loads the image and wires the delete and item taps, or wires the add tap on the trailing cell.
 * Callers supply the list through setPhotos and the three listeners through their setters, and
 * taps report the position bound at the time.
 */
package com.project.mine.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.base.view.CommonViewHolder;
import com.project.mine.R;

import java.util.List;

/**
 * 图片适配器，最后一项为添加按钮
 */

public class AddPhotoAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    public List<String> photos;

    public OnAddClickListener addClickListener;
    public OnDeleteListener deleteListener;
    public AddPhotoAdapter.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(AddPhotoAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list still yields one item, the add cell; for example 3 photos give 4 items, with
        // positions 0 to 2 as photos and 3 as the add cell.
        return photos == null ? 1 : photos.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Any position at or past the list size is the trailing add cell, and so is every position
        // when the list is null.
        if (photos != null && position < photos.size()) {
            return 1;
        } else {
            return 2;
        }
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;

        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        switch (i) {
            case 1:
                return CommonViewHolder.create(viewGroup, R.layout.item_photo);
            case 2:
                return CommonViewHolder.create(viewGroup, R.layout.item_photo_img);
        }
        return null;
    }

    public void setOnAddClickListener(OnAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, final int i) {
        int itemViewType = getItemViewType(i);
        switch (itemViewType) {
            case 1:
                holder.loadImage(R.id.photos, photos.get(i));
                // deleteListener is read at tap time with no null check, so it must be set before
                // a delete view can be tapped; it receives the position captured when this row was
                // bound.
                holder.setOnChildClickListener(R.id.delete, v -> deleteListener.onDelete(i));
                holder.setOnItemClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(i);
                    }
                });
                break;
            case 2:
                // Like the delete tap, this calls addClickListener without a null check, so it
                // must be set before the add cell is tapped.
                holder.setOnItemClickListener(v -> addClickListener.onAddClick());
                break;
        }
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnDeleteListener {
        void onDelete(int pos);
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
