/*
 * Shows one submitted homework: it loads the submission by jobId and then switches the title and
 * header between the user's own work and someone else's. It also shows either a score, a "not yet
 * scored" note or a scoring button, and lists the submitted pictures in a zoomable list.
 * loadJobDetails fills jobDetails, which the click handlers, scoring and follow code all read, so
 * those actions assume a load has already succeeded. followStatus is copied from jobDetails when
 * the menu opens and then drives both the follow request and its toast. Leaving through the back
 * key or the title back button sends a browse record once details exist.
 */
package com.project.courses.student.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.AlertDialogUtils;
import com.project.base.utils.GlideUtils;
import com.project.base.utils.ToastUtils;
import com.project.base.utils.ZoomRecyclerView;
import com.project.courses.R;
import com.project.courses.student.activity.job.FileDetailsCommentActivity;
import com.project.courses.student.adapter.CourseItemImgAdapter;
import com.project.courses.student.bean.CourseJVDetailsBean;

import app.session.PrefsManager;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 功能:老师作业详情
 */

@Route(path = "/courses/student/activity/CoursejobFileDetailsActivity")
public class CoursejobFileDetailsActivity extends BaseActivity {

    public static String jobFileType = "jobfile";
    @Autowired
    public int jobId;
    @Autowired
    public String type;
    @Autowired
    public String url;
    @BindView(R.id.alivc_title_back)
    public ImageView alivcTitleBack;
    @BindView(R.id.alivc_title_small_more)
    public ImageView alivcTitleSmallMore;
    @BindView(R.id.alivc_title_title)
    public TextView alivcTitleTitle;

