/*
 * Shows a knowledge-map course. On start, three requests fetch the learning progress, the course
 * details and the last courseware studied. Their callbacks fill the header, animate the progress
 * bar and, once the details arrive, build the introduction, courseware and comment tabs. Taps on
 * the header praise, join or open the collect popup; each sends a JSON POST and updates the views
 * only in its success callback. Shared fields such as joinStatus, collectStatus, speakerId and
 * courseName are written by these callbacks and read later by tab changes, the popup and the watch
 * record sent on leaving. An emoji keyboard drives the comment input bar, which appears only on
 * the comment tab of a joined course.
 */
package com.project.courses.student.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.base.bean.Colbean;
import com.project.base.bean.NameIdBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClassCommentUtils;
import com.project.base.utils.ClearEditText;
import com.project.base.utils.DisplayUtils;
import com.project.base.utils.GlideUtils;
import com.project.base.utils.GlobalOnItemClickManagerUtils;
import com.project.base.utils.ToastUtils;
import com.project.base.widgets.emotionkeyboardview.EmotionKeyboard;
import com.project.base.widgets.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.project.base.widgets.emotionkeyboardview.adapter.NoHorizontalScrollerVPAdapter;
import com.project.base.widgets.emotionkeyboardview.fragment.EmotiomComplateFragment;
import com.project.base.widgets.emotionkeyboardview.fragment.FragmentFactory;
import com.project.courses.Fragment.CourseCommentFragment;
import com.project.courses.Fragment.CourseDescriptionFragment;
import com.project.courses.Fragment.CourseFileFragment;
import com.project.courses.R;
import com.project.courses.activitys.StudyDataActivity;
import com.project.courses.bean.LiveDetailsBean;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 课程地图详情
 */
@Route(path = "/courses/student/activity/CourseMapDetailsActivity")
public class CourseMapDetailsActivity extends BaseActivity {


    @BindView(2131427457)
    public AppBarLayout appbar;
    @BindView(2131428488)
    public Toolbar toolbar;
    @BindView(2131427611)
    public TextView course_name;
    @BindView(2131427811)
    public ImageView iv_blue;
    @BindView(2131428436)
    public XTabLayout tab;
    @BindView(2131428750)
    public ViewPager viewPager;
    @BindView(2131427841)
    public ImageView iv_img;
    @BindView(2131428532)
    public TextView tv_biaoqian;
    @BindView(2131428574)
    public TextView tv_fenshu;
    @BindView(2131427862)
    public ImageView iv_prise;
    @BindView(2131428639)
    public TextView tv_prise_count;

    @BindView(2131428592)
    public TextView tv_join;
    @BindView(2131428618)
    public TextView tv_people;


    @BindView(2131427852)
    public ImageView iv_niming;


    @BindView(2131428676)
    public TextView tv_studyed;
    @BindView(2131427918)
    public ProgressBar lineProgressView;
    @BindView(2131428597)
    public TextView tv_line_progress;
    @BindView(2131428682)
    public TextView tvTeacherName;

    @BindView(2131428487)
    public TextView toobar_title;

    @BindView(2131428485)
    public ImageView toobar_small_more;

    @BindView(2131427587)
    public ConstraintLayout container;

    public CourseFileFragment mCourseFileFragment;

    @BindView(2131427483)
    public Button barBtnSend;
    @BindView(2131427484)
    public ClearEditText barEditText;
    @BindView(2131427671)
    public ImageView emotionButton;
    @BindView(2131427972)
    public LinearLayout ll_input;
    @BindView(2131427966)
    public LinearLayout ll_emotion;
    @BindView(2131427967)
    public LinearLayout llEmotionLayout;
    //内容区域View
    @BindView(2131427959)
    public LinearLayout ll_content_view;

    @BindView(2131428758)
    public NoHorizontalScrollerViewPager vpEmotionviewLayout;
    /**
     * Built in initView; back presses and every touch go through it, so it has to exist before
     * either can arrive.
     */
    public EmotionKeyboard emotionKeyboard;

