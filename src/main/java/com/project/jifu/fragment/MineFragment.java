/*
 * On each onResume, this fragment rereads the nickname, avatar and lecturer id from PrefsManager
 * and requests the credit balance. The balance is stored in credit and shown on tvCredit. Every
 * entry row is wired to onClick, which picks a destination by view id. Destinations are reached as
 * ARouter paths with the push-bottom transition, as class-name strings through ActivityRouter, or
 * as explicit Intents. The shop entry passes whatever credit holds at tap time, which is 0 until a
 * response with a credit value has arrived.
 */
package com.project.jifu.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.ARouter.ActivityRouter;
import com.project.base.base.BaseFragment;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.GlideUtils;
import com.project.courses.activitys.MyDownloadActivity;
import com.project.jifu.R;
import com.project.mine.activity.MineJobActivity;
import com.project.mine.teacher.activity.MineTeacherMapActivity;

import app.session.PrefsManager;

/**
 * 我的：头像、昵称和积分，以及各个入口（个人主页、订单、会员、学点、收藏、活动、下载、知识地图、作业、发布、消息、
 * 积分、积分商城、邀请、优惠券；讲师另有批改作业和讲师的知识地图）。入口按路由或类名打开，资料和积分在每次显示时重新读取。
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_credit)
    public TextView tvCredit;
    @BindView(R.id.ll_correct)
    public View llCorrect;
    @BindView(R.id.ll_teacher_map)
    public View llTeacherMap;

    /**
     * 当前积分，打开积分商城时带过去
     */
    public int credit;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void addListener() {
    }

    /**
     * Runs every time the fragment returns to the foreground, so profile values changed in
     * PrefsManager and the server-side balance are refreshed on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        tvName.setText(PrefsManager.getUserNickName());
        GlideUtils.getInstance().loadImageWithPlaceholder(getActivity(), PrefsManager.getUserIcon(), ivHead, R.drawable.icon_gray_header);
        // TextUtils.isEmpty treats null and empty alike. Both lecturer-only rows are shown only
        // when a lecturer id is stored, and they are hidden again if it is later cleared.
        int lecturerRows = TextUtils.isEmpty(PrefsManager.getLecturerId()) ? View.GONE : View.VISIBLE;
        llCorrect.setVisibility(lecturerRows);
        llTeacherMap.setVisibility(lecturerRows);
        loadCredit();
    }

    private void loadCredit() {
        // The request is tagged with this fragment so OkGo can cancel it by tag. The user id comes
        // from PrefsManager.
        OkGo.<LzyResponse<JsonObject>>get(UrlPaths.getMyCredit)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .execute(new JsonCallback<LzyResponse<JsonObject>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<JsonObject>> response) {
                        JsonObject data = response.body().data;
                        // If data or its credit key is missing, credit keeps its previous value
                        // and the label repeats it. For example, {"credit":120} sets 120, shows
                        // "120积分", and ll_shop later sends 120 as myXueFen.
                        if (data != null && data.has("credit")) {
                            credit = data.get("credit").getAsInt();
                        }
                        tvCredit.setText(credit + "积分");
                    }
                });
    }

    @OnClick({R.id.ll_person, R.id.tv_credit, R.id.ll_order, R.id.ll_vip, R.id.ll_learn_point, R.id.ll_collect, R.id.ll_event,
            R.id.ll_download, R.id.ll_map, R.id.ll_job, R.id.ll_correct, R.id.ll_teacher_map, R.id.ll_release, R.id.ll_msg, R.id.ll_credit, R.id.ll_shop, R.id.ll_invite, R.id.ll_coupon})
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the personal page for the signed-in user by passing their own user id.
            case R.id.ll_person://个人主页
                ARouter.getInstance().build("/mine/student/activity/StudentPersonActivity")
                        .withString("userId", PrefsManager.getUserId())
                        .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                break;
            case R.id.ll_order://我的订单
                open("/mine/activity/MyOrderActivity");
                break;
            case R.id.ll_vip://会员
                open("/mine/activity/MyVipActivity");
                break;
            case R.id.ll_learn_point://学点
                // The learning-point page is told it was opened from "mine" through the from
                // extra.
                ARouter.getInstance().build("/mine/activity/MyLearningPointActivity").withString("from", "mine")
                        .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                break;
            case R.id.ll_collect://我的收藏
                open("/mine/activity/MyCollectionActivity");
                break;
            case R.id.ll_event://我的活动
                ActivityRouter.startActivity(getActivity(), "com.project.mine.activity.MyEventTopicActivity");
                break;
            case R.id.ll_download://我的下载
                startActivity(new Intent(getActivity(), MyDownloadActivity.class));
                break;
            case R.id.ll_map://知识地图
                ActivityRouter.startActivity(getActivity(), "com.project.mine.student.activity.MineKnowMapActivity");
                break;
            case R.id.ll_job://我的作业
                // The same MineJobActivity serves both job rows. This row sends jobType 0 with no
                // speakId, while ll_correct sends jobType 1 plus the lecturer id.
                startActivity(new Intent(getActivity(), MineJobActivity.class).putExtra("jobType", 0));
                break;
            case R.id.ll_correct://批改作业
                startActivity(new Intent(getActivity(), MineJobActivity.class).putExtra("jobType", 1).putExtra("speakId", PrefsManager.getLecturerId()));
                break;
            case R.id.ll_teacher_map://讲师的知识地图
                startActivity(new Intent(getActivity(), MineTeacherMapActivity.class).putExtra("speakId", PrefsManager.getLecturerId()));
                break;
            case R.id.ll_release://我的发布
                ActivityRouter.startActivity(getActivity(), "com.project.circles.mine.MineReleaseActivity");
                break;
            case R.id.ll_msg://消息
                ActivityRouter.startActivity(getActivity(), "com.project.mine.activity.MineMsgActivity");
                break;
            // tv_credit falls through to ll_credit, so tapping the balance text opens the same
            // credit page as the credit row.
            case R.id.tv_credit:
            case R.id.ll_credit://积分
                open("/mine/activity/MineCreditActivity");
                break;
            case R.id.ll_shop://积分商城
                // Sends the last loaded balance as an int extra named myXueFen.
                ARouter.getInstance().build("/shop/CreditShopActivity").withInt("myXueFen", credit)
                        .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
                break;
            case R.id.ll_invite://邀请好友
                ActivityRouter.startActivity(getActivity(), "com.project.mine.activity.MineShareActivity");
                break;
            case R.id.ll_coupon://优惠券
                open("/mine/activity/MyCouponsActivity");
                break;
        }
    }

    /**
     * Applies the same push-bottom transition that the inline ARouter calls use, for entries that
     * need no extras.
     */
    private void open(String path) {
        ARouter.getInstance().build(path).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation();
    }
}
