/*
 * Lists downloaded course videos, each row with a circular progress ring, plus an edit mode from
 * EditableAdapter for selecting and deleting rows by video item id. Binding looks up each item's
 * download state in downloadInfos, keyed by that id as a string, and maps the Aliyun status onto
 * the CircleProgressBar. Outside edit mode, a row click opens MyPlayerActivity only once the
 * item's percentage is above 97. In edit mode the click toggles the row's selection and reports
 * the new count. deleteSelected drops selected items from the list, deletes the matching files
 * through downloadManager using mediaInfos, and reports when the list is empty.
 */
package com.project.courses.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class DownLiveTwoAdapter extends EditableAdapter<DownLiveTwoAdapter.TitleHolder> {

    public List<CourseDoItem1> items;
    public Context context;
    public HashMap<String, AliyunDownloadMediaInfo> downloadInfos;
    public List<String> downloadKeys =new ArrayList<>();
    public AliyunDownloadManager downloadManager;
    /**
     * Matched against selected keys in deleteSelected to find the media whose files
     * downloadManager deletes.
     */
    public List<AliyunDownloadMediaInfo> mediaInfos;
    /**
     * Row position whose ll_group is made visible, and only for items of down type "3".
     */
    public int currentPos;
    public DownLiveTwoAdapter(Context context, AliyunDownloadManager downloadManager, List<AliyunDownloadMediaInfo> list, List<CourseDoItem1> items,HashMap<String, AliyunDownloadMediaInfo> down,int currentPos) {
        this.context = context;
        this.items = items;
        this.downloadManager = downloadManager;
        mediaInfos = list;
        downloadInfos=down;
        this.currentPos = currentPos;
    }

    @NonNull
    @Override
    public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.live_item_downtwo_title,parent,false));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        TitleHolder holder = (TitleHolder) h;
        // The header is the item's own position number, then its video name.
        holder.tv_header.setText(items.get(position).getItemPos() + ".   " + items.get(position).getVideoname());
        if (isEditMode()) {
            holder.icon_edit.setVisibility(View.VISIBLE);
            // The selection key is the video item id as a string, the same key that
            // toggleSelected, selectAll and deleteSelected use.
            holder.icon_edit.setActivated(isSelected(String.valueOf(items.get(position).getVideoItemId())));
        } else {
            holder.icon_edit.setVisibility(View.GONE);
        }
        // Items of down type "3" show a group label, with text chosen by group type "1" versus any
        // other value; other down types hide the label.
        if(items.get(position).getDownType().equals("3")){
            if(currentPos == position)holder.ll_group.setVisibility(View.VISIBLE);
            holder.tv_group_type.setVisibility(View.VISIBLE);
            if(items.get(position).getGroupType().equals("1")){
                holder.tv_group_type.setText("视频");
            }else{
                holder.tv_group_type.setText("回放");
            }
        }else{
            holder.tv_group_type.setVisibility(View.GONE);
        }
        AliyunDownloadMediaInfo infos = downloadInfos.get("" + items.get(position).getVideoItemId());
        if (infos != null) {
            AliyunDownloadMediaInfo.Status currentStatus = infos.getStatus(); // 获取媒体当前状态
            // A Start task at progress 100 is rewritten to Complete on the shared info object, so
            // the map itself now records completion.
            if (currentStatus == AliyunDownloadMediaInfo.Status.Start && infos.getProgress() == 100) {
                infos.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                currentStatus = AliyunDownloadMediaInfo.Status.Complete;
            }
            // None of these states raises a toast. Prepare and any other status fall to default
            // and leave the ring as it was.
            switch (currentStatus) {
                case Complete: // 下载完成
                    holder.cp_progress.setStatus(CircleProgressBar.ProgressStatus.Finish);
                    break;
                case Wait:
                    holder.cp_progress.setStatus(CircleProgressBar.ProgressStatus.Waiting);
                    break;
                case Start:
                    holder.cp_progress.setStatus(CircleProgressBar.ProgressStatus.Loading);
                    holder.cp_progress.setProgress(infos.getProgress());
                    break;
                case Error:
                    holder.cp_progress.setStatus(CircleProgressBar.ProgressStatus.Error);
                    break;
                case Stop:
                    holder.cp_progress.setStatus(CircleProgressBar.ProgressStatus.Pause);
                    break;
                default:
                    break;
            }
        }else{
            // Without a map entry the row ends in Waiting, because the last statement of this
            // branch sets Waiting whatever the key loop found.
            for (Map.Entry<String, AliyunDownloadMediaInfo> entry : downloadInfos.entrySet()) {
                String key = entry.getKey();
                downloadKeys.add(key);
            }
            for (int i = 0; i < downloadKeys.size(); i++) {
                if(downloadKeys.get(i).equals(""+items.get(position).getVideoItemId())){
                    holder.cp_progress.setStatus(CircleProgressBar.ProgressStatus.Waiting);
                }
            }
            holder.cp_progress.setStatus(CircleProgressBar.ProgressStatus.Waiting);
        }

        // Always attached; it checks itemClickListener at click time and passes the bound position
        // and row view.
        holder.cp_progress.setOnClickListener(view -> {
            if(itemClickListener != null){
                itemClickListener.onItemClick(position,holder.itemView);
            }
        });
        // Attached only if selectionListener is set at bind time, so the listener must be
        // registered before rows are bound.
        if (selectionListener != null) {
            holder.itemView.setOnClickListener(view -> {
                if (isEditMode()){
                    // 切换选中状态
                    String key = String.valueOf(items.get(position).getVideoItemId());
                    toggleSelected(key);
                    // 更新选中数量显示
                    selectionListener.onSelectedCountChanged(getSelectedCount());
                }else {
                    // Playback needs getPercert above 97: 98 opens the player with the whole item
                    // as the "mediainfo" extra, while 97 shows the not-finished toast.
                    if(items.get(position).getPercert()>97){
                        Intent i = new Intent(context, MyPlayerActivity.class);
                        i.putExtra("mediainfo", items.get(position));
                        context.startActivity(i);
                    }else{
                        ToastUtils.show("视频未下载完成,暂不能观看");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() :0;
    }

    @Override
    public void selectAll() {
        // Adds every item's key, reports the new count, then redraws so each edit icon shows its
        // activated state.
        for (int i = 0; i < items.size(); i++) {
            addSelected(String.valueOf(items.get(i).getVideoItemId()));
        }
        if (selectionListener != null) {
            selectionListener.onSelectedCountChanged(getSelectedCount());
        }
        notifyDataSetChanged();
    }
    public class TitleHolder extends RecyclerView.ViewHolder {

        public TextView tv_header,tv_group_type;
        public ImageView icon_edit;
        public LinearLayout ll_group;
        public CircleProgressBar cp_progress;
        public TitleHolder(View view) {
            super(view);
            tv_header = (TextView) view.findViewById(R.id.tv_header);
            icon_edit = (ImageView) view.findViewById(R.id.icon_child_edit);
            cp_progress = (CircleProgressBar) view.findViewById(R.id.cp_progress);
            ll_group = view.findViewById(R.id.ll_group);
            tv_group_type = view.findViewById(R.id.tv_group_type);
        }
    }

    public interface DownloadItemClickListener {
        void onItemClick(int pos, View view);
    }

    public DownloadItemClickListener itemClickListener;
    public void setOnItemClickListener(DownloadItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public void checkSelectAll() {
        if (selectionListener != null) {
            // All are selected when the selected count equals the item count: 3 of 3 calls
            // onAllSelected, 2 of 3 calls onNotAllSelected.
            if (getSelectedCount() == items.size()) {
                selectionListener.onAllSelected();
            } else {
                selectionListener.onNotAllSelected();
            }
        }
    }

    @Override
    public void cancelSelectAll() {
        clearSelected();
        if (selectionListener != null) {
            selectionListener.onSelectedCountChanged(getSelectedCount());
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces items and the status map; mediaInfos, downloadManager and currentPos keep the
     * values given to the constructor.
     */
    public void setData(List<CourseDoItem1> dataList, HashMap<String, AliyunDownloadMediaInfo> downs) {
        items=dataList;
        downloadInfos=downs;
        notifyDataSetChanged();
    }

    @Override
    public void deleteSelected() {
        // For each selected key, matching rows leave the list, and each media info with the same
        // video item id is passed to deleteFile.
        for (String key : getSelectedIds()) {
            for (int i = 0; i < items.size(); i++) {
                if (key.equals(String.valueOf(items.get(i).getVideoItemId()))) {
                    items.remove(i);
                }
            }
            for (int j = 0; j < mediaInfos.size(); j++) {
                if (key.equals(String.valueOf(mediaInfos.get(j).getVideoItemId()))) {
                    downloadManager.deleteFile(mediaInfos.get(j));
                }
            }
        }
        clearSelected();
        // 检查是否全部删除
        if (items.size() == 0) {
            if (selectionListener != null) {
                selectionListener.onDeleteAll();
            }
        }
        notifyDataSetChanged();
    }
}
