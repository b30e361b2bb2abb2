package com.project.base.widgets.emotionkeyboardview.fragment;

import androidx.fragment.app.Fragment;

/**
 * 表情面板页面的工厂
 */
public class FragmentFactory {
    public static FragmentFactory instance;

    public static FragmentFactory getInstance() {
        if (instance == null) {
            synchronized (FragmentFactory.class) {
                if (instance == null) {
                    instance = new FragmentFactory();
                }
            }
        }
        return instance;
    }

    /**
     * A new page for the given emotion type (e.g. EmotionUtils.EMOTION_CLASSIC_TYPE) on every
     * call, since each screen adds it to its own pager.
     */
    public Fragment getFragment(int emotionType) {
        return EmotiomComplateFragment.newInstance(emotionType);
    }
}
