/*
 * Base for list screens that have an edit mode. Entering edit mode shows a bar with a select-all
 * toggle, a delete counter and a delete button, and turns the right title button into "取消".
 * Leaving hides the bar and restores "管理". Subclasses implement deleteSelected and call
 * setDeleteCount, markAllSelected and resetSelection to keep the bar in step with their own item
 * selection. allSelected only drives the toggle label.
 */
package com.project.base.activity;

import android.view.View;
import android.widget.TextView;

import com.project.base.R;
import com.project.base.base.BaseActivity;

/**
 * 功能：可编辑的列表页的封装类
 */
public abstract class EditableActivity extends BaseActivity {

    public TextView selectAllButton;
    public TextView deleteCountText;
    public View editLayout;
    public boolean allSelected;

    public View.OnClickListener manageClickListener = v -> enterEditMode();
    public View.OnClickListener cancelClickListener = v -> exitEditMode();

    /**
     * Runs on each entry into edit mode, so the label is reset to "全选", the counter to "0" and
     * allSelected to false.
     */
    private void setupEditViews() {
        editLayout = findViewById(R.id.edit_layout);
        editLayout.setVisibility(View.VISIBLE);
        selectAllButton = findViewById(R.id.select_all_button);
        View deleteButton = findViewById(R.id.delete_button);
        deleteCountText = findViewById(R.id.delete_count);
        selectAllButton.setText("全选");
        deleteCountText.setText("0");

        allSelected = false;
        selectAllButton.setOnClickListener(v -> {
            if (allSelected) {
                unselectAll();
            } else {
                selectAll();
            }
        });
        deleteButton.setOnClickListener(v -> deleteSelected());
    }

    /**
     * 进入编辑模式
     */
    public void enterEditMode() {
        setupEditViews();
        setRightButton("取消", cancelClickListener);
    }

    public void exitEditMode() {
        // Assumes enterEditMode ran before, since editLayout is only assigned there.
        editLayout.setVisibility(View.GONE);
        setRightButton("管理", manageClickListener);
    }

    /**
     * 是否在编辑状态
     */
    public boolean isEditing() {
        // Before the first entry editLayout is null, so this reports false.
        return editLayout != null && editLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Updates only the flag and the label; selecting the actual items is left to subclasses.
        markAllSelected();
    }

    /**
     * 删除选中，由子类去实现
     */
    public abstract void deleteSelected();

    /**
     * 更新删除的数量
     */
    public void setDeleteCount(int count) {
        // deleteCountText is assigned in setupEditViews, so this needs edit mode to have been
        // entered once.
        deleteCountText.setText(String.valueOf(count));
    }

    public void resetSelection() {
        allSelected = false;
        selectAllButton.setText("全选");
    }

    public void markAllSelected() {
        allSelected = true;
        selectAllButton.setText("取消全选");
    }

    public void unselectAll() {
        resetSelection();
    }
}
