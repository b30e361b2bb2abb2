/*
 * Lists files being downloaded or already downloaded in a RecyclerView, drawing each row's
 * progress from its FileCatchBean's byte status and percent, with an edit mode from
 * EditableAdapter that selects rows by String.valueOf(getId()). Deleting a selection removes each
 * matching file at downloadDir plus the bean's name and drops its row. If
 * MyFileDownLoadUtil.downloadTasks holds a task under the same id, that task is paused through
 * FileDownloader, its target file is deleted and it is dropped from the map. Taps outside edit
 * mode are passed to itemClickListener.
 */
package com.project.courses.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.project.base.adapter.EditableAdapter;
import com.project.base.utils.OpenFileUtil;
import com.project.base.view.CircleProgressBar;
import com.project.courses.R;
import com.project.courses.bean.FileCatchBean;
import com.project.courses.utils.MyFileDownLoadUtil;

import java.io.File;
import java.util.List;

public class FileCatchAdapter extends EditableAdapter<FileCatchAdapter.FileCatchViewHolder> {

    public List<FileCatchBean> fileBeans;
    public Context context;
    public FileCatchItemClickListener itemClickListener;
    /**
     * Joined with File.separator and a bean's name to build the path that is deleted, e.g. "/d"
     * and "a.pdf" give "/d/a.pdf".
     */
    public String downloadDir;

    public interface FileCatchItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setItemClickListener(FileCatchItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public FileCatchAdapter(Context context, List<FileCatchBean> fileBeans, String downloadDir) {
        this.context = context;
        this.fileBeans = fileBeans;
        this.downloadDir = downloadDir;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are only reused for the same position.
        return position;
    }

    @Override
    public void checkSelectAll() {
        // 检查是否全选
        if (selectionListener != null) {
            // Only counts are compared, so an empty list with nothing selected also counts as all
            // selected.
            if (getSelectedCount() == fileBeans.size()) {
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
        notifyDataSetChanged();
    }

    @Override
    public void selectAll() {
        // 全部选择
        for (int i = 0; i < fileBeans.size(); i++) {
            // Uses the same id string that binding and deleteSelected use.
            addSelected(String.valueOf(fileBeans.get(i).getId()));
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
            for (int i = 0; i < fileBeans.size(); i++) {
                if (str.equals(String.valueOf(fileBeans.get(i).getId()))) {
                    // The path is built from the bean before remove(i), and the same path is
                    // passed both to the downloader's file deletion and to
                    // OpenFileUtil.removeFile.
                    FileDownloadUtils.deleteTargetFile(downloadDir + File.separator + fileBeans.get(i).getName());
                    OpenFileUtil.removeFile(downloadDir + File.separator + fileBeans.get(i).getName());
                    fileBeans.remove(i);
                }
            }
            // The task map is checked by the selected id whether or not a row matched, so a task
            // is still stopped when its row is already gone.
            BaseDownloadTask task = MyFileDownLoadUtil.downloadTasks.get(str);
            if (task != null) {
                // The task is paused before its target file is deleted and its entry is removed
                // from the map.
                FileDownloader.getImpl().pause(task.getId());
                FileDownloadUtils.deleteTargetFile(task.getPath());
                MyFileDownLoadUtil.downloadTasks.remove(str);
            }
        }
        clearSelected();
        if (fileBeans.size() == 0) {
            if (selectionListener != null) {
                selectionListener.onDeleteAll();
            }
        }
        // Passing the same list back only triggers the full redraw in setList.
        setList(fileBeans);
    }

    @NonNull
    @Override
    public FileCatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.file_item_download_title, parent, false);
        return new FileCatchViewHolder(view);
    }

    public void setList(List<FileCatchBean> fileBeans) {
        // Keeps the caller's list object, so later deletions change that list too.
        this.fileBeans = fileBeans;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        //绑定数据
        FileCatchViewHolder fileCatchViewHolder = (FileCatchViewHolder) holder;
        fileCatchViewHolder.titleView.setText(fileBeans.get(position).getName());
        if (isEditMode()) {
            fileCatchViewHolder.editIcon.setVisibility(View.VISIBLE);
            fileCatchViewHolder.editIcon.setActivated(isSelected(String.valueOf(fileBeans.get(position).getId())));
        } else {
            fileCatchViewHolder.editIcon.setVisibility(View.GONE);
        }

        // A status value not listed below leaves the bar as it was.
        byte status = fileBeans.get(position).getStatus();
        switch (status) {
            case -1: // error
                fileCatchViewHolder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Error);
                break;
            case -2: // paused
                fileCatchViewHolder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Pause);
                break;
            case 1: // pending
                fileCatchViewHolder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Waiting);
                break;
            case -3: // completed
                fileCatchViewHolder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Finish);
                break;
            case 3: // progress
                fileCatchViewHolder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Loading);
                // The percent is used only in the progress state.
                fileCatchViewHolder.progressBar.setProgress(fileBeans.get(position).getPercent());
                break;
            default:

        }
        // Row taps are wired only when a selection listener exists; outside edit mode they are
        // forwarded to itemClickListener.
        if (selectionListener != null) {
            //单击事件
            fileCatchViewHolder.itemView.setOnClickListener(v -> {
                if (isEditMode()) {
                    toggleSelected(String.valueOf(fileBeans.get(position).getId()));
                    selectionListener.onSelectedCountChanged(getSelectedCount());
                } else {
                    // 跳转到文件打开界面
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, ((FileCatchViewHolder) holder).itemView);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        if (fileBeans != null) {
            return fileBeans.size();
        }
        return 0;
    }

    /**
     * Holds the title, edit icon and circular progress bar of one row, found once when the holder
     * is created.
     */
    public class FileCatchViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView editIcon;
        public CircleProgressBar progressBar;

        public FileCatchViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = (CircleProgressBar) itemView.findViewById(R.id.cp_progress);
            editIcon = (ImageView) itemView.findViewById(R.id.icon_edit);
            titleView = (TextView) itemView.findViewById(R.id.tv_header);
        }
    }
}
