/*
 * Shows a list of image URLs, each loaded into its row through GlideUtils, and opens
 * BigImageActivity on the tapped image. The photos field mirrors the adapter's data, and setList
 * updates both, so the item count and the list handed to the viewer stay the same.
 */
package com.project.base.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.R;
import com.project.base.activity.BigImageActivity;
import com.project.base.utils.GlideUtils;

import java.util.List;

public class CircleItemImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public List<String> photos;

    public CircleItemImgAdapter(int layoutResId,@Nullable List<String> photos) {
        super(layoutResId, photos);
        this.photos = photos;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView imageView = helper.itemView.findViewById(R.id.photos);
        GlideUtils.getInstance().loadImageSimple(mContext,item,imageView);
        //实现点击事件
        imageView.setOnClickListener(v -> {
            // mContext must be an Activity for this cast; the position is read at tap time, so it
            // reflects any moves since the row was bound.
            BigImageActivity.startActivityBigImg((Activity) mContext,photos,helper.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // The count follows photos, not the base data. A null list, which the constructor
        // allows, counts as empty.
        return photos == null ? 0 : photos.size();
    }

    public void setList(List<String> photos){
        this.photos = photos;
        setNewData(photos);
    }
}
