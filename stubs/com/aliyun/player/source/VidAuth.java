// Stand-in for the Aliyun player SDK VidAuth: a video id with its play credential; not the real player.
package com.aliyun.player.source;

/** Open with a no-argument constructor so project beans can extend it. */
public class VidAuth {
    private String vid;
    private String playAuth;
    private String region;
    private String title;
    private String coverPath;
    private String quality;
    private boolean forceQuality;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    /** The quality to play or download; forceQuality asks for exactly that quality. */
    public void setQuality(String quality, boolean forceQuality) {
        this.quality = quality;
        this.forceQuality = forceQuality;
    }

    public String getQuality() {
        return quality;
    }
}
