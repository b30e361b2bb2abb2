// Stand-in for the Aliyun player-view module AliyunDownloadManager: queues downloads and reports their states; not the real player, it transfers no data.
package com.aliyun.vodplayerview.utils.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;
import com.aliyun.vodplayerview.utils.database.DatabaseManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Events reach the listener set at that time, on the main thread. Nothing is fetched, so a started
 * download stays at its progress and never completes.
 */
public class AliyunDownloadManager {
    private static AliyunDownloadManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AliyunDownloadMediaInfo> added = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> running = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> waiting = new ArrayList<>();
    private AliyunDownloadInfoListener downloadInfoListener;
    private String encryptFilePath;
    private String downloadDir;
    private int maxNum = 3;

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloadManager();
        }
        return instance;
    }

    public void setEncryptFilePath(String encryptFilePath) {
        this.encryptFilePath = encryptFilePath;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    /** How many downloads run at once; later ones wait. */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setDownloadInfoListener(AliyunDownloadInfoListener downloadInfoListener) {
        this.downloadInfoListener = downloadInfoListener;
    }

    /** Makes a new download for the video and reports it prepared on its first track. */
    public void prepareDownload(VidAuth vidAuth, int courseItemId, String courseName, int videoItemId, String title,
                                String userId, String speakName, String lableName, String downType, String groupType, int itemPos) {
        AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.groupType = groupType;
        info.itemPos = itemPos;
        prepare(info, 0, vidAuth, courseItemId, courseName, videoItemId, title, userId, speakName, lableName, downType);
    }

    /** Prepares an existing download again on the track at trackIndex. */
    public void prepareDownloadByQuality(AliyunDownloadMediaInfo info, int trackIndex, VidAuth vidAuth, int courseItemId,
                                         String courseName, int videoItemId, String title, String userId,
                                         String speakName, String lableName, String downType) {
        prepare(info, trackIndex, vidAuth, courseItemId, courseName, videoItemId, title, userId, speakName, lableName, downType);
    }

    private void prepare(AliyunDownloadMediaInfo info, int trackIndex, VidAuth vidAuth, int courseItemId, String courseName,
                         int videoItemId, String title, String userId, String speakName, String lableName, String downType) {
        info.vidAuth = vidAuth;
        info.courseItemId = courseItemId;
        info.courseName = courseName;
        info.videoItemId = videoItemId;
        info.title = title;
        info.userId = userId;
        info.speakName = speakName;
        info.lableName = lableName;
        info.downType = downType;
        info.quality = vidAuth.getQuality();
        info.coverUrl = vidAuth.getCoverPath();
        info.savePath = new File(downloadDir, vidAuth.getVid() + ".mp4").getPath();
        info.trackInfo = new TrackInfo(trackIndex);
        info.status = AliyunDownloadMediaInfo.Status.Prepare;
        List<AliyunDownloadMediaInfo> prepared = new ArrayList<>();
        prepared.add(info);
        post(listener -> listener.onPrepared(prepared));
    }

    /** Runs the download, or queues it when maxNum downloads already run. */
    public void startDownload(AliyunDownloadMediaInfo info) {
        if (running.contains(info) || waiting.contains(info)) {
            return;
        }
        if (!added.contains(info)) {
            added.add(info);
            post(listener -> listener.onAdd(info));
        }
        if (running.size() < maxNum) {
            running.add(info);
            info.status = AliyunDownloadMediaInfo.Status.Start;
            post(listener -> listener.onStart(info));
        } else {
            waiting.add(info);
            info.status = AliyunDownloadMediaInfo.Status.Wait;
            post(listener -> listener.onWait(info));
        }
    }

    public void stopDownload(AliyunDownloadMediaInfo info) {
        release(info);
        info.status = AliyunDownloadMediaInfo.Status.Stop;
        post(listener -> listener.onStop(info));
    }

    /** Stops the download, deletes its file and its saved record. */
    public void deleteFile(AliyunDownloadMediaInfo info) {
        release(info);
        added.remove(info);
        if (info.savePath != null) {
            new File(info.savePath).delete();
        }
        DatabaseManager.getInstance().delete(info);
        post(listener -> listener.onDelete(info));
    }

    /** Takes info out of the queue and lets the first waiting download run in its place. */
    private void release(AliyunDownloadMediaInfo info) {
        waiting.remove(info);
        if (running.remove(info) && !waiting.isEmpty()) {
            AliyunDownloadMediaInfo next = waiting.remove(0);
            running.add(next);
            next.status = AliyunDownloadMediaInfo.Status.Start;
            post(listener -> listener.onStart(next));
        }
    }

    private interface Event {
        void sendTo(AliyunDownloadInfoListener listener);
    }

    private void post(Event event) {
        mainHandler.post(() -> {
            if (downloadInfoListener != null) {
                event.sendTo(downloadInfoListener);
            }
        });
    }
}
