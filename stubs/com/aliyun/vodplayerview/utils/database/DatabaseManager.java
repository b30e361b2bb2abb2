// Stand-in for the Aliyun player-view module DatabaseManager: the download records, kept in memory for the process; not the real player.
package com.aliyun.vodplayerview.utils.database;

import android.content.Context;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DatabaseManager {
    private static final DatabaseManager instance = new DatabaseManager();
    private List<AliyunDownloadMediaInfo> records;

    public static DatabaseManager getInstance() {
        return instance;
    }

    /** Creates the record table once; until then nothing is stored. */
    public synchronized void createDataBase(Context context) {
        if (records == null) {
            records = new ArrayList<>();
        }
    }

    /** Stores info, replacing the record of the same video and user. */
    public synchronized void insertOrUpdate(AliyunDownloadMediaInfo info) {
        if (records == null) {
            return;
        }
        delete(info);
        records.add(info);
    }

    public synchronized void delete(AliyunDownloadMediaInfo info) {
        if (records == null) {
            return;
        }
        for (int i = records.size() - 1; i >= 0; i--) {
            AliyunDownloadMediaInfo record = records.get(i);
            if (record == info || (record.getVideoItemId() == info.getVideoItemId()
                    && Objects.equals(record.getUserId(), info.getUserId()))) {
                records.remove(i);
            }
        }
    }

    public synchronized List<AliyunDownloadMediaInfo> selectAll() {
        return records == null ? new ArrayList<>() : new ArrayList<>(records);
    }
}
