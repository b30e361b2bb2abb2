/*
 * Shows a list of StudyingBean courses as RecyclerView rows, with an edit mode in which rows are
 * picked for deletion by their join id. The list reference is shared with the caller: setList
 * swaps it, and deleteSelected removes items from it in place. Selection state, edit mode and the
 * selection listener come from EditableAdapter. The selection-changing methods here report through
 * that listener when one is set, and most then redraw with notifyDataSetChanged. A row tap toggles
 * selection in edit mode and opens the course detail route otherwise.
 */
package com.project.jifu.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.project.base.adapter.EditableAdapter;
import com.project.base.utils.DataUtils;
import com.project.base.utils.GlideUtils;
import com.project.jifu.R;
import com.project.jifu.bean.StudyingBean;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class StudentVideoAdapter extends EditableAdapter<StudentVideoAdapter.ItemViewHolder> {

    public Context context;
    /**
     * Assigned without copying, so removals made here are seen by whoever passed the list, and the
     * reverse.
     */
    public List<StudyingBean> items;

    public StudentVideoAdapter(Context context, List<StudyingBean> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public void checkSelectAll() {
        // Reports all-selected whenever the selected count equals the row count, so an empty list
        // with nothing selected also counts as all selected (0 == 0).
        if (selectionListener != null) {
            if (getSelectedCount() == items.size()) {
                selectionListener.onAllSelected();
            } else {
                selectionListener.onNotAllSelected();
            }
        }
    }

    @Override
    public void deleteSelected() {
        // Each selected id is the String form of a joinId, so rows are matched through
        // String.valueOf(getJoinId()); for example, joinId 42 matches "42".
        List<String> selectedIds = getSelectedIds();
        Iterator<String> iterator = selectedIds.iterator();
        while (iterator.hasNext()) {
            String data = iterator.next();
            for (int i = 0; i < items.size(); i++) {
                if (data.equals(String.valueOf(items.get(i).getJoinId()))) {
                    items.remove(i);
                }
            }
        }
        // Selection is cleared before the redraw, so no remaining row is drawn with its edit icon
        // still activated.
        clearSelected();
        // The listener hears onDeleteAll only when the last row is gone; setList then hands back
        // the same list and triggers a redraw.
        if (items.size() == 0) {
            if (selectionListener != null) {
                selectionListener.onDeleteAll();
                setList(items);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so RecyclerView reuses a holder only for the
        // same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void selectAll() {
        // Adds every row's join id to the selection, then reports the new count once after the
        // loop.
        for (int i = 0; i < items.size(); i++) {
            addSelected(String.valueOf(items.get(i).getJoinId()));
        }
        if (selectionListener != null) {
            selectionListener.onSelectedCountChanged(getSelectedCount());
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // The cover is loaded only when an image URL is present; otherwise the view keeps what it
        // already shows.
        if (items.get(i).getCourseImg() != null) {
            GlideUtils.getInstance().loadImageSimple(context, items.get(i).getCourseImg(), ((ItemViewHolder) viewHolder).coverImage);
        }
        ((ItemViewHolder) viewHolder).nameText.setText(items.get(i).getCourseName());
        if (items.get(i).getLabelName() != null) {
            // Comma-separated labels are shown with bars; for example, "A,B" becomes "A | B".
            String labels = Objects.requireNonNull(items.get(i).getLabelName()).replace(",", " | ");
            ((ItemViewHolder) viewHolder).levelText.setText(labels);
        }
        if (items.get(i).getNickname() != null) {
            ((ItemViewHolder) viewHolder).peopleText.setText("讲师：" + items.get(i).getNickname());
        }
        ((ItemViewHolder) viewHolder).peopleText.setVisibility(View.VISIBLE);
        ((ItemViewHolder) viewHolder).timeText.setText(DataUtils.formatTime(Long.valueOf(items.get(i).getUpdateTime())));
        ((ItemViewHolder) viewHolder).countText.setText(items.get(i).getClickCount() + "人学习");
        // In edit mode, the icon's activated state shows whether this row's join id is in the
        // selection.
        if (isEditMode()) {
            ((ItemViewHolder) viewHolder).editIcon.setVisibility(View.VISIBLE);
            ((ItemViewHolder) viewHolder).editIcon.setActivated(isSelected(String.valueOf(items.get(i).getJoinId())));
        } else {
            ((ItemViewHolder) viewHolder).editIcon.setVisibility(View.GONE);
        }

        // Rows get no click handler until a selection listener is set, because the edit-mode
        // branch reports counts through it.
        if (selectionListener != null) {
            ((ItemViewHolder) viewHolder).itemView.setOnClickListener(v -> {
                if (isEditMode()) {
                    // Toggles this row's join id, then reports the count after the toggle.
                    toggleSelected(String.valueOf(items.get(i).getJoinId()));
                    selectionListener.onSelectedCountChanged(getSelectedCount());
                } else {
                    // Outside edit mode, this opens the course detail route with the course id
                    // (getId, not the join id) and a bottom slide transition.
                    ARouter.getInstance().build("/courses/activitys/CourseDetailsActivity")
                            .withInt("courseId", items.get(i).getId())
                            .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                            .navigation();
                }
            });
        }
    }

    public void setList(List<StudyingBean> list) {
        // Replaces the list reference itself, not its contents, so later changes to the passed
        // list show up here.
        items = list;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vido_more, viewGroup, false));
    }

    @Override
    public void cancelSelectAll() {
        // Clears every selection, reports the resulting count and redraws so that all edit icons
        // deactivate.
        clearSelected();
        if (selectionListener != null) {
            selectionListener.onSelectedCountChanged(getSelectedCount());
        }
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView levelText;
        public TextView peopleText;
        public TextView timeText;
        public TextView countText;
        public ImageView coverImage;
        public TextView nameText;
        public ImageView editIcon;

        public ItemViewHolder(View view) {
            super(view);
            // Most view ids come from another module's R class; only editIcon uses this module's
            // R.
            levelText = view.findViewById(com.easefun.polyv.cloudclassdemo.R.id.tv_level);
            peopleText = view.findViewById(com.easefun.polyv.cloudclassdemo.R.id.tv_people);
            timeText = view.findViewById(com.easefun.polyv.cloudclassdemo.R.id.tv_time);
            countText = view.findViewById(com.easefun.polyv.cloudclassdemo.R.id.tv_count_people);
            coverImage = view.findViewById(com.easefun.polyv.cloudclassdemo.R.id.iv_img);
            nameText = view.findViewById(com.easefun.polyv.cloudclassdemo.R.id.tv_name);
            editIcon = view.findViewById(R.id.icon_edit);
        }
    }

}
