// Stand-in for the Aliyun player-view module DownloadDataProvider: saves and restores download records; not the real player.
package com.aliyun.vodplayerview.view.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;

import java.util.List;

public class DownloadDataProvider {
    private static DownloadDataProvider instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnRestoreListener {
        void onSuccess(List<AliyunDownloadMediaInfo> infos);
    }

    public static synchronized DownloadDataProvider getSingleton(Context context) {
        if (instance == null) {
            instance = new DownloadDataProvider();
        }
        return instance;
    }

    public void addDownloadMediaInfo(AliyunDownloadMediaInfo info) {
        DatabaseManager.getInstance().insertOrUpdate(info);
    }

    /** Hands all saved records, oldest first, to the listener on the main thread. */
    public void restoreMediaInfo(OnRestoreListener listener) {
        List<AliyunDownloadMediaInfo> infos = DatabaseManager.getInstance().selectAll();
        mainHandler.post(() -> listener.onSuccess(infos));
    }
}
