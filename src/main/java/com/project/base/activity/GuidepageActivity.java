/*
 * First-run guide screen. initData fills a BGABanner with four bundled guide images, and the
 * banner's enter button calls enterApp. enterApp clears the first-launch preference, starts
 * LaunchActivity and finishes this screen. showVideoGuide plays the URL of the first startBeans
 * entry instead. It shows a thumbnail until frames render, hides the image pager and enters the
 * app when playback completes. The lifecycle overrides pause, resume and stop the video view to
 * match the activity state.
 */
package com.project.base.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.BarUtils;
import com.project.base.R;
import com.project.base.base.BaseActivity;
import com.project.base.bean.StartBean;
import com.project.base.utils.AppUtil;
import com.project.base.view.CustomVideoView;

import com.bumptech.glide.Glide;
import app.session.PrefsManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能：引导页
 */
public class GuidepageActivity extends BaseActivity {

    /**
     * ButterKnife injects these by view id, which is why they are not private.
     */
    @BindView(R.id.mForegroundBanner)
    public BGABanner mForegroundBanner;
    @BindView(R.id.mVideoView)
    public CustomVideoView mVideoView;
    @BindView(R.id.ll_photo)
    public LinearLayout ll_photo;
    @BindView(R.id.rl_video)
    public RelativeLayout rl_video;

    @BindView(R.id.btn_guide_enter)
    public TextView btn_guide_enter;
    @BindView(R.id.iv_video_first)
    public ImageView iv_video_first;

    /**
     * showVideoGuide reads index 0, so it needs at least one entry here.
     */
    public List<StartBean> startBeans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_page;
    }

    @Override
    public void initListener() {
        // The banner calls onClickEnterOrSkip when the view with id btn_guide_enter is clicked.
        mForegroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, 0, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                enterApp();
            }
        });
    }

    @Override
    public void initView() {
        // Light mode asks for dark icons on the status and navigation bars.
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setNavBarLightMode(this, true);
    }

    @Override
    public void initData() {
        setupBanner();
    }

    /**
     * 视频引导：先显示视频第一帧，播放完成后进入应用
     */
    private void showVideoGuide() {
        iv_video_first.setVisibility(View.VISIBLE);
        Bitmap bitmap = AppUtil.getVideoThumbnail(this, startBeans.get(0).getUrl());
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The thumbnail is encoded as PNG (lossless, so the quality value 100 has no effect) and
        // handed to Glide as bytes; it must be non-null.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] bytes = stream.toByteArray();
        Glide.with(this).load(bytes).into(iv_video_first);
        rl_video.setVisibility(View.VISIBLE);
        ll_photo.setVisibility(View.GONE);
        Uri uri = Uri.parse(startBeans.get(0).getUrl());
        mVideoView.setVideoURI(uri);
        mVideoView.requestFocus();
        new MediaController(this).setVisibility(View.GONE);
        mVideoView.start();
        // The info listener can only be attached to the MediaPlayer, which the prepared callback
        // supplies. It returns true for every info event.
        mVideoView.setOnPreparedListener(mp -> mp.setOnInfoListener((mp1, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                //开始播放后隐藏第一帧图片
                iv_video_first.setVisibility(View.GONE);
                mVideoView.setBackgroundColor(Color.TRANSPARENT);
            }
            return true;
        }));
        // Finishing the video leads into the app, the same way the banner's enter button does.
        mVideoView.setOnCompletionListener(mp -> enterApp());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped after the superclass teardown; any exception is printed and ignored.
        stopVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView.canPause()) {
            mVideoView.pause();
        }
    }

    @Override
    public void onRestart() {
        // Coming back from the stopped state sets up the banner again before the superclass
        // restart runs.
        initData();
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume() runs only when the view is not already playing, for example after onStop has
        // stopped playback.
        if (!mVideoView.isPlaying()) {
            mVideoView.resume();
        }
    }

    @Override
    public void onStop() {
        mVideoView.stopPlayback();
        super.onStop();
    }


    /**
     * 设置图片相关配置
     */
    private void setupBanner() {
        // Each banner item is an ImageView, and its model is a drawable resource id.
        mForegroundBanner.setAdapter((BGABanner.Adapter<ImageView, Integer>) (banner, itemView, model, position) -> {
            itemView.setImageResource(model);
        });
        Integer[] guide = {R.mipmap.guide_page1, R.mipmap.guide_page2, R.mipmap.guide_page3, R.mipmap.guide_page4};
        // Each of the four images gets an empty tip string, so the two lists stay the same length.
        mForegroundBanner.setData(
                Arrays.asList(guide[0], guide[1], guide[2], guide[3]),
                Arrays.asList("", "", "", ""));
        mForegroundBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void enterApp() {
        // The first-launch flag is cleared before leaving, and finish() keeps the back button from
        // returning to the guide.
        PrefsManager.setFirstApp(false);
        Intent intent = new Intent(this, LaunchActivity.class);
        startActivity(intent);
        finish();
    }

    private void stopVideo() {
        try {
            mVideoView.stopPlayback();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }


    @Override
    public boolean isSwipeBackEnabled() {
        // Turns off the swipe-back behavior of the base activity for this screen.
        return false;
    }
}
