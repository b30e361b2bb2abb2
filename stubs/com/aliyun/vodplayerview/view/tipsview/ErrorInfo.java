// Stand-in for the Aliyun player-view module tips ErrorInfo: which tip the player shows; not the real player.
package com.aliyun.vodplayerview.view.tipsview;

public enum ErrorInfo {
    Normal, UnConnectInternet
}
