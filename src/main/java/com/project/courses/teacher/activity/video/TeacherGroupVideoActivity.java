/*
 * The teacher's page for a micro-video courseware. Playback takes two requests in order. initData
 * fetches the courseware by the id from the Intent and fills in the name and the learner and
 * praise counts. loadPlayAuth then exchanges the video id for a play credential, which goes to the
 * player with autoplay on. onStop and onDestroy forward the activity lifecycle to the player.
 */
package com.project.courses.teacher.activity.video;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.player.source.VidAuth;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.bean.VideoPlayAuthBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.student.bean.CourseLiveBean;

import app.session.PrefsManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 讲师的微视频课件：播放视频，显示名称、学习人数与点赞数
 */
@Route(path = "/courses/teacher/activity/video/TeacherGroupVideoActivity")
public class TeacherGroupVideoActivity extends BaseActivity {
    @BindView(R2.id.mVodPlayer)
    public AliyunVodPlayerView mVodPlayer;
    @BindView(R2.id.tv_name)
    public TextView tvName;
    @BindView(R2.id.tv_people)
    public TextView tvPeople;
    @BindView(R2.id.tv_prise_count)
    public TextView tvPriseCount;
    public int courseId;
    /**
     * This is read from the Intent extra "id" and is 0 if the extra is missing.
     */
    public int liveBroadcastId;
    /**
     * The first callback sets this before calling loadPlayAuth, and the second callback reads its
     * name for the player title.
     */
    public CourseLiveBean video;

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_teacher_video;
    }

    @Override
    public void initView() {
        courseId = getIntent().getIntExtra("courseId", 0);
        liveBroadcastId = getIntent().getIntExtra("id", 0);
        setTitleText("微视频");
        getMarquee(mVodPlayer);
    }

    @Override
    public void initData() {
        // Unlike loadPlayAuth, this is a GET with query parameters; tag(this) ties the request to
        // this activity so it can be cancelled by that tag.
        OkGo.<LzyResponse<CourseLiveBean>>get(UrlPaths.getCoursewareLiveBroadcast)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("liveBroadcastId", liveBroadcastId + "")
                .execute(new JsonCallback<LzyResponse<CourseLiveBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CourseLiveBean>> response) {
                        refreshUI(true);
                        if (response.body().data != null) {
                            video = response.body().data;
                            tvName.setText(video.getName());
                            tvPeople.setText(video.getLearnCnt() + "人学习");
                            tvPriseCount.setText(video.getPraiseCnt() + "赞");
                            // This is called only after video is assigned, because the credential
                            // callback uses it.
                            loadPlayAuth(video.getAliyunVideoId());
                        }
                    }
                });
    }

    /** The play credential of the video's Aliyun id goes to the player, which then plays it. */
    private void loadPlayAuth(String aliyunVideoId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("aliyunVideoId", aliyunVideoId);
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.playAuthByAliyunVideoId, this, jsonObject.toString(), new JsonCallback<LzyResponse<VideoPlayAuthBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<VideoPlayAuthBean>> response) {
                if (response.body().data != null) {
                    VidAuth vidAuth = new VidAuth();
                    // VidAuth gets a region, the vid and the credential; the vid comes from the
                    // response, not from the method's argument.
                    vidAuth.setRegion(PlayParameter.PLAY_PARAM_REGION);
                    vidAuth.setVid(response.body().data.getAliyunVideoId());
                    vidAuth.setPlayAuth(response.body().data.getPlayAuth());
                    vidAuth.setTitle(video.getName());
                    mVodPlayer.setAutoPlay(true);
                    mVodPlayer.setAuthInfo(vidAuth);
                }
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onStop() {
        super.onStop();
        // mVodPlayer is null after onDestroy below or after the binding's unbind(), both of which
        // clear it.
        if (mVodPlayer != null) {
            mVodPlayer.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (mVodPlayer != null) {
            mVodPlayer.onDestroy();
            // Nulling the field makes the null checks here and in onStop skip the destroyed
            // player.
            mVodPlayer = null;
        }
        super.onDestroy();
    }
}
