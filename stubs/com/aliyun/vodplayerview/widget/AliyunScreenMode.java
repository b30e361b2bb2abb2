// Stand-in for the Aliyun player-view module AliyunScreenMode; not the real player.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small, Full
}
