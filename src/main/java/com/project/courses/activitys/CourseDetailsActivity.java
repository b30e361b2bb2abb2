/*
 * Shows one recorded course: a header with cover, price and counters, a pager with description,
 * catalogue and comments, and a bottom bar that switches between buying and owner actions.
 * initData asks the presenter for the details. showCourseDetailsList fills the header on every
 * call but builds the tabs only on the first, and setHave toggles the bottom bar and redraws the
 * catalogue. The catalogue reports its chapters through onFragmentOnList and a chosen video
 * through onFragment, which stores playId and requests the play authorization that
 * showVideoPlayAuth hands to the player. Leaving the screen reports the watched percentage for
 * playId.
 */
package com.project.courses.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.player.source.VidAuth;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.base.bean.Colbean;
import com.project.base.bean.NewCourseSectionBean;
import com.project.base.bean.VideoPlayAuthBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.ClassCommentUtils;
import com.project.base.utils.ClearEditText;
import com.project.base.utils.GlideUtils;
import com.project.base.utils.ToastUtils;
import com.project.courses.Fragment.CourseDescriptionFragment;
import com.project.courses.Fragment.NewCourseCommentFragment;
import com.project.courses.Fragment.NewCourseDetailsFragment;
import com.project.courses.R;
import com.project.courses.bean.CourseDetailsBean;
import com.project.courses.bean.LiveDetailsBean;

import app.courses.presenter.CourseDetailsPresenter;
import app.session.PrefsManager;
import view.CourseDetailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 录播课程详情：视频、课程信息、介绍/目录/评论，底部购买或加入、收藏、下载、评论输入
 */
@Route(path = "/courses/activitys/CourseDetailsActivity")
public class CourseDetailsActivity extends BaseActivity implements CourseDetailView, NewCourseDetailsFragment.FragmentListener {
    /**
     * Index 0 is the description, 1 the catalogue and 2 the comments; setupTabs adds its fragments
     * in this same order.
     */
    public String[] tabTitles = {"介绍", "目录", "评论"};

    public ViewPager viewPager;
    public AliyunVodPlayerView mAliyunVodPlayerView;
    public TextView tvTeacherName;
    public TextView tv_fenshu;
    public TextView tv_people;
    public ImageView iv_prise;
    public FrameLayout fl_bottom_buy;
    public TextView tv_biaoqian;
    public LinearLayout ll_teacher;
    public LinearLayout ll_layout;
    public LinearLayout ll_back_video;
    public TextView tv_back_video;
    public LinearLayout ll_titlebar;
    public TextView tv_prise_count;
    public AppBarLayout appbar;
    public TextView toobar_title;
    public Toolbar toolbar;
    public ImageView toobar_small_more;
    public ImageView toobar_back;
    public ImageView toobar_small_share;
    public ImageView iv_conver_view;
    public TextView tv_name;
    public XTabLayout tab_high;
    public TextView circleButton;
    public TextView tvPrice;
    public TextView tvOldPrice;
    public ImageView ivVipFlag;
    public TextView tvCollectBuy;
    public TextView tvCollectNoBuy;
    public TextView tvDownload;
    public TextView tvSend;
    public CardView llBottomInput;
    public ClearEditText barEditText;

    public CourseDetailsPresenter presenter;
    public CourseDetailsBean courseDetails;
    public NewCourseDetailsFragment chapterFragment;
    public List<NewCourseSectionBean> chapters = new ArrayList<>();
    public int courseId;
    /**
     * 初始标签页，默认目录；消息进入时为 2（评论）
     */
    public int msgType;
    /**
     * 1 once the user owns the course (bought or joined); chapters play freely then.
     */
    public int isHave;
    /**
     * The id of the video last chosen in the catalogue; it is 0 until one is chosen, and
     * savePlayProgress reports nothing while it is 0.
     */
    public int playId;
    public String playTitle;
    /**
     * 1 means collected, and any other value shows as not collected; both the bottom labels and
     * the popup read this field.
     */
    public int collectState;
    /**
     * Local counters that change after each successful praise request, without reloading the
     * details.
     */
    public int praiseCount;
    public boolean praised;

    /**
     * Only courseId is passed, so msgType falls back to 1 and the catalogue tab opens first.
     */
    public static void startActivityColumn(Context context, int courseId) {
        context.startActivity(new Intent(context, CourseDetailsActivity.class).putExtra("courseId", courseId));
    }

    public int getPlayId() {
        return playId;
    }

    public int getIsHave() {
        return isHave;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_details;
    }

