/*
 * Lists a teacher's live courses with cover, name, label, status text, lecturer, date and learner
 * count, and adds an edit mode from EditableAdapter in which rows are selected by course id.
 * Outside edit mode a tap opens the live detail screen through ARouter; inside it a tap toggles
 * selection and reports the new count to selectionListener. selectAll, cancelSelectAll and
 * deleteSelected change the selection or the list and then redraw, while checkSelectAll only tells
 * the listener whether every item is selected. The list is held by reference, so deletions also
 * change the caller's list.
 */
package com.project.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.project.base.R;
import com.project.base.bean.HomeLiveBean;
import com.project.base.utils.DataUtils;
import com.project.base.utils.GlideUtils;

import java.util.List;

public class TeacherLiveAdapter extends EditableAdapter<TeacherLiveAdapter.LiveViewHolder> {

    /**
     * Same list object the caller passed in; deleteSelected removes from it in place.
     */
    public List<HomeLiveBean> lives;

    public Context context;

    public TeacherLiveAdapter(Context context, List<HomeLiveBean> list) {
        this.context = context;
        lives = list;
    }



    @NonNull
    @Override
    public LiveViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false so the RecyclerView attaches the row itself.
        return new LiveViewHolder(layoutInflater.inflate(R.layout.item_live_more, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (lives.get(i).getCourseImg() != null) {
            GlideUtils.getInstance().loadImageSimple(context, lives.get(i).getCourseImg(), ((LiveViewHolder) viewHolder).coverImg);
        }
        ((LiveViewHolder) viewHolder).nameText.setText(lives.get(i).getCourseName());
        ((LiveViewHolder) viewHolder).levelText.setText(lives.get(i).getCourseLabelName());
        // Status codes 0 to 4 map to fixed labels; any other value leaves the label as it was.
        switch (lives.get(i).getLiveBroadcastStatus()) {
            case "0":
                ((LiveViewHolder) viewHolder).liveStatusText.setText("暂无直播");
                break;
            case "1":
                ((LiveViewHolder) viewHolder).liveStatusText.setText("等待直播");
                break;
            case "2":
                ((LiveViewHolder) viewHolder).liveStatusText.setText("正在直播");
                break;
            case "3":
                ((LiveViewHolder) viewHolder).liveStatusText.setText("直播结束");
                break;
            case "4":
                ((LiveViewHolder) viewHolder).liveStatusText.setText("直播回放");
                break;
        }

        ((LiveViewHolder) viewHolder).lecturerText.setText("讲师：" + lives.get(i).getLecturerName());
        ((LiveViewHolder) viewHolder).lecturerText.setVisibility(View.VISIBLE);
        ((LiveViewHolder) viewHolder).timeText.setText(DataUtils.formatDate(lives.get(i).getCreateTime()));
        ((LiveViewHolder) viewHolder).peopleCountText.setText(lives.get(i).getClickCount() + "人学习");
        // In edit mode the icon is activated when this course's id is in the selection.
        if (isEditMode()) {
            ((LiveViewHolder) viewHolder).editIcon.setVisibility(View.VISIBLE);
            ((LiveViewHolder) viewHolder).editIcon.setActivated(isSelected(String.valueOf(lives.get(i).getId())));
        } else {
            ((LiveViewHolder) viewHolder).editIcon.setVisibility(View.GONE);
        }
        // Without a selection listener no click handler is set, so rows neither toggle nor
        // navigate.
        if (selectionListener != null) {
            ((LiveViewHolder) viewHolder).itemView.setOnClickListener(view -> {
                if (isEditMode()){
                    // Uses the position captured at bind time to find the id.
                    toggleSelected(String.valueOf(lives.get(i).getId()));
                    selectionListener.onSelectedCountChanged(getSelectedCount());
                }else {
                    // Passes the course id to the detail route and slides the screen in from the
                    // bottom.
                    ARouter.getInstance().build("/courses/activitys/LiveDetailsActivity")
                            .withInt("courseId",lives.get(i).getId())
                            .withTransition(R.anim.push_bottom_in,
                                    R.anim.push_bottom_out).navigation();
                }
            });
        }
        ((LiveViewHolder) viewHolder).likeIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return lives != null ? lives.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class LiveViewHolder extends RecyclerView.ViewHolder {
        public TextView levelText;

        public TextView lecturerText;

        public TextView timeText;

        public TextView peopleCountText;

        public TextView liveStatusText;

        public ImageView coverImg;

        public TextView nameText;

        public ImageView likeIcon;

        public ImageView editIcon;

        public LinearLayout recyclerLayout;

        public LiveViewHolder(View itemView) {
            super(itemView);
            levelText = itemView.findViewById(R.id.tv_level);
            lecturerText = itemView.findViewById(R.id.tv_people);
            timeText = itemView.findViewById(R.id.tv_time);
            peopleCountText = itemView.findViewById(R.id.tv_count_people);
            liveStatusText = itemView.findViewById(R.id.tv_live);
            coverImg = itemView.findViewById(R.id.iv_img);
            nameText = itemView.findViewById(R.id.tv_name);
            editIcon = itemView.findViewById(R.id.icon_edit);
            recyclerLayout = itemView.findViewById(R.id.ll_recycler);
            likeIcon = itemView.findViewById(R.id.iv_like);
        }
    }

    public void setList(List<HomeLiveBean> list) {
        lives = list;
        notifyDataSetChanged();
    }

    @Override
    public void cancelSelectAll() {
        clearSelected();
        if (selectionListener != null) {
            selectionListener.onSelectedCountChanged(getSelectedCount());
        }
        notifyDataSetChanged();
    }

    @Override
    public void checkSelectAll() {
        if (selectionListener != null) {
            // For example, 3 selected of 3 items reports all selected and 2 of 3 does not; an
            // empty list with nothing selected also counts as all selected.
            if (getSelectedCount() == lives.size()) {
                selectionListener.onAllSelected();
            } else {
                selectionListener.onNotAllSelected();
            }
        }
    }

    @Override
    public void selectAll() {
        for (int i = 0; i < lives.size(); i++) {
            addSelected(String.valueOf(lives.get(i).getId()));
        }
        if (selectionListener != null) {
            selectionListener.onSelectedCountChanged(getSelectedCount());
        }
        notifyDataSetChanged();
    }

    @Override
    public void deleteSelected() {
        // For each selected id, removes the first item with that id; the break stops the scan
        // because removal shifts later indices. Example: ids 5, 7, 9 with 7 selected leaves 5, 9.
        for (String id : getSelectedIds()){
            for (int i = 0; i < lives.size(); i++) {
                if (id.equals(String.valueOf(lives.get(i).getId()))){
                    lives.remove(i);
                    break;
                }
            }
        }
        // Deleted ids must leave the selection so later counts match the list.
        clearSelected();
        // Once the list is empty the listener hears onDeleteAll; the final notify redraws in every
        // case.
        if (lives.size() == 0){
            if (selectionListener != null){
                selectionListener.onDeleteAll();
                setList(lives);
            }
        }
        notifyDataSetChanged();

    }

}
