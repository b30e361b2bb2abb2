package com.project.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可编辑列表的适配器基类：编辑模式与按 id（字符串）记录的选中项。
 * <p>
 * Subclasses bind rows as {@code RecyclerView.ViewHolder} (cast to VH) and implement
 * {@link #selectAll()}, {@link #deleteSelected()}, {@link #cancelSelectAll()} and
 * {@link #checkSelectAll()}, reporting to {@link #selectionListener}.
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

    //全选
    public abstract void selectAll();

    //删除选中项
    public abstract void deleteSelected();

    //取消全选
    public abstract void cancelSelectAll();

    //检查是否全选，通知 onAllSelected / onNotAllSelected
    public abstract void checkSelectAll();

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