    /**
     * Taken from the course details, passed to the courseware tab and sent with the watch record,
     * so it is 0 until those details arrive.
     */
    public int speakerId;
    private String coursewareType;
    private int coursewareId;
    public String[] titles = {"介绍", "目录", "评论"};
    public CourseCommentFragment commentFragment;//评论Fragment
    /**
     * Mirrors the server's praise state for this user; a tap on the praise icon sends the opposite
     * value.
     */
    private boolean isPraised = true;

    public LiveDetailsBean liveDetails;
    /**
     * Last percentage drawn by progressRunn; at each step it equals progressCount.
     */
    public float progress;
    private int collectStatus = 0;//1已收藏 .0未收藏

    /**
     * Ticks counted by progressRunn, one per 10 ms post.
     */
    public int progressCount = 0;

    public int progressTarget = 0;//进度目标值

    /**
     * Posts progressRunn on the main thread; onDestroy removes it from this same instance.
     */
    private Handler handler = new Handler();

    /**
     * Shown praise total: it starts from the details and moves by one on each confirmed praise
     * change, and it never goes below 0.
     */
    private int praiseCount = 0;

    private String courseName;
    /**
     * Name of the courseware to continue; it stays empty when the server returns none and is sent
     * as-is with the watch record.
     */
    private String coursewareName = "";

    private int joinStatus = 0;//1已加入 0 未加入
    /**
     * State that the collect popup toggles; it is reset from collectStatus each time the popup
     * opens.
     */
    public boolean isCollected = true;

    /**
     * Counts up to the learning progress, one percent every 10 ms. Example: a learning progress of
     * 40 sets progressTarget to 41, so ticks 1 to 40 draw 1% to 40%, and tick 41 stops the posts
     * while the label keeps 40%. With a progress of 0, the first tick stops at once and shows 0%.
     */
    private Runnable progressRunn = new Runnable() {
        @SuppressLint("DefaultLocale")
        @Override
        public void run() {
            progressCount++;
            if (progressCount < progressTarget) {
                progress = progressCount * 1.0f / 100f * 100;

                lineProgressView.setProgress((int) progress);

                handler.postDelayed(this, 10);
            } else {
                handler.removeCallbacks(progressRunn);
            }
            //显示进度
            tv_line_progress.setText((int) progress + "%");
        }
    };


    /**
     * The generated injector reads the "courseId" extra into this field; initView reads the same
     * extra again, with 0 as its default.
     */
    @Autowired
    public int courseId; //课程ID

    /**
     * The role the courseware tab runs in: 2 a learner, 1 the map's speaker (TeacherMapDetailsActivity).
     */
    protected int userRole = 2;


    @Override
    public int getLayoutId() {
        return R.layout.course_activity_map_details;
    }

