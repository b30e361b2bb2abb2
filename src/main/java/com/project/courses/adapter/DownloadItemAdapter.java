/*
 * Lists the videos of one course in a RecyclerView, drawing each row's download state from a map
 * of Aliyun download records keyed by video item id, and offers an edit mode in which rows are
 * selected and deleted. Selection, edit mode and the selection listener come from EditableAdapter.
 * Every selection key here is String.valueOf(getVideoItemId()), so selectAll, deleteSelected, row
 * clicks and binding must all build that same string. Deletion removes rows from courseItems and
 * asks the download manager to delete matching records found in mediaInfos, which is a separate
 * list from the map used for drawing. updateData swaps in new rows and map, then redraws.
 */
package com.project.courses.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.project.base.adapter.EditableAdapter;
import com.project.base.utils.ToastUtils;
import com.project.base.view.CircleProgressBar;
import com.project.courses.R;
import com.project.courses.activitys.MyPlayerActivity;
import com.project.courses.bean.CourseDoItem1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadItemAdapter extends EditableAdapter<DownloadItemAdapter.DownloadViewHolder> {

    public List<CourseDoItem1> courseItems;
    /**
     * Download records that deleteSelected scans for files to delete; rows are drawn from
     * downloadInfoMap, not from this list.
     */
    public List<AliyunDownloadMediaInfo> mediaInfos;
    /**
     * Keyed by the video item id as a decimal string; a missing key means the row has no download
     * record.
     */
    public HashMap<String, AliyunDownloadMediaInfo> downloadInfoMap;
    public Context context;
    /**
     * Compared as a string with each record's getCourseItemId() once the last row has been
     * deleted.
     */
    public int courseId;
    public DownloadItemClickListener itemClickListener;
    public AliyunDownloadManager downloadManager;
    /**
     * Filled by onBindViewHolder from the keys of downloadInfoMap; this class only appends to it.
     */
    public List<String> pendingIds = new ArrayList<>();

    public interface DownloadItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setItemClickListener(DownloadItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public DownloadItemAdapter(Context context, AliyunDownloadManager downloadManager, List<AliyunDownloadMediaInfo> mediaInfos, List<CourseDoItem1> courseItems, HashMap<String, AliyunDownloadMediaInfo> downloadInfoMap, int courseId) {
        this.context = context;
        this.courseItems = courseItems;
        this.downloadManager = downloadManager;
        this.mediaInfos = mediaInfos;
        this.downloadInfoMap = downloadInfoMap;
        this.courseId = courseId;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position; onCreateViewHolder ignores the type and inflates one layout for all.
        return position;
    }

    @Override
    public void checkSelectAll() {
        // 检查是否全选
        if (selectionListener != null) {
            // Only counts are compared, so an empty list with nothing selected also reports all
            // selected (0 == 0).
            if (getSelectedCount() == courseItems.size()) {
                selectionListener.onAllSelected();
            } else {
                selectionListener.onNotAllSelected();
            }
        }
    }

    @Override
    public void cancelSelectAll() {
        // 取消全选
        clearSelected();
        if (selectionListener != null) {
            selectionListener.onSelectedCountChanged(getSelectedCount());
        }
        // A full redraw is needed so every row's edit icon drops its activated state.
        notifyDataSetChanged();
    }

    @Override
    public void selectAll() {
        // 全部选择
        for (int i = 0; i < courseItems.size(); i++) {
            // Uses the same string key that binding and deleteSelected look up.
            addSelected(String.valueOf(courseItems.get(i).getVideoItemId()));
        }
        if (selectionListener != null) {
            selectionListener.onSelectedCountChanged(getSelectedCount());
        }
        notifyDataSetChanged();
    }

    @Override
    public void deleteSelected() {
        // 删除指定项
        for (String str : getSelectedIds()) {
            //从courseItems中删除
            for (int i = 0; i < courseItems.size(); i++) {
                // Each selected id is checked against every row, and a matching row is removed
                // from the list in place.
                if (str.equals(String.valueOf(courseItems.get(i).getVideoItemId()))) {
                    courseItems.remove(i);
                }
            }
            //删除download里面的记录
            for (int j = 0; j < mediaInfos.size(); j++) {
                if (str.equals(String.valueOf(mediaInfos.get(j).getVideoItemId()))) {
                    // deleteFile is called for every record whose video item id matches, whether
                    // or not a row was found for it.
                    downloadManager.deleteFile(mediaInfos.get(j));
                }
            }
        }
        // Selection is cleared only after both lists have been scanned for every selected id.
        clearSelected();
        // The course-wide cleanup below runs only when no rows remain and a selection listener is
        // set.
        if (courseItems.size() == 0) {
            if (selectionListener != null) {
                selectionListener.onDeleteAll();
                //删除课程时，需要检查download里面当前课程item有没有残余记录
                for (int i = 0; i < mediaInfos.size(); i++) {
                    // Both sides are turned into strings, so courseId 12 matches a record whose
                    // getCourseItemId() is 12.
                    if (String.valueOf(courseId).equals(String.valueOf(mediaInfos.get(i).getCourseItemId()))) {
                        //清理相关视频
                        downloadManager.deleteFile(mediaInfos.get(i));
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.course_item_download_title, parent, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        //绑定数据
        DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;
        // With item pos 3 and name "Intro", the title reads "3.   Intro".
        downloadViewHolder.titleView.setText(courseItems.get(position).getItemPos() + ".   " + courseItems.get(position).getVideoname());
        if (isEditMode()) {
            downloadViewHolder.editIcon.setVisibility(View.VISIBLE);
            // The icon's activated state shows whether this row's id is in the selection.
            downloadViewHolder.editIcon.setActivated(isSelected(String.valueOf(courseItems.get(position).getVideoItemId())));
        } else {
            downloadViewHolder.editIcon.setVisibility(View.GONE);
        }
        // "" + id builds the same string as String.valueOf, so id 105 looks up key "105".
        AliyunDownloadMediaInfo aliyunDownloadMediaInfo = downloadInfoMap.get("" + courseItems.get(position).getVideoItemId());
        //有记录的判断状态
        if (aliyunDownloadMediaInfo != null) {
            AliyunDownloadMediaInfo.Status status = aliyunDownloadMediaInfo.getStatus();
            // A record still marked Start at progress 100 is shown as Complete, and the status is
            // written back on the record so later binds see Complete as well.
            if (status == AliyunDownloadMediaInfo.Status.Start && aliyunDownloadMediaInfo.getProgress() == 100) {
                aliyunDownloadMediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                status = AliyunDownloadMediaInfo.Status.Complete;
            }
            // Only Start also pushes the numeric progress into the bar; the other states set the
            // icon alone.
            switch (status) {
                case Wait:
                    downloadViewHolder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Waiting);
                    break;
                case Start:
                    downloadViewHolder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Loading);
                    downloadViewHolder.progressBar.setProgress(aliyunDownloadMediaInfo.getProgress());
                    break;
                case Stop:
                    downloadViewHolder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Pause);
                    break;
                case Complete:
                    downloadViewHolder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Finish);
                    break;
                case Error:
                    downloadViewHolder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Error);
                    break;
            }
        } else {
            // With no record for this row, every key in the map is appended to pendingIds before
            // the comparison below.
            for (Map.Entry<String, AliyunDownloadMediaInfo> entry : downloadInfoMap.entrySet()) {
                String mKey = entry.getKey();
                pendingIds.add(mKey);
            }
            //对比，在准备中的状态
            for (int i = 0; i < pendingIds.size(); i++) {
                if (pendingIds.get(i).equals("" + courseItems.get(position).getVideoItemId())) {
                    downloadViewHolder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Waiting);
                }
            }
            // Whatever the comparison found, a row without a record ends up in the Waiting state.
            downloadViewHolder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Waiting);
        }

        // The position captured at bind time is passed to the listener together with the row's
        // view.
        downloadViewHolder.progressBar.setOnClickListener((v) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, holder.itemView);
            }
        });
        // Row taps are wired only when a selection listener exists, since the edit-mode branch
        // reports counts to it.
        if (selectionListener != null) {
            //单击事件
            downloadViewHolder.itemView.setOnClickListener(v -> {
                if (isEditMode()) {
                    // Toggles the same id string used by selectAll and deleteSelected, then
                    // reports the new count.
                    toggleSelected(String.valueOf(courseItems.get(position).getVideoItemId()));
                    selectionListener.onSelectedCountChanged(getSelectedCount());
                } else {
                    // 跳转到视频播放界面
                    if (courseItems.get(position).getPercert() > 97) {
                        // The player opens only when getPercert() is above 97, so 98 opens it and
                        // 97 shows the toast; the row's CourseDoItem1 goes in the "mediainfo"
                        // extra.
                        Intent intent = new Intent(context, MyPlayerActivity.class);
                        intent.putExtra("mediainfo", courseItems.get(position));
                        context.startActivity(intent);
                    } else {
                        ToastUtils.show("视频未下载完成,暂不能观看");
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        if (courseItems != null) {
            return courseItems.size();
        }
        return 0;
    }

    /**
     * Holds the title, edit icon and circular progress bar of one row, found once when the holder
     * is created.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView editIcon;
        public CircleProgressBar progressBar;

        public DownloadViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_header);
            editIcon = (ImageView) itemView.findViewById(R.id.icon_child_edit);
            progressBar = (CircleProgressBar) itemView.findViewById(R.id.cp_progress);
        }
    }

    /**
     * Replaces the rows and the status map with the caller's objects and redraws every row;
     * mediaInfos is left as given to the constructor, so deletions still scan that list.
     */
    public void updateData(List<CourseDoItem1> courseItems, HashMap<String, AliyunDownloadMediaInfo> downloadInfoMap) {
        this.courseItems = courseItems;
        this.downloadInfoMap = downloadInfoMap;

        notifyDataSetChanged();
    }

}
