package com.project.base.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.base.utils.GlideUtils;

/**
 * ViewHolder for any item layout, with setters that address the views by id.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    public CommonViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static CommonViewHolder create(ViewGroup parent, int layoutId) {
        return new CommonViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = itemView.findViewById(viewId);
        textView.setText(text);
    }

    /**
     * Loads an image url or file path into the ImageView with the given id.
     */
    public void loadImage(int viewId, String url) {
        ImageView imageView = itemView.findViewById(viewId);
        GlideUtils.getInstance().loadImageSimple(itemView.getContext(), url, imageView);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void setOnChildClickListener(int viewId, View.OnClickListener listener) {
        itemView.findViewById(viewId).setOnClickListener(listener);
    }
}
