package com.project.courses.student.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.utils.GlideUtils;
import com.project.courses.R;

import java.util.List;

/**
 * Shows one image per URL string, loading each into the row's img view through
 * GlideUtils.loadImageSafely together with its rl_view container.
 */
public class CourseItemImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public List<String> imageUrls;

    public CourseItemImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.imageUrls = data;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView imageView = helper.itemView.findViewById(R.id.img);
        RelativeLayout rlImage = helper.itemView.findViewById(R.id.rl_view);
        GlideUtils.getInstance().loadImageSafely(mContext, item, imageView, rlImage);
    }

    /**
     * The row count follows imageUrls, which setList replaces along with the base adapter's data.
     * A null list, which the constructor allows, counts as empty.
     */
    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    public void setList(List<String> ImageUrls) {
        this.imageUrls = ImageUrls;
        setNewData(ImageUrls);

    }
}
