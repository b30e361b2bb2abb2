/*
 * Sets the screen title, then places one hot/new topic fragment for category -1 into fl_container
 * during initData. The activity registers no listeners of its own.
 */
package com.project.circles.topic.activity;

import com.project.base.base.BaseActivity;
import com.project.circles.R;
import com.project.circles.topic.fragment.CircleFindHotNewFragment;

/**
 * 发现话题：所有分类（-1）的话题，分最热与最新
 */
public class CircleFindActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_find;
    }

    @Override
    public void initView() {
        setTitleText("发现话题");
    }

    @Override
    public void initData() {
        // replace clears whatever is already in fl_container, so running this again leaves a
        // single fragment rather than stacked copies.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new CircleFindHotNewFragment(-1))
                .commit();
    }

    @Override
    public void initListener() {
    }
}
