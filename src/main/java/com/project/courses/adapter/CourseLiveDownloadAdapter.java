/*
 * Binds live-course sections into rows that show the index, the name, the formatted start time and
 * a circular download ring. Each row looks up its download state in downloadInfos, keyed by the
 * section id as a string, and maps the Aliyun media status onto a CircleProgressBar status.
 * Waiting, error and paused states also raise a toast. Row clicks and ring clicks go to two
 * listeners, but binding attaches the handlers only when a listener is already set. setData swaps
 * both the section list and the download map, then redraws every row.
 */
package com.project.courses.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.project.base.bean.CourseLiveSectionBean;
import com.project.base.utils.DataUtils;
import com.project.base.utils.ToastUtils;
import com.project.base.view.CircleProgressBar;
import com.project.courses.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseLiveDownloadAdapter extends RecyclerView.Adapter<CourseLiveDownloadAdapter.Holder> {
    public List<CourseLiveSectionBean>  sections;
    public Context context;
    /**
     * Keyed by section id as text, so section 12 is looked up under "12"; a null map makes binding
     * throw NullPointerException.
     */
    public HashMap<String, AliyunDownloadMediaInfo> downloadInfos;
    /**
     * Filled with downloadInfos' keys during binding, in the branch where a section has no entry
     * of its own.
     */
    public List<String> downloadKeys =new ArrayList<>();
    public CourseLiveDownloadAdapter(Context context, List<CourseLiveSectionBean> sections, HashMap<String, AliyunDownloadMediaInfo> downloadInfos) {
        this.context = context;
        this.sections = sections;
        this.downloadInfos=downloadInfos;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.course_item_live_download,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        CourseLiveSectionBean csb = sections.get(position);
        holder.numText.setText(csb.getIndex() + " . " + csb.getName());
        holder.timeText.setText("直播时间："+DataUtils.formatTime(csb.getStarttime()));
        // The status is compared as text, so an int 4 becomes "4". Only that value shows
        // statusText and lets isDownload == 1 decide whether the ring and percent are visible; any
        // other value hides both and removes statusText from layout.
        String status = csb.getLiveBroadcastStatus() + "";
        if (status.equals("4")) {
            holder.statusText.setVisibility(View.VISIBLE);
            if (1 == csb.getIsDownload()) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressText.setVisibility(View.VISIBLE);
            } else {
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.progressText.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.progressText.setVisibility(View.INVISIBLE);
            holder.statusText.setVisibility(View.GONE);
        }
        // The percent label takes the section's own playper value, not the download progress, and
        // is set even while hidden.
        holder.progressText.setText(csb.getPlayper()+"%");
        AliyunDownloadMediaInfo infos = downloadInfos.get("" + csb.getId());
        if (infos != null) {
            AliyunDownloadMediaInfo.Status currentStatus = infos.getStatus(); // 获取媒体当前状态
            // A task still reported as Start at progress 100 is rewritten to Complete on the
            // shared info object, so later binds of that entry see Complete directly.
            if (currentStatus == AliyunDownloadMediaInfo.Status.Start && infos.getProgress() == 100) {
                infos.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                currentStatus = AliyunDownloadMediaInfo.Status.Complete;
            }
            switch (currentStatus) {
                case Complete: // 下载完成
                    holder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Finish);
                    break;
                // Prepare sets Loading with progress 0 and then Waiting, so the ring ends in
                // Waiting with its progress reset to 0.
                case Prepare:// 未开始下载
                    holder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Loading);
                    holder.progressBar.setProgress(0);
                    // Toasts are raised from binding, so each redraw of a row in this state shows
                    // the message again.
                    ToastUtils.show("等待中");
                    holder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Waiting);
                    break;
                case Wait:
                    ToastUtils.show("等待中");
                    holder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Waiting);
                    break;
                case Start:
                    holder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Loading);
                    holder.progressBar.setProgress(infos.getProgress());
                    break;
                case Error:
                    ToastUtils.show("下载出错");
                    holder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Error);
                    break;
                case Stop:
                    ToastUtils.show("暂停中");
                    holder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Pause);
                    break;
                default:
                    break;
            }
        }else{
            // With no entry for this section, the loop copies every map key into downloadKeys, and
            // the ring is set to Loading at 0 whenever a copied key equals the section id.
            for (Map.Entry<String, AliyunDownloadMediaInfo> entry : downloadInfos.entrySet()) {
                String key = entry.getKey();
                downloadKeys.add(key);
            }
            for (int i = 0; i < downloadKeys.size(); i++) {
                if(downloadKeys.get(i).equals(""+csb.getId())){
                    holder.progressBar.setStatus(CircleProgressBar.ProgressStatus.Loading);
                    holder.progressBar.setProgress(0);
                }
            }
        }

        if (itemClickListener != null) {
            // Passes the section id as a string and the position captured when the row was bound.
            holder.itemView.setOnClickListener(view -> itemClickListener.onItemClick(holder.itemView, String.valueOf(csb.getId()),position));
        }
        if (liveEventListener != null) {
            holder.progressBar.setOnClickListener(view -> {
                // Forwards the status text computed above and the channel id as text, so the
                // listener can act on the row's live state.
                liveEventListener.onLiveEvent(holder.progressBar, String.valueOf(csb.getId()), position, status,csb.getChannelid()+"");
            });
        }
    }

    @Override
    public int getItemCount() {
        return sections != null ? sections.size() :0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    public OnItemClickListener itemClickListener;
    public OnLiveEventListener liveEventListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }
    public void setOnLiveEventListener(OnLiveEventListener eventListener){
        liveEventListener = eventListener;
    }
    public  class Holder extends RecyclerView.ViewHolder {

        public TextView numText,timeText,statusText,progressText;
        public CircleProgressBar progressBar;
        public Holder(View view) {
            super(view);
            progressBar = (CircleProgressBar) view.findViewById(R.id.cp_progress);
            numText = (TextView) view.findViewById(R.id.tv_num);
            progressText = (TextView) view.findViewById(R.id.tv_progress);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            statusText = (TextView) view.findViewById(R.id.tv_status);
        }
    }
    /**
     * Replaces both data sources and redraws all rows; binding then reads the new map.
     */
    public void setData(List<CourseLiveSectionBean> dataList, HashMap<String, AliyunDownloadMediaInfo> downloadInfos) {
        sections=dataList;
        this.downloadInfos=downloadInfos;
        notifyDataSetChanged();
    }
    public interface OnItemClickListener {
        void onItemClick(View view, String vid,int postion);
    }
    public interface OnLiveEventListener{
        void onLiveEvent(CircleProgressBar view, String vid, int postion, String status,String channelId);
    }
}
