// Stand-in for the Aliyun player-view module SpeedValue: the playback speeds offered (1x, 1.25x, 1.5x, 2x); not the real player.
package com.aliyun.vodplayerview.view.more;

public enum SpeedValue {
    One, OneQuartern, OneHalf, Twice
}
