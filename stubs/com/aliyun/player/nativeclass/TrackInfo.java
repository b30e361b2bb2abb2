// Stand-in for the Aliyun player SDK TrackInfo: the track chosen for a download; not the real player.
package com.aliyun.player.nativeclass;

public class TrackInfo {
    private final int index;

    public TrackInfo(int index) {
        this.index = index;
    }
}
