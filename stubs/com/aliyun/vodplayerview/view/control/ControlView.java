// Stand-in for the Aliyun player-view module ControlView (its listener types only); not the real player.
package com.aliyun.vodplayerview.view.control;

public class ControlView {

    public interface OnShowMoreClickListener {
        void showMore();
    }

    public interface OnShowHearBackClickListener {
        void showHearBack();
    }
}
