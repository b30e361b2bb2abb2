/*
 * Renders department tree nodes as a flat list, indenting each name by its level and reporting a
 * click on the name, as a Dept, to OnTextItemListener.
 */
package com.project.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.widgets.expendlist.Dept;
import com.project.base.widgets.expendlist.Node;
import com.project.mine.R;

import java.util.List;

/**
 * 部门树：按层级缩进显示部门名，点击名称回调所选部门
 */
public class NodeTreeAdapter extends BaseQuickAdapter<Node, BaseViewHolder> {

    public Context context;
    public OnTextItemListener textItemListener;

    public NodeTreeAdapter(int layoutResId, @Nullable List<Node> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setOnTextItemListener(OnTextItemListener textItemListener) {
        this.textItemListener = textItemListener;
    }

    @Override
    public void convert(BaseViewHolder helper, Node item) {
        TextView name = helper.getView(R.id.tv_name);
        name.setText(item.getName());
        float density = context.getResources().getDisplayMetrics().density;
        // Left padding is 16dp per level plus one; at density 2.0, level 0 gives 32px and level 2
        // gives 96px. The other paddings are kept.
        name.setPadding((int) (16 * density * (item.getLevel() + 1)), name.getPaddingTop(), name.getPaddingRight(), name.getPaddingBottom());
        name.setOnClickListener(v -> {
            if (textItemListener != null) {
                // Each node is cast to Dept, so the adapter must hold only Dept instances or a
                // click throws ClassCastException.
                textItemListener.onTextItem(name, (Dept) item);
            }
        });
    }

    public interface OnTextItemListener {
        void onTextItem(TextView view, Dept dept);
    }
}
