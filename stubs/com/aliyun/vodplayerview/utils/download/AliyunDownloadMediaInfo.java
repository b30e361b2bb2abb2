// Stand-in for the Aliyun player-view module AliyunDownloadMediaInfo: one download and what it belongs to; not the real player.
package com.aliyun.vodplayerview.utils.download;

import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;

/**
 * Holds one download's state and details as plain fields. Only status, progress and the VidAuth
 * have setters, so the other fields keep 0 or null unless set from this package, and status starts
 * at Prepare.
 */
public class AliyunDownloadMediaInfo {

    public enum Status {
        Prepare, Wait, Start, Stop, Complete, Error, File
    }

    Status status = Status.Prepare;
    int progress;
    int courseItemId;
    String courseName;
    int videoItemId;
    String title;
    String userId;
    String speakName;
    String lableName;
    String downType;
    String groupType;
    int itemPos;
    String savePath;
    String coverUrl;
    String quality;
    TrackInfo trackInfo;
    VidAuth vidAuth;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCourseItemId() {
        return courseItemId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getVideoItemId() {
        return videoItemId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getSpeakName() {
        return speakName;
    }

    public String getLableName() {
        return lableName;
    }

    public String getDownType() {
        return downType;
    }

    public String getGroupType() {
        return groupType;
    }

    public int getItemPos() {
        return itemPos;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getQuality() {
        return quality;
    }

    /** The track picked when the download was prepared; null before that. */
    public TrackInfo getTrackInfo() {
        return trackInfo;
    }

    public void setmVidAuth(VidAuth vidAuth) {
        this.vidAuth = vidAuth;
    }
}
