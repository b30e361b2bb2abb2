// Stand-in for the Aliyun player-view module PlayParameter: the region play credentials belong to; not the real player.
package com.aliyun.vodplayerview.constants;

public class PlayParameter {
    public static String PLAY_PARAM_REGION = "cn-shanghai";
}
