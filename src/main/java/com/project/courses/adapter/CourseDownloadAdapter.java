/*
 * Each row shows the section's index, name and watched percent, then looks up downloadInfos by the
 * section id as text to choose the ring's state. Taps on a row and on its ring go out through
 * OnEventListener with that same text id, which is the key a caller uses to find the download.
 * updateData and updateItem swap in new lists and redraw only part of the list, so callers choose
 * the range that changed.
 */
package com.project.courses.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.project.base.bean.CourseSectionBean;
import com.project.base.bean.PercnetBean;
import com.project.base.view.CircleProgressBar;
import com.project.courses.R;

import java.util.HashMap;
import java.util.List;

/**
 * Lists a recorded course's videos with their watched percent and download state. A row finds its
 * download by the video id as text.
 */
public class CourseDownloadAdapter extends RecyclerView.Adapter<CourseDownloadAdapter.Holder> {
    public Activity activity;
    public List<CourseSectionBean> sections;
    /**
     * Keyed by the video id as text, so section id 15 looks up "15".
     */
    public HashMap<String, AliyunDownloadMediaInfo> downloadInfos;
    public String courseType;
    public List<PercnetBean> percents;
    public OnEventListener eventListener;

    public CourseDownloadAdapter(Activity activity, List<CourseSectionBean> sections, HashMap<String, AliyunDownloadMediaInfo> downloadInfos,
                                 String courseType, List<PercnetBean> percents) {
        this.activity = activity;
        this.sections = sections;
        this.downloadInfos = downloadInfos;
        this.courseType = courseType;
        this.percents = percents;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.course_item_video_download, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CourseSectionBean section = sections.get(position);
        // Text form of the id, used both for the map lookup and in the listener callbacks.
        String vid = String.valueOf(section.getId());
        holder.numText.setText(section.getIndex() + " . " + section.getVideoName());
        // For example, a percent of 40 shows as "40%".
        holder.progressText.setText(section.getPercent() + "%");
        AliyunDownloadMediaInfo info = downloadInfos.get(vid);
        if (info != null) {
            // Prepare and Wait share the waiting look; only Start copies the download's progress
            // into the ring.
            switch (info.getStatus()) {
                case Complete:
                    holder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Finish);
                    break;
                case Prepare:
                case Wait:
                    holder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Waiting);
                    break;
                case Start:
                    holder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Loading);
                    holder.progressBar.setProgress(info.getProgress());
                    break;
                case Stop:
                    holder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Pause);
                    break;
                case Error:
                    holder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Error);
                    break;
                default:
                    break;
            }
        } else {
            // A recycled row goes back to the fresh ring, not the last row's download state.
            holder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Waiting);
            holder.progressBar.setProgress(0);
        }
        // Listeners are set again on every bind, and the position is read at click time through
        // getAdapterPosition, so it follows later moves and is -1 if the row has been removed.
        holder.itemView.setOnClickListener(view -> {
            if (eventListener != null) {
                eventListener.onItemLearn(view, vid, holder.getAdapterPosition());
            }
        });
        holder.progressBar.setOnClickListener(view -> {
            if (eventListener != null) {
                // Passes the ring itself so the listener can change its state directly.
                eventListener.onIconClick(holder.progressBar, vid, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return sections != null ? sections.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Section ids serve as item ids; RecyclerView treats them as stable only if hasStableIds
        // is turned on.
        return sections.get(position).getId();
    }

    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Redraws the rows from fromPosition on.
     */
    public void updateData(List<CourseSectionBean> sections, HashMap<String, AliyunDownloadMediaInfo> downloadInfos, int fromPosition) {
        this.sections = sections;
        this.downloadInfos = downloadInfos;
        // The count comes from the new sections list, so with 10 rows and fromPosition 4, rows 4
        // through 9 are redrawn.
        notifyItemRangeChanged(fromPosition, getItemCount() - fromPosition);
    }

    /**
     * Redraws itemCount rows from position on.
     */
    public void updateItem(List<CourseSectionBean> sections, int position, int itemCount) {
        this.sections = sections;
        // Unlike updateData, this keeps the old downloadInfos map.
        notifyItemRangeChanged(position, itemCount);
    }

    public void refreshItem(int position) {
        // Rebinds one row, which rereads downloadInfos for it.
        notifyItemChanged(position);
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView numText, progressText;
        public CircleProgressBar progressBar;

        public Holder(View view) {
            super(view);
            numText = view.findViewById(R.id.tv_num);
            progressText = view.findViewById(R.id.tv_progress);
            progressBar = view.findViewById(R.id.cp_progress);
        }
    }

    public interface OnEventListener {
        void onIconClick(CircleProgressBar progressBar, String vid, int position);

        void onItemLearn(View view, String vid, int position);
    }
}
