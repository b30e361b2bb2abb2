// Stand-in for the Aliyun player-view module AliyunShowMoreValue: the values the "more" sheet opens with; not the real player.
package com.aliyun.vodplayerview.view.more;

public class AliyunShowMoreValue {
    private SpeedValue speed = SpeedValue.One;
    private int volume;

    public void setSpeed(SpeedValue speed) {
        this.speed = speed;
    }

    public SpeedValue getSpeed() {
        return speed;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }
}
