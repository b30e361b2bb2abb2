/*
 * Shows the introduction of a micro-video or replay as rendered HTML. The text goes in through
 * newInstance as a fragment argument and is read back in initView.
 */
package com.project.courses.student.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.project.base.base.BaseFragment;
import com.project.courses.R;
import com.project.courses.R2;

/**
 * 微视频、回放的介绍
 */
public class PlayBackDescriptionFragment extends BaseFragment {
    @BindView(R2.id.tv_introduce)
    public TextView tvIntroduce;

    /**
     * Keeping the text in the arguments Bundle rather than a field lets it survive the system
     * recreating the fragment.
     */
    public static PlayBackDescriptionFragment newInstance(String introduce) {
        Bundle bundle = new Bundle();
        bundle.putString("introduce", introduce);
        PlayBackDescriptionFragment fragment = new PlayBackDescriptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_fragment_playback_description;
    }

    @Override
    public void initView(View rootView) {
        // A null introduce passed to newInstance becomes "" here, because getString returns the
        // default for a missing or null value; Html.fromHtml then turns the markup into styled
        // text.
        tvIntroduce.setText(Html.fromHtml(getArguments().getString("introduce", "")));
    }

    @Override
    public void initData() {
    }

    @Override
    public void addListener() {
    }

    @Override
    public boolean useContentPage() {
        return false;
    }
}