    @Override
    public void initView() {
        // With no extra the id becomes 0, and every request built from it sends "0".
        courseId = getIntent().getIntExtra("courseId", 0);

        AppUtil.tintImage(iv_blue, this, R.mipmap.icon_right, R.color.ThemeColor);

        initEmotionKeyboard();

        ClassCommentUtils.setDisplayMode(1);
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public void initListener() {

        //Appbar滑动监听
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // 折叠透明
                int totalScrollRange = appbar.getTotalScrollRange();
                // i is 0 when the header is fully open and -totalScrollRange when it is fully
                // collapsed. Fully open, the name shows in the header; fully collapsed, it moves
                // to the toolbar title.
                if (i == 0) {
                    course_name.setText(courseName);
                    toobar_title.setText("");
                } else if (i == -totalScrollRange) {
                    course_name.setText("");
                    toobar_title.setText(courseName);
                } else {
                    // Between the two ends only the colours change, with alpha |i| / range. For a
                    // range of 300 and i = -150, the title and the toolbar are drawn at alpha 0.5.
                    toobar_title.setTextColor(AppUtil.getAlphaColor(getResources().getColor(R.color.color_333), Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()));
                    toolbar.setBackgroundColor(AppUtil.getAlphaColor(getResources().getColor(R.color.color_fff), Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()));
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The emoji input bar shows only on the comment tab, and there only once the user
                // has joined. joinStatus is read when the page is selected, so a join takes effect
                // on the next switch to that tab.
                if (position == 0) {
                    ll_emotion.setVisibility(View.GONE);
                } else if (position == 1) {
                    ll_emotion.setVisibility(View.GONE);
                } else if (position == 2) {
                    if (joinStatus == 1) {
                        ll_emotion.setVisibility(View.VISIBLE);
                    } else {
                        ll_emotion.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onBackPressed() {
        // When interceptBackPress returns true, the emoji keyboard has taken this press and the
        // screen stays open.
        if (!emotionKeyboard.interceptBackPress()) {
            super.onBackPressed();
            // The watch record is saved only when the back press leaves the screen.
            saveWatchRecord(PrefsManager.getUserId(), String.valueOf(courseId), String.valueOf(speakerId));
            loadAddUserWatchRecord(courseName, coursewareName);
        }
    }

    @Override
    protected void onDestroy() {
        // The count-up would go on drawing into the views that the unbind clears.
        handler.removeCallbacks(progressRunn);
        super.onDestroy();
    }

    @OnClick({2131427862, 2131427998, 2131428675, 2131428485, 2131428484, 2131428592})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_prise) {
            // The flag, the icon and the count change only once the server confirms.
            if (!isPraised) {
                updatePraiseStatus(1, R.mipmap.icon_prise);
            } else {
                updatePraiseStatus(0, R.mipmap.icon_unprise);
            }
        } else if (id == R.id.ll_teacher && liveDetails != null) {
            if (liveDetails.getUserid() != null) {
                ClassCommentUtils.openPersonOrTeacher(liveDetails.getSpeakerType(),Integer.parseInt(liveDetails.getUserid()), "1", liveDetails.getSpeakerId());
            } else {
                ClassCommentUtils.openPersonOrTeacher(liveDetails.getSpeakerType(),0, "1", liveDetails.getSpeakerId());
            }
        } else if (id == R.id.tv_study_data) {
            startActivity(new Intent(this, StudyDataActivity.class).putExtra("courseId", courseId));
        } else if (id == R.id.toobar_small_more) {
            TextPopUpWindow(this, toobar_small_more);
        } else if (id == R.id.toobar_back) {
            saveWatchRecord(PrefsManager.getUserId(), String.valueOf(courseId), String.valueOf(speakerId));
            loadAddUserWatchRecord(courseName, coursewareName);
            finish();
        } else if (id == R.id.tv_join) {
            joinCourse();
        }
    }

    /**
     * 加入课程
     */
    private void joinCourse() {
        // The body is a flat JSON object of strings built from the map. Only onSuccess is
        // overridden, so a join that does not succeed leaves the button and joinStatus as they
        // were.
        HashMap<String, String> addParams = new HashMap<>();
        addParams.put("userId", PrefsManager.getUserId());
        addParams.put("courseId", String.valueOf(courseId));
        addParams.put("isrequired", "1");
        addParams.put("sourceform", "join");

        JSONObject jsonutils = new JSONObject(addParams);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.addKcUserCourseJoin, this, jsonutils.toString(), new JsonCallback<LzyResponse<Object>>() {

            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
                sendUMengMessage(PrefsManager.getUserId(), "加入知识地图（讲师）", "3", String.valueOf(courseId), "",
                        "", "", "", "0", "");
                ToastUtils.show("加入成功");
                // Hiding the button and passing joinStatus 1 to the courseware tab lets that tab
                // act on the join without a reload. mCourseFileFragment is the instance setupTabs
                // kept, which is the one on screen after a recreation.
                tv_join.setVisibility(View.GONE);
                joinStatus = 1;
                mCourseFileFragment.setJoinStatus(joinStatus);
            }
        });
    }

    /**
     * 点赞/取消点赞
     */
    private void updatePraiseStatus(int isPraise, int drawableId) {
        // isPraise is 1 to praise and 0 to withdraw; drawableId is the icon to show once the
        // server accepts.
        HashMap<String, String> addParams = new HashMap<>();
        addParams.put("userId", PrefsManager.getUserId());
        addParams.put("courseId", String.valueOf(courseId));
        addParams.put("ispraise", String.valueOf(isPraise));

        JSONObject jsonutils = new JSONObject(addParams);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.updateKcUserPraiseCourseIspraise, this, jsonutils.toString(), new JsonCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                // The state, icon and count change together here, so a request that does not
                // succeed leaves all three as they were.
                isPraised = isPraise == 1;
                iv_prise.setImageResource(drawableId);
                refreshUI(true);

                if (isPraise == 1) {
                    praiseCount++;
                    tv_prise_count.setText("" + praiseCount);
                } else {

                    // The count never drops below 0. Withdrawing at 0 still sends the request and
                    // swaps the icon, but leaves the number as it is.
                    if (praiseCount > 0) {
                        praiseCount--;
                        tv_prise_count.setText("" + praiseCount);
                    }
                }

            }
        });
    }

    //收藏/取消收藏
    private void updateCollectStatus(int isCollect, int drawableId, ImageView imageView, TextView textView, String text, int colorId) {
        // imageView, textView, text and colorId are the popup's own views and labels, and they
        // update only on success. collectStatus follows them, so the next popup opens in the new
        // state.
        HashMap<String, String> addParams = new HashMap<>();
        addParams.put("userId", PrefsManager.getUserId());
        addParams.put("courseId", String.valueOf(courseId));
        addParams.put("iscollect", String.valueOf(isCollect));

        JSONObject jsonutils = new JSONObject(addParams);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.updateKcUserCollectCourseIscollect, this, jsonutils.toString(), new JsonCallback<LzyResponse<Colbean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Colbean>> response) {
                imageView.setImageResource(drawableId);
                textView.setTextColor(getResources().getColor(colorId));
                textView.setText(text);
                refreshUI(true);
                collectStatus = isCollect;
                if (isCollect == 1) {
                    // Points are granted only when the server marks this as the first collect and
                    // the login value is not "3"; uncollecting never grants points.
                    if (response.body().data.isFirstCollect().equals("1") && !PrefsManager.getLogin().equals("3")) {
                        insertJiFen(PrefsManager.getUserId(), "收藏课程", "");
                    }

                }

            }
        });
    }


    @Override
    public void initData() {
        // The three requests run side by side, and their callbacks may arrive in any order. Only
        // the details callback builds the tabs, because the fragments need liveDetails, speakerId
        // and joinStatus.
        loadLearningProgress();
        loadCourseDetails();
        loadContinueLearning();
    }


    public void TextPopUpWindow(Context mContext, View previewImage) {
        // A new popup is built on every tap of the more icon, so its state is read fresh from
        // collectStatus each time.
        final PopupWindow popupWindow = new PopupWindow(previewImage, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));

        View popView = View.inflate(mContext, R.layout.pop_course, null);

        LinearLayout ll_1 = popView.findViewById(R.id.ll_1);
        LinearLayout ll_2 = popView.findViewById(R.id.ll_2);
        View view = popView.findViewById(R.id.view1);

        // Only the collect row is shown; the second row and its divider are hidden.
        ll_2.setVisibility(View.GONE);
        view.setVisibility(View.GONE);

        TextView tv = popView.findViewById(R.id.tv_collection);
        ImageView iv = popView.findViewById(R.id.iv_collection);
        if (collectStatus == 1) {
            isCollected = true;
            iv.setImageResource(R.mipmap.icon_course_collec);
            tv.setText("已收藏");
            tv.setTextColor(getResources().getColor(R.color.ThemeColor));
        } else {
            isCollected = false;
            iv.setImageResource(R.mipmap.icon_uncourse_collec);
            tv.setText("收藏");
            tv.setTextColor(getResources().getColor(R.color.color_fff));
        }


        // isCollected flips at once on each tap and chooses the value to send; the popup's icon
        // and text follow only when the request succeeds.
        ll_1.setOnClickListener(view1 -> {
            isCollected = !isCollected;
            if (isCollected) {
                sendUMengMessage(PrefsManager.getUserId(), "知识地图被收藏（讲师）", "3", String.valueOf(courseId),
                        "", "", "", "", "0", "");

                updateCollectStatus(1, R.mipmap.icon_course_collec, iv, tv, "已收藏", R.color.ThemeColor);

            } else {

                updateCollectStatus(0, R.mipmap.icon_uncourse_collec, iv, tv, "收藏", R.color.color_fff);
            }

        });


        ll_2.setOnClickListener(view12 -> popupWindow.dismiss());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popView);
        // Anchored below the more icon. Being focusable and outside-touchable, it closes on a
        // touch elsewhere.
        popupWindow.showAsDropDown(previewImage, 0, 0, Gravity.CENTER);
        popupWindow.update();

    }


    /**
     * 触摸输入区域以外时隐藏输入栏
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before normal dispatch on every touch, so it sees events even when a child consumes
        // them; the send button, emoji button, input row and emoji panel are passed as exclusions.
        DisplayUtils.hideInputOnTouchOutside(this, ev, getExcludeTouchHideInputViews(), emotionKeyboard);
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 不需要隐藏下方表情栏的view
     */
    private List<View> getExcludeTouchHideInputViews() {
        // A fresh list is built on each touch.
        List<View> list = new ArrayList<>();
        list.clear();
        list.add(barBtnSend);
        list.add(emotionButton);
        list.add(ll_input);
        list.add(llEmotionLayout);
        return list;
    }

    /**
     * 表情 软件盘
     */
    private void initEmotionKeyboard() {
        List<Fragment> fragmentList = new ArrayList<>();

        // Binds the emoji panel, content view, edit text and emoji button into one keyboard
        // controller.
        emotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(llEmotionLayout)
                .bindToContent(ll_content_view)//显示内容View
                .bindToEditText(barEditText)
                .bindToEmotionButton(emotionButton)
                .build();

        EmotiomComplateFragment emotiomComplateFragment =
                (EmotiomComplateFragment) FragmentFactory.getInstance().getFragment(1);


        // The emoji pager holds this single fragment.
        fragmentList.add(emotiomComplateFragment);
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragmentList);
        vpEmotionviewLayout.setAdapter(adapter);

        GlobalOnItemClickManagerUtils globalOnItemClickManagerUtils = GlobalOnItemClickManagerUtils.getInstance(this);

        // Points the shared item-click manager at barEditText, the same field the comment tab
        // receives.
        globalOnItemClickManagerUtils.setEditText(barEditText);
    }


    /**
     * 设置XTab
     */
    protected void setupTabs() {

        List<Fragment> mFragments = new ArrayList<>();

        // Fragments are added in the order of titles, so each tab label matches its page.
        mFragments.add(CourseDescriptionFragment.newInstance(liveDetails.getCourseDesc(), null, false));

        // The courseware tab gets the joinStatus known at this moment; later joins reach it
        // through setJoinStatus.
        mFragments.add(mCourseFileFragment = new CourseFileFragment(courseId, speakerId, userRole, liveDetails.getUserid(), joinStatus));

        // The comment tab is handed barEditText, barBtnSend and iv_niming, so it drives the shared
        // input bar.
        mFragments.add(commentFragment = new CourseCommentFragment(3, courseId, barEditText, barBtnSend, iv_niming, liveDetails.getUserid(),3));

        // After a recreation the pager shows the fragments the FragmentManager restored (it finds
        // them by tag), not these new ones: those are taken back, so the join reaches the one on screen.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof CourseFileFragment) mCourseFileFragment = (CourseFileFragment) restored;
        }

        BaseTitleFragmentAdapter titleFragmentAdapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(), mFragments, titles);
        viewPager.setAdapter(titleFragmentAdapter);

        tab.setupWithViewPager(viewPager);

        // With three pages the limit is 2, so every tab stays alive while another is shown.
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);

    }


    private void loadContinueLearning() {
        HashMap<String, String> addParams = new HashMap<>();
        addParams.put("courseid", String.valueOf(courseId));
        addParams.put("userId", PrefsManager.getUserId());

        JSONObject jsonutils = new JSONObject(addParams);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareContinueLearning, this, jsonutils.toString(), new JsonCallback<LzyResponse<NameIdBean>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<LzyResponse<NameIdBean>> response) {

                // Null data means nothing has been studied yet: the button reads 开始学习, and
                // coursewareType, coursewareId and coursewareName keep their defaults.
                if (response.body().data != null) {
                    NameIdBean bean = response.body().data;
                    coursewareType = bean.getCoursewareType();
                    coursewareId = Integer.parseInt(bean.getCoursewareId());
                    if (bean.getName() != null) {
                        coursewareName = bean.getName();
                    }
                    tv_studyed.setText("继续学习");
                } else {
                    tv_studyed.setText("开始学习");
                }
                refreshUI(true);
            }
        });
    }

    private void loadLearningProgress() {
        HashMap<String, String> addParams = new HashMap<>();
        addParams.put("courseid", String.valueOf(courseId));
        addParams.put("userId", PrefsManager.getUserId());

        JSONObject jsonutils = new JSONObject(addParams);

        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareGroupLearningprogress, this, jsonutils.toString(), new JsonCallback<LzyResponse<NameIdBean>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<LzyResponse<NameIdBean>> response) {

                // The animation starts only when data arrives; otherwise the bar and label stay as
                // the layout left them.
                if (response.body().data != null) {
                    NameIdBean bean = response.body().data;
                    // The +1 lets the runnable draw the target value itself, since it draws only
                    // while the count is below progressTarget.
                    progressTarget = bean.getLearningprogress() + 1;

                    handler.postDelayed(progressRunn, 10);
                }
                refreshUI(true);
            }
        });
    }


    private void loadCourseDetails() {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("id", String.valueOf(courseId));
        mapParams.put("userid", PrefsManager.getUserId());
        // A GET with query parameters, unlike the JSON POSTs elsewhere. Null data leaves the
        // header blank and the tabs unbuilt.
        HttpManager.getInstance().GetRequets(UrlPaths.getLiveBroadcastCourseById, this, mapParams, new JsonCallback<LzyResponse<LiveDetailsBean>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<LzyResponse<LiveDetailsBean>> response) {
                if (response.body().data != null) {
                    liveDetails = response.body().data;

                    courseName = liveDetails.getCourseName();
                    course_name.setText("" + courseName);
                    GlideUtils.getInstance().loadBitmap(CourseMapDetailsActivity.this, liveDetails.getCourseImg(), iv_img);
                    if (liveDetails.getSpeakerName() != null) {
                        tvTeacherName.setText("" + liveDetails.getSpeakerName());
                    }

                    if (liveDetails.getLabelName() != null) {
                        // Comma-separated labels are shown with bars: "a,b" becomes "a | b".
                        tv_biaoqian.setText(liveDetails.getLabelName().replace(",", " | "));
                    }
                    speakerId = liveDetails.getSpeakerId();

                    //收藏
                    collectStatus = liveDetails.isCollect();

                    //分数
                    tv_fenshu.setText(liveDetails.getCourseScore() + ".0积分");
                    //是否加入
                    joinStatus = liveDetails.isHave();
                    // joinStatus 0 shows the join button; any other value hides it.
                    if (joinStatus == 0) {
                        tv_join.setVisibility(View.VISIBLE);
                    } else {
                        tv_join.setVisibility(View.GONE);
                    }
                    //学习人数
                    tv_people.setText(liveDetails.getClickCount() + "人学习");
                    praiseCount = liveDetails.getPraiseCnt();
                    tv_prise_count.setText("" + praiseCount);

                    if (liveDetails.isPraise() == 1) {
                        isPraised = true;
                        iv_prise.setImageResource(R.mipmap.icon_prise);
                    } else {
                        isPraised = false;
                        iv_prise.setImageResource(R.mipmap.icon_unprise);
                    }
                    loadaddDataMd(liveDetails.getMdValue());
                    // Runs last, after speakerId and joinStatus are set, since the courseware tab
                    // is built from them.
                    setupTabs();
                }
            }


        });
    }

}
