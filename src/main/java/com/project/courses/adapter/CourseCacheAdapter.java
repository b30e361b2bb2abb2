/*
 * Selection comes from EditableAdapter: each row registers itself through bindEditRow under a text
 * key from keyOf, and deleteSelected walks the list asking isSelected for that same key. Because
 * the key depends on type, a type 1 row is selected by course id and a type 2 row by row id.
 * Deleting removes rows from the caller's list, then clears the selection, tells the selection
 * listener when nothing is left and redraws every row.
 */
package com.project.courses.adapter;

import android.app.Activity;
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
import com.project.base.bean.FileBean;
import com.project.base.constants.ALYConstants;
import com.project.base.utils.GlideUtils;
import com.project.courses.R;
import com.project.courses.bean.CourseDoItem0;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * The courses of my downloads, one row each. Type 1 lists courses of downloaded videos, selected by
 * course id; deleting one deletes its videos from the download manager. Type 2 lists courses of
 * downloaded files (FileBean rows), selected by row id; deleting one deletes the row and the
 * course's folder under DOWNLOAD_DIR.
 */
public class CourseCacheAdapter extends EditableAdapter<CourseCacheAdapter.CacheViewHolder> {

    public Activity activity;
    public AliyunDownloadManager downloadManager;
    /**
     * Starts empty, so with the three-argument constructor a type 1 delete loops over nothing and
     * never reaches the unset downloadManager.
     */
    public List<AliyunDownloadMediaInfo> mediaInfos = new ArrayList<>();
    public List<CourseDoItem0> courseItems;
    /**
     * 1 means video courses and any other value means file courses; it picks the key in keyOf and
     * the branch in deleteSelected.
     */
    public int type;
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view, int type);
    }

    public CourseCacheAdapter(Activity activity, AliyunDownloadManager downloadManager, List<AliyunDownloadMediaInfo> mediaInfos, List<CourseDoItem0> courseItems, int type) {
        this.activity = activity;
        this.downloadManager = downloadManager;
        this.mediaInfos = mediaInfos;
        this.courseItems = courseItems;
        this.type = type;
    }

    public CourseCacheAdapter(Activity activity, List<CourseDoItem0> courseItems, int type) {
        this.activity = activity;
        this.courseItems = courseItems;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only the reference is stored, so later deletions remove items from the caller's list as
     * well.
     */
    public void setList(List<CourseDoItem0> courseItems) {
        this.courseItems = courseItems;
        notifyDataSetChanged();
    }

    /**
     * For example, type 1 with course id 42 gives "42", while type 2 with row id 7 gives "7".
     */
    private String keyOf(CourseDoItem0 item) {
        return String.valueOf(type == 1 ? item.getCourseId() : item.getId());
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a row above is deleted.
        return position;
    }

    @NonNull
    @Override
    public CacheViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CacheViewHolder(LayoutInflater.from(activity).inflate(R.layout.course_item_cache, parent, false));
    }

    /**
     * Declared with the base ViewHolder type and cast, since every holder comes from
     * onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CacheViewHolder cacheViewHolder = (CacheViewHolder) holder;
        CourseDoItem0 item = courseItems.get(position);
        cacheViewHolder.nameView.setText(item.getTitle());
        cacheViewHolder.levelView.setText(item.getLableName());
        cacheViewHolder.speakerView.setText(item.getSpeakName());
        GlideUtils.getInstance().loadCroppedRoundImage(activity, item.getImgurl(), cacheViewHolder.imageView, 5, R.color.color_f5);
        // In edit mode a tap selects the row; otherwise it opens the course's downloads.
        bindEditRow(cacheViewHolder.itemView, cacheViewHolder.editIcon, keyOf(item), position, v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, v, type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return courseItems != null ? courseItems.size() : 0;
    }

    @Override
    public List<CourseDoItem0> items() {
        return courseItems;
    }

    /**
     * Returns the same key bindEditRow registered, for an item taken from the items() list.
     */
    @Override
    public String idOf(Object item) {
        return keyOf((CourseDoItem0) item);
    }

    @Override
    public void deleteSelected() {
        // Walks from the end so that removing index i doesn't shift the items still to be visited.
        for (int i = courseItems.size() - 1; i >= 0; i--) {
            CourseDoItem0 item = courseItems.get(i);
            if (!isSelected(keyOf(item))) {
                continue;
            }
            courseItems.remove(i);
            if (type == 1) {
                // Also runs backwards; every download whose course id matches is removed, so three
                // videos of course 42 all go.
                for (int j = mediaInfos.size() - 1; j >= 0; j--) {
                    if (mediaInfos.get(j).getCourseItemId() == item.getCourseId()) {
                        // remove(j) returns the entry, so it is dropped from mediaInfos and handed
                        // to deleteFile in one step.
                        downloadManager.deleteFile(mediaInfos.remove(j));
                    }
                }
            } else {
                // Deletes the FileBean row by its id, then the folder named after the course
                // title.
                LitePal.delete(FileBean.class, item.getId());
                deleteFolder(new File(ALYConstants.DOWNLOAD_DIR, item.getTitle()));
            }
        }
        // Cleared only after the loop, because isSelected is read inside it.
        clearSelected();
        // onDeleteAll fires only when the list ends up empty, not on every delete.
        if (courseItems.size() == 0 && selectionListener != null) {
            selectionListener.onDeleteAll();
        }
        notifyDataSetChanged();
    }

    /**
     * Depth-first: children are deleted before their folder, because File.delete doesn't remove a
     * folder that still has contents. listFiles gives null for a plain file or a missing path, so
     * the recursion stops there, and delete on a missing path just returns false.
     */
    private static void deleteFolder(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFolder(file);
            }
        }
        folder.delete();
    }

    public class CacheViewHolder extends RecyclerView.ViewHolder {
        public ImageView editIcon;
        public ImageView imageView;
        public TextView nameView;
        public TextView levelView;
        public TextView speakerView;

        public CacheViewHolder(@NonNull View itemView) {
            super(itemView);
            editIcon = itemView.findViewById(R.id.icon_child_edit);
            imageView = itemView.findViewById(R.id.iv_img);
            nameView = itemView.findViewById(R.id.tv_name);
            levelView = itemView.findViewById(R.id.tv_level);
            speakerView = itemView.findViewById(R.id.tv_people);
        }
    }
}