    @Override
    public void initView() {
        courseId = getIntent().getIntExtra("courseId", 0);
        msgType = getIntent().getIntExtra("msgType", 1);
        presenter = new CourseDetailsPresenter<>(this);
        mAliyunVodPlayerView.setAutoPlay(true);
        // Strikes through the original price, which is shown beside the discounted one.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void initData() {
        // The details come back through showCourseDetailsList, which also builds the tabs on its
        // first call.
        presenter.loadCourseDetails(String.valueOf(courseId), PrefsManager.getUserId());
    }

    @Override
    public void initListener() {
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // the course name moves into the toolbar once the header is collapsed
            boolean collapsed = appBarLayout.getTotalScrollRange() > 0 && -verticalOffset >= appBarLayout.getTotalScrollRange();
            toobar_title.setText(collapsed && courseDetails != null ? courseDetails.getCourseName() : "");
        });
        // 只听声音时显示“返回视频”
        mAliyunVodPlayerView.setOnShowHearClickListener(() ->
                ll_back_video.setVisibility(ll_back_video.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    /**
     * One handler for every clickable view, told apart by id; it is attached to those views
     * outside this class.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_prise) {
            // Sends the opposite of the current praise state; the state itself changes only when
            // the request succeeds.
            praiseCourse(praised ? 0 : 1);
        } else if (id == R.id.ll_teacher) {
            if (courseDetails != null) {
                ClassCommentUtils.openPersonOrTeacher(courseDetails.getLecturerType(), courseDetails.getUserId(), "1", courseDetails.getSpeakerId());
            }
        } else if (id == R.id.tv_back_video) {
            ll_back_video.setVisibility(View.GONE);
        } else if (id == R.id.toobar_small_more) {
            showMorePopup(toobar_small_more);
        } else if (id == R.id.toobar_back) {
            // Progress is reported before finish, so the current video's position is saved when
            // leaving through the toolbar.
            savePlayProgress();
            finish();
        } else if (id == R.id.fl_collect || id == R.id.tv_collect_buy) {
            // The collect frame and the bottom label toggle the same state.
            collectCourse(collectState == 1 ? 0 : 1);
        } else if (id == R.id.ll_get_course) {
            getCourse();
        } else if (id == R.id.tv_download) {
            startActivity(new Intent(this, MyDownloadActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        savePlayProgress();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity itself is torn down.
        mAliyunVodPlayerView.onDestroy();
        super.onDestroy();
    }

    /**
     * 免费课程（或 VIP 免费且当前用户是 VIP）直接加入，其他课程去确认订单
     */
    private void getCourse() {
        // Does nothing before the details arrive or once the course is owned.
        if (courseDetails == null || isHave == 1) return;
        // For example, with isFree 0 and isVipFree 1, a VIP user joins directly, while a non-VIP
        // user goes to order confirmation.
        if (courseDetails.isFree() == 1 || (courseDetails.isVipFree() == 1 && PrefsManager.isVip())) {
            presenter.buyCourse(PrefsManager.getUserId(), String.valueOf(courseId), "1", "join");
        } else {
            ARouter.getInstance().build("/base/activity/ConfirmOrderActivity")
                    .withString("type", "course")
                    .withSerializable("course", courseDetails)
                    .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                    .navigation();
        }
    }

    @Override
    public void showCourseDetailsList(CourseDetailsBean bean) {
        refreshUI(true);
        if (bean == null) return;
        // first is true only for the first non-null bean, so details delivered again refresh the
        // header and bottom bar without rebuilding the pager.
        boolean first = courseDetails == null;
        courseDetails = bean;
        tv_name.setText(bean.getCourseName());
        GlideUtils.getInstance().loadImageSimple(this, bean.getCourseImg(), iv_conver_view);
        tvTeacherName.setText(bean.getSpeakerName());
        tv_fenshu.setText(bean.getCourseScore() + ".0积分");
        tv_people.setText(bean.getClickCount() + "人学习");
        StringBuilder labels = new StringBuilder();
        if (bean.getKcCourseLabelCheckboxVoList() != null) {
            for (CourseDetailsBean.LabelCheckboxBean label : bean.getKcCourseLabelCheckboxVoList()) {
                // Label names are joined with " | ": labels A, B and C give "A | B | C", and no
                // labels leave the text empty.
                labels.append(labels.length() == 0 ? "" : " | ").append(label.getName());
            }
        }
        tv_biaoqian.setText(labels);
        praiseCount = bean.getPraiseCnt();
        praised = bean.isPraise() == 1;
        tv_prise_count.setText(String.valueOf(praiseCount));
        iv_prise.setImageResource(praised ? R.mipmap.icon_prise : R.mipmap.icon_unprise);
        collectState = bean.isCollect();
        showCollectState();
        // A free course hides the original price and the VIP badge; any other course shows both
        // prices, and the badge only when it is VIP-free.
        if (bean.isFree() == 1) {
            tvPrice.setText("免费");
            tvOldPrice.setVisibility(View.GONE);
            ivVipFlag.setVisibility(View.GONE);
        } else {
            tvPrice.setText("￥" + bean.getPreferentialPrice());
            tvOldPrice.setText("￥" + bean.getPrice());
            tvOldPrice.setVisibility(View.VISIBLE);
            ivVipFlag.setVisibility(bean.isVipFree() == 1 ? View.VISIBLE : View.GONE);
        }
        ((TextView) findViewById(R.id.tv_get_course)).setText(bean.isFree() == 1 || (bean.isVipFree() == 1 && PrefsManager.isVip()) ? "免费加入" : "立即购买");
        // Runs on every delivery, so the bottom bar always follows the latest ownership flag.
        setHave(bean.isHave());
        if (first) {
            setupTabs(bean);
            loadaddDataMd(bean.getMdValue());
        }
    }

    private void setupTabs(CourseDetailsBean bean) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CourseDescriptionFragment.newInstance(bean.getCourseDesc(), bean, true));
        chapterFragment = new NewCourseDetailsFragment(courseId, PrefsManager.getUserId(), bean.getCourseImg(), bean.getCourseName(), bean.getFirstVideoName(), bean.getCourseDesc());
        fragments.add(chapterFragment);
        fragments.add(new NewCourseCommentFragment(1, courseId, barEditText, tvSend, String.valueOf(bean.getUserId()), 1));
        // After a recreation the pager shows the catalogue the FragmentManager restored, not this
        // one: it is taken back, so setHave refreshes the shown one.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof NewCourseDetailsFragment) chapterFragment = (NewCourseDetailsFragment) restored;
        }
        viewPager.setAdapter(new BaseTitleFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles));
        tab_high.setupWithViewPager(viewPager);
        // For three tabs the limit is 2, which keeps every page alive, so the comment input and
        // the catalogue survive swiping between tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // msgType is used directly as the page index: 1 opens the catalogue and 2 the comments.
        viewPager.setCurrentItem(msgType);
    }

    /**
     * 拥有课程后：底部显示收藏、下载和评论输入，目录去掉试看和锁的标记
     */
    private void setHave(int have) {
        // isHave is set before the catalogue redraw, so anything reading getIsHave during that
        // redraw sees the new value.
        isHave = have;
        boolean owned = have == 1;
        fl_bottom_buy.setVisibility(owned ? View.GONE : View.VISIBLE);
        tvCollectBuy.setVisibility(owned ? View.VISIBLE : View.GONE);
        tvDownload.setVisibility(owned ? View.VISIBLE : View.GONE);
        llBottomInput.setVisibility(owned ? View.VISIBLE : View.GONE);
        circleButton.setVisibility(owned ? View.VISIBLE : View.GONE);
        // The catalogue may not exist yet, before the first details arrive, or may not have
        // created its adapter.
        if (chapterFragment != null && chapterFragment.adapter != null) {
            chapterFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBuyCourse() {
        ToastUtils.show("加入成功");
        sendUMengMessage("加入录播课程（讲师）", "1", String.valueOf(courseId), "", "", "", "");
        // Joining switches the bottom bar to owner actions at once, without reloading the details.
        setHave(1);
    }

    @Override
    public void onFragment(int chapterIndex, int videoIndex) {
        // Indexes into the list last given through onFragmentOnList; an index outside it throws.
        NewCourseSectionBean.Video video = chapters.get(chapterIndex).getVideoList().get(videoIndex);
        playId = video.getId();
        playTitle = video.getVideoName();
        // playId and playTitle are set before the authorization request, so the VidAuth title and
        // the later progress report both refer to this video.
        presenter.loadVideoPlayAuth(String.valueOf(video.getId()));
    }

    @Override
    public void onFragmentOnList(Object object) {
        // An unchecked cast: the fragment must pass a List of NewCourseSectionBean, or a later
        // read here fails.
        chapters = (List<NewCourseSectionBean>) object;
    }

    @Override
    public void showVideoPlayAuth(VideoPlayAuthBean bean) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(bean.getAliyunVideoId());
        vidAuth.setPlayAuth(bean.getPlayAuth());
        vidAuth.setRegion(PlayParameter.PLAY_PARAM_REGION);
        vidAuth.setTitle(playTitle);
        vidAuth.setCoverPath(courseDetails.getCourseImg());
        // The static cover is hidden once the player has a source to show.
        iv_conver_view.setVisibility(View.GONE);
        mAliyunVodPlayerView.setAuthInfo(vidAuth);
    }

    /**
     * 上报当前视频的播放百分比
     */
    private void savePlayProgress() {
        // Nothing has been played yet, so there is nothing to report.
        if (playId == 0) return;
        long duration = mAliyunVodPlayerView.getDuration();
        // For example, position 45000 of duration 180000 gives 25 percent, sent along with 45 from
        // position divided by 1000. A zero duration gives 0 instead of dividing by zero.
        int percent = duration > 0 ? (int) (100 * mAliyunVodPlayerView.getCurrentPostion() / duration) : 0;
        presenter.updateUserVP(PrefsManager.getUserId(), String.valueOf(playId), String.valueOf(courseId),
                String.valueOf(percent), String.valueOf(mAliyunVodPlayerView.getCurrentPostion() / 1000));
    }

    /**
     * Nothing on this screen changes after a progress report.
     */
    @Override
    public void showRefreshUpdateUserVP() {
    }

    /**
     * Live details are never shown on this recorded-course screen.
     */
    @Override
    public void showLiveCourseDetail(LiveDetailsBean liveCourseDetailBean) {
    }

    /**
     * 点赞课程 (0:取消点赞；1:点赞)
     */
    private void praiseCourse(int ispraise) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", PrefsManager.getUserId());
        params.put("courseId", String.valueOf(courseId));
        params.put("ispraise", String.valueOf(ispraise));
        HttpManager.getInstance().postRequestUpJson(UrlPaths.updateKcUserPraiseCourseIspraise, this, new JSONObject(params).toString(),
                new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        // State changes only on success, so a failed request leaves the icon and
                        // the count as they were.
                        praised = ispraise == 1;
                        // Clamped at zero: a cancel with a count of 0 stays at 0 instead of going
                        // to -1.
                        praiseCount = Math.max(praiseCount + (praised ? 1 : -1), 0);
                        iv_prise.setImageResource(praised ? R.mipmap.icon_prise : R.mipmap.icon_unprise);
                        tv_prise_count.setText(String.valueOf(praiseCount));
                    }
                });
    }

    /**
     * 收藏课程 (0:取消收藏；1:收藏)，第一次收藏加积分
     */
    private void collectCourse(int iscollect) {
        // courseDetails is needed for the author check after the request.
        if (courseDetails == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("userId", PrefsManager.getUserId());
        params.put("courseId", String.valueOf(courseId));
        params.put("iscollect", String.valueOf(iscollect));
        HttpManager.getInstance().postRequestUpJson(UrlPaths.updateKcUserCollectCourseIscollect, this, new JSONObject(params).toString(),
                new JsonCallback<LzyResponse<Colbean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Colbean>> response) {
                        collectState = iscollect;
                        showCollectState();
                        if (iscollect == 1) {
                            // Collecting one's own course sends no notification.
                            if (!PrefsManager.getUserId().equals(String.valueOf(courseDetails.getUserId()))) {
                                sendUMengMessage("录播课程被收藏（讲师）", "1", String.valueOf(courseId), "", "", "", "");
                            }
                            Colbean colbean = response.body().data;
                            // Points are granted only when the server marks this as the first
                            // collect ("1") and the stored login value is not "3".
                            if (colbean != null && "1".equals(colbean.isFirstCollect()) && !"3".equals(PrefsManager.getLogin())) {
                                insertJiFen(PrefsManager.getUserId(), "收藏课程", "");
                            }
                        }
                    }
                });
    }

    private void showCollectState() {
        String text = collectState == 1 ? "已收藏" : "收藏";
        int color = getResources().getColor(collectState == 1 ? R.color.ThemeColor : R.color.color_333);
        // Both collect labels are given the same text and color, so whichever one is visible
        // matches collectState.
        for (TextView view : new TextView[]{tvCollectBuy, tvCollectNoBuy}) {
            view.setText(text);
            view.setTextColor(color);
        }
    }

    /**
     * 更多菜单弹窗（收藏）
     */
    private void showMorePopup(View anchor) {
        // The window is focusable, and with outside touches enabled below, a tap outside it
        // dismisses it.
        PopupWindow popupWindow = new PopupWindow(anchor, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        @SuppressLint("InflateParams") View contentView = View.inflate(this, R.layout.pop_course, null);
        // Hides the second entry and its divider, leaving only the collect entry.
        contentView.findViewById(R.id.ll_2).setVisibility(View.GONE);
        contentView.findViewById(R.id.view1).setVisibility(View.GONE);
        ((TextView) contentView.findViewById(R.id.tv_collection)).setText(collectState == 1 ? "已收藏" : "收藏");
        ((ImageView) contentView.findViewById(R.id.iv_collection)).setImageResource(collectState == 1 ? R.mipmap.icon_course_collec : R.mipmap.icon_uncourse_collec);
        // The popup closes before the request, and the entry toggles the same state as the bottom
        // collect labels.
        contentView.findViewById(R.id.ll_1).setOnClickListener(v -> {
            popupWindow.dismiss();
            collectCourse(collectState == 1 ? 0 : 1);
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.CENTER);
    }
}