    /*
     * 老师个人信息
     */
    @BindView(R.id.iv_header_image)
    public ImageView ivHeaderImage;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_teacher_fenshu)
    public TextView tvTeacherFenshu;
    @BindView(R.id.rv_img)
    public ZoomRecyclerView rv_img;

    private CourseJVDetailsBean jobDetails;
    /**
     * Read against the menu labels: 1 shows "相互关注", 0 shows "已关注", and any other value shows "关注".
     */
    private int followStatus;
    @BindView(R.id.ll_my_job)
    public LinearLayout llMyJob;
    @BindView(R.id.tv_pingfen)
    public TextView tv_pingfen;

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_job_file_details;
    }

    @Override
    public void initView() {
        // Reads the extras again; here a missing jobId becomes 0 rather than keeping the field
        // value.
        jobId = getIntent().getIntExtra("jobId", 0);
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void initData() {
        loadJobDetails();


    }

    @Override
    public void initListener() {
    }

    @Override
    public void onBackPressed() {
        // The browse record is sent only after details have loaded. The "" + concatenation turns
        // any null getter result into the text "null".
        super.onBackPressed();
        //用户行为统计显示，在退出时每次空间发送
        if (jobDetails != null) {
            loadjobBroWse(PrefsManager.getUserId(), "" + jobDetails.getCoursewareId(), "" + jobDetails.getHomeworkType(),
                    "" + jobDetails.getCourseid(), "" + jobDetails.getSpeakerId(), "" + jobDetails.getUserId(), "" + jobId);
        }
    }


    @OnClick({R.id.alivc_title_back, R.id.alivc_title_small_more, R.id.tv_pingfen, R.id.tv_teacher_fenshu, R.id.tv_pinglun})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.alivc_title_back) {


            //用户行为统计显示，在退出时每次空间发送
            if (jobDetails != null && jobDetails.getCoursewareId() != null) {
                // This path also requires a non-null coursewareId. It passes homeworkType as
                // returned instead of converting it to a string, and the request starts before
                // finish() closes the screen.
                loadjobBroWse(PrefsManager.getUserId(), String.valueOf(jobDetails.getCoursewareId()), jobDetails.getHomeworkType(),
                        String.valueOf(jobDetails.getCourseid()), String.valueOf(jobDetails.getSpeakerId()),
                        String.valueOf(jobDetails.getUserId()), String.valueOf(jobId));
            }
            this.finish();

        } else if (id == R.id.alivc_title_small_more) {
            // Refreshed from the latest details on every menu open, so toggleFollow acts on the
            // current state. For example, 0 labels the item "已关注", and choosing it unfollows.
            followStatus = jobDetails.getFollowersStatus();

            AlertDialogUtils.showAirSettingPopup(this, 0, followStatus == 1 ? "相互关注" : followStatus == 0 ? "已关注" : "关注", "举报", () -> {
                toggleFollow();

            }, "16", String.valueOf(jobId), "", String.valueOf(jobDetails.getUserId()));

        } else if (id == R.id.tv_pingfen) {
            // Scoring is offered only when the launch type is "1"; the same check guards both
            // score views.
            if (type.equals("1")) {
                showScoreDialog();
            }

        } else if (id == R.id.tv_teacher_fenshu) {
            if (type.equals("1")) {
                showScoreDialog();
            }

        } else if (id == R.id.tv_pinglun) {
            // Hands the whole jobDetails bean to the comment screen as "videobean", together with
            // jobId.
            startActivity(new Intent(this, FileDetailsCommentActivity.class).putExtra("jobId", jobId).putExtra("videobean", jobDetails));

        }


    }


    /**
     * Also called after a follow change, so the header and followStatus source reflect the
     * server's new state.
     */
    private void loadJobDetails() {


        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(jobId));
        map.put("userId", PrefsManager.getUserId());
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareHomeworkCommitDetails, this, jsonObject.toString(), new JsonCallback<LzyResponse<CourseJVDetailsBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CourseJVDetailsBean>> response) {
                refreshUI(true);
                if (response.body().data != null) {
                    jobDetails = response.body().data;
                    // Compares the owner's id as a string with the logged-in user id. On your own
                    // work the teacher block and more menu are hidden.
                    if (String.valueOf(jobDetails.getUserId()).equals(PrefsManager.getUserId())) {
                        llMyJob.setVisibility(View.GONE);
                        alivcTitleTitle.setText("我的作业");
                        alivcTitleSmallMore.setVisibility(View.GONE);
                    } else {
                        alivcTitleTitle.setText(jobDetails.getNickname() + "的作业");
                        llMyJob.setVisibility(View.VISIBLE);
                        alivcTitleSmallMore.setVisibility(View.VISIBLE);
                        tvName.setText(jobDetails.getNickname());
                        // The avatar comes from the url extra, not from jobDetails; a colour
                        // placeholder shows until it loads.
                        GlideUtils.getInstance().loadImageWithPlaceholder(CoursejobFileDetailsActivity.this, url, ivHeaderImage, R.color.color_f5);

                    }


                    // There are three outcomes. With no score and type "1", the scoring button
                    // shows. With no score and any other type, "讲师暂未评分" shows. With a score such
                    // as 90, the text reads "讲师评分：90分".
                    if (jobDetails.getHomeworkScore() == null) {
                        if (type.equals("1")) {
                            tv_pingfen.setVisibility(View.VISIBLE);
                            tvTeacherFenshu.setVisibility(View.GONE);

                        } else {
                            tv_pingfen.setVisibility(View.GONE);
                            tvTeacherFenshu.setVisibility(View.VISIBLE);
                            tvTeacherFenshu.setText("讲师暂未评分");
                        }
                    } else {
                        tv_pingfen.setVisibility(View.GONE);
                        tvTeacherFenshu.setVisibility(View.VISIBLE);
                        StringBuilder sb = new StringBuilder();
                        sb.append("讲师评分：").append(jobDetails.getHomeworkScore()).append("分");
                        tvTeacherFenshu.setText(sb);
                    }


                    //生成大图
                    if (!TextUtils.isEmpty(jobDetails.getHomeworkPicture())) {
                        CourseItemImgAdapter courseItemImgAdapter = new CourseItemImgAdapter(R.layout.item_course_childimg, Arrays.asList(jobDetails.getHomeworkPicture().split(",")));
                        rv_img.setLayoutManager(new LinearLayoutManager(CoursejobFileDetailsActivity.this));
                        rv_img.setAdapter(courseItemImgAdapter);
                        rv_img.setEnableScale(true);
                    } else {
                        ToastUtils.show("暂无图片");
                    }


                }
            }
        });
    }


    private void toggleFollow() {
        // Statuses 0 and 1 both mean already following, so they unfollow; any other value follows.
        if (followStatus == 0 || followStatus == 1) {
            postFollowRequest(UrlPaths.deleteMyFollowLecturer, String.valueOf(jobDetails.getUserId()));
        } else {
            postFollowRequest(UrlPaths.addMyFollowLecturer, String.valueOf(jobDetails.getUserId()));
        }
    }

    private void postFollowRequest(String url, String followUserId) {
        // Sends form parameters through OkGo directly, tagged with this activity, using the
        // lowercase keys userid and followUserid.
        OkGo.<LzyResponse<Integer>>post(url)
                .tag(this)//
                .params("userid", PrefsManager.getUserId())
                .params("followUserid", followUserId)
                .execute(new JsonCallback<LzyResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Integer>> response) {
                        // followStatus still holds the value from before the request, so it picks
                        // the toast. Only a new follow sends a notification, and the reload
                        // afterwards refreshes the details.
                        if (followStatus == 1 || followStatus == 0) {
                            ToastUtils.show("取消关注成功");
                        } else {
                            ToastUtils.show("关注成功");
                            sendUMengMessage(PrefsManager.getUserId(), "被关注", "15", "",
                                    "", "",
                                    "", String.valueOf(followUserId), "", "");

                        }
                        loadJobDetails();
                    }
                });
    }

    private void showScoreDialog() {
        // The dialog callback returns the score input view, and its text is sent as entered.
        AlertDialogUtils.showScoreDialog(this, jobDetails.getNickname(), v -> submitScore(v.getText().toString()));
    }

    /**
     * Posts the score with the job id and speakerId. On success it updates the score views locally
     * instead of reloading.
     */
    private void submitScore(final String score) {

        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(jobId));
        map.put("homeworkScore", score);
        map.put("speakerId", String.valueOf(jobDetails.getSpeakerId()));
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.updateHomeworkScore, this, jsonObject.toString(), new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                ToastUtils.show("评分成功");
                tv_pingfen.setVisibility(View.GONE);
                tvTeacherFenshu.setVisibility(View.VISIBLE);
                tvTeacherFenshu.setText("讲师评分：" + score + "分");
                // The student is notified only when the scorer is not the homework's owner.
                if (!String.valueOf(jobDetails.getUserId()).equals(PrefsManager.getUserId())) {
                    sendJobMessage(jobDetails.getUserId(), "学员作业被评分", "7", String.valueOf(jobDetails.getCourseid()), String.valueOf(jobDetails.getCoursewareId()),
                            "", "", "", "0", String.valueOf(jobId));


                }


            }
        });


    }

}
