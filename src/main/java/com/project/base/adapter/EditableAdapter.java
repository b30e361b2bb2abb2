package com.project.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可编辑列表的适配器基类：编辑模式与按 id（字符串）记录的选中项。
 * <p>
 * Subclasses bind rows as {@code RecyclerView.ViewHolder} (cast to VH) and either answer
 * {@link #items()} and {@link #idOf(Object)} or override {@link #selectAll()},
 * {@link #deleteSelected()}, {@link #cancelSelectAll()} and {@link #checkSelectAll()}; all report
 * to {@link #selectionListener}.
 */
public abstract class EditableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public SelectionListener selectionListener;
    public boolean editMode;
    // selected ids in the order they were selected, without repeats
    public List<String> selectedIds = new ArrayList<>();

    public void setOnEventListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * 进入或退出编辑模式：清空选中项并刷新列表
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        clearSelected();
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isSelected(String id) {
        return selectedIds.contains(id);
    }

    /**
     * 切换一项的选中状态，然后检查是否已全选（{@link #checkSelectAll()}）
     */
    public void toggleSelected(String id) {
        if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }
        checkSelectAll();
    }

    /**
     * 编辑模式下点按一行：切换选中，报告选中数量并刷新该行
     */
    public void toggleRow(String id, int position) {
        toggleSelected(id);
        if (selectionListener != null) {
            selectionListener.onSelectedCountChanged(getSelectedCount());
        }
        notifyItemChanged(position);
    }

    /**
     * 绑定一行的选中标记和点按：编辑模式下显示标记、点按切换选中（{@link #toggleRow}），否则点按交给 open
     */
    public void bindEditRow(View row, View mark, String id, int position, View.OnClickListener open) {
        mark.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
        mark.setActivated(isSelected(id));
        row.setOnClickListener(v -> {
            if (isEditMode()) {
                toggleRow(id, position);
            } else {
                open.onClick(v);
            }
        });
    }

    public void addSelected(String id) {
        if (!selectedIds.contains(id)) {
            selectedIds.add(id);
        }
    }

    public void clearSelected() {
        selectedIds.clear();
    }

    public int getSelectedCount() {
        return selectedIds.size();
    }

    /**
     * 选中的 id（副本，可在遍历时修改选中项）
     */
    public List<String> getSelectedIds() {
        return new ArrayList<>(selectedIds);
    }

    /**
     * The rows the selection helpers below work on; a subclass that keeps them answers its list
     * here and {@link #idOf(Object)}, and then needs no helpers of its own.
     */
    public List<?> items() {
        return new ArrayList<>();
    }

    //一行的选中 id
    public String idOf(Object item) {
        return "";
    }

    //全选
    public void selectAll() {
        for (Object item : items()) {
            addSelected(idOf(item));
        }
        if (selectionListener != null) {
            selectionListener.onSelectedCountChanged(getSelectedCount());
        }
        notifyDataSetChanged();
    }

    //删除选中项；全部删除后通知 onDeleteAll
    public void deleteSelected() {
        List<String> ids = getSelectedIds();
        items().removeIf(item -> ids.contains(idOf(item)));
        clearSelected();
        if (items().isEmpty() && selectionListener != null) {
            selectionListener.onDeleteAll();
        }
        notifyDataSetChanged();
    }

    //取消全选
    public void cancelSelectAll() {
        clearSelected();
        if (selectionListener != null) {
            selectionListener.onSelectedCountChanged(0);
        }
        notifyDataSetChanged();
    }

    //检查是否全选，通知 onAllSelected / onNotAllSelected
    public void checkSelectAll() {
        if (selectionListener != null) {
            if (getSelectedCount() == items().size()) {
                selectionListener.onAllSelected();
            } else {
                selectionListener.onNotAllSelected();
            }
        }
    }

    public interface SelectionListener {
        //选中数量变化
        void onSelectedCountChanged(int count);

        //已全选
        void onAllSelected();

        //未全选
        void onNotAllSelected();

        //全部删除
        void onDeleteAll();
    }
}
