/*
 * Shows a user's profile page: header counts, avatar, grade badges, a follow or edit button, a
 * praise toggle and a tabbed pager of the user's content. initView reads userId and source from
 * the intent, and initData asks the view model to load the profile. initListener observes three
 * results: the profile itself, the praise toggle and the follow toggle. A follow change reloads
 * the profile with detailFlag set, so only the counts and button text are refreshed, while the
 * avatar, badges and tabs built on the first load stay. Clicks are routed by view in one onClick,
 * and several of them act only on the signed-in user's own profile.
 */
package com.project.mine.student.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.project.base.activity.BigImageActivity;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.base.config.UrlPaths;
import com.project.base.utils.GlideUtils;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.bean.MineOtherUserBean;
import com.project.mine.model.StudentpersonVM;
import com.project.mine.student.fragment.StudentPersonalFragment;
import com.project.mine.student.fragment.TeacheringPersonalFragment;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生个人信息
 */
@Route(path = "/mine/student/activity/StudentPersonActivity")
public class StudentPersonActivity extends BaseActivity<StudentpersonVM> {

    @BindView(R2.id.view_pager)
    public ViewPager viewPager;
    @BindView(R2.id.ll_header)
    public LinearLayout ll_header;
    @BindView(R2.id.img_back)
    public ImageView img_back;
    @BindView(R2.id.tab_high)
    public XTabLayout tab_highTeacher;
    @BindView(R2.id.tv_edit)
    public TextView tv_edit;
    @BindView(R2.id.ll_attention)
    public LinearLayout llAttention;
    @BindView(R2.id.tv_attention_count)
    public TextView tvAttentionCount;
    @BindView(R2.id.ll_like)
    public LinearLayout ll_like;
    @BindView(R2.id.tv_like_count)
    public TextView tvLikeCount;
    @BindView(R2.id.iv_prise)
    public ImageView iv_prise;
    @BindView(R2.id.tv_course_count)
    public TextView tvCourseCount;

    @BindView(R2.id.iv_header_image)
    public ImageView ivHeaderImage;

    @BindView(R2.id.tv_get_count)
    public TextView tv_get_count;
    @BindView(R2.id.tv_name)
    public TextView tvName;
    @BindView(R2.id.iv_gradeRule)
    public ImageView ivGradeRule;
    @BindView(R2.id.tv_level)
    public TextView tvLevel;
    @BindView(R2.id.ll_teacher_levenl)
    public LinearLayout ll_teacher_levenl;
    @BindView(R2.id.tv_labname)
    public TextView tv_labname;
    @BindView(R2.id.iv_teacher_gradeRule)
    public ImageView iv_teacher_gradeRule;
    @BindView(R2.id.tv_teacher_level)
    public TextView tv_teacher_level;

    /**
     * Filled by ARouter from the "userId" extra, and read again in initView.
     */
    @Autowired
    public String userId;

    public ArrayList<Fragment> fragments = new ArrayList<>();
    // 个人介绍，一般应用于老师，传递给老师个人介绍界面
    public String introContent="";
    // 用户信息bean对象
    public MineOtherUserBean userInfo;
    //选项卡标题
    public String[] tabTitles = new String[0];
    //讲师id
    public int lecturerId;
    /**
     * Defaults to "2", which initView also falls back to when the extra is missing; it is sent
     * along with userId on every profile load.
     */
    @Autowired
    public String source = "2";
    /**
     * Last isFollow value from the server: 0 and 1 make the button unfollow, and any other value
     * makes it follow.
     */
    public int followStatus;
    /**
     * Local praise tally shown in tvCourseCount; it starts from the profile's count and each
     * praise result adjusts it.
     */
    public int praiseCount;
    /**
     * Holds the single avatar URL handed to the full-screen image viewer.
     */
    public List<String> headImages = new ArrayList<>();
    public int detailFlag = 0;//关注变化后置1，不再重复初始化界面

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_student_personal;
    }

    @Override
    public void initView() {
        // Reads the extras again directly, so the fields hold the intent values whether or not
        // ARouter injection ran; a missing source becomes "2".
        userId = getIntent().getStringExtra("userId");
        source = getIntent().getStringExtra("source");
        if (source == null) source = "2";
    }

    @Override
    public void initData() {
        viewModel.loadData(userId, source, this);
    }

    @Override
    public void initListener() {
        // 加载相关数据
        viewModel.getLiveData().observe(this, info -> {
            refreshUI(true);
            userInfo = info;
            // Profile content is shown only when userStatus is "1"; any other status shows a
            // closed-account toast and hides the header and the edit button.
            if (userInfo.getUserStatus().equals("1")) {
                // Lecturer status 1 or -1 shows the profile; any other value is treated as a
                // closed internal lecturer.
                if (userInfo.getLecturerStatus() == 1 || userInfo.getLecturerStatus() == -1) {
                    // 设置相关个人信息
                    tvAttentionCount.setText(String.valueOf(userInfo.getFollowCnt()));
                    tvLikeCount.setText(String.valueOf(userInfo.getFollowMeCnt()));
                    praiseCount = userInfo.getPraiseCnt();
                    tvCourseCount.setText(String.valueOf(praiseCount));
                    // On the user's own profile the button edits profile data, and the praise icon
                    // is hidden in favour of tv_get_count.
                    if (userId.equals(PrefsManager.getUserId())) {
                        tv_edit.setText("编辑资料");
                        iv_prise.setVisibility(View.GONE);
                        tv_get_count.setVisibility(View.VISIBLE);
                    } else {
                        followStatus=userInfo.getIsFollow();
                        // Maps isFollow to the button text: 0 means already followed, -1 not
                        // followed and 1 mutual; other values leave the text as it was.
                        if (followStatus == 0) {
                            tv_edit.setText("已关注");
                        } else if (followStatus == -1) {
                            tv_edit.setText("关注");
                        } else if (followStatus == 1) {
                            tv_edit.setText("相互关注");
                        }
                        iv_prise.setVisibility(View.VISIBLE);
                        tv_get_count.setVisibility(View.GONE);
                    }
                    // Runs only on the first load. After a follow change detailFlag is 1, so later
                    // reloads skip this block and setupTabs is not called again.
                    if (detailFlag == 0) {
                        // 设置点赞图标
                        if (userInfo.getIsPraise() == 0) {
                            iv_prise.setSelected(false);
                            iv_prise.setImageResource(R.mipmap.icon_unprise);
                        } else {
                            iv_prise.setSelected(true);
                            iv_prise.setImageResource(R.mipmap.icon_prise);
                        }
                        if (!TextUtils.isEmpty(userInfo.getLecturerLabelName())) {
                            tv_labname.setText(userInfo.getLecturerLabelName());
                        }
                        GlideUtils.getInstance().loadImageWithPlaceholder(this, userInfo.getHeadimg(), ivHeaderImage,R.color.color_f5);
                        // Cleared first so the viewer list holds just the current avatar.
                        if(headImages.size()!=0)headImages.clear();
                        headImages.add(userInfo.getHeadimg());
                        tvName.setText(userInfo.getNickname());
                        // Each grade image and name is shown only when its value is non-empty;
                        // otherwise its view is hidden.
                        if (!TextUtils.isEmpty(userInfo.getGradeRuleImg())) {
                            GlideUtils.getInstance().loadImage(this, userInfo.getGradeRuleImg(), ivGradeRule);
                            ivGradeRule.setVisibility(View.VISIBLE);
                        } else {
                            ivGradeRule.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(userInfo.getGradeRuleName())) {
                            tvLevel.setText(userInfo.getGradeRuleName());
                            tvLevel.setVisibility(View.VISIBLE);
                        } else {
                            tvLevel.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(userInfo.getLGradeRuleImg())) {
                            GlideUtils.getInstance().loadImage(this, userInfo.getLGradeRuleImg(), iv_teacher_gradeRule);
                            iv_teacher_gradeRule.setVisibility(View.VISIBLE);
                        } else {
                            iv_teacher_gradeRule.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(userInfo.getLGradeRuleName())) {
                            tv_teacher_level.setText(userInfo.getLGradeRuleName());
                            tv_teacher_level.setVisibility(View.VISIBLE);
                        } else {
                            tv_teacher_level.setVisibility(View.GONE);
                        }
                        // Both must be stored before setupTabs, which passes them to the teaching
                        // tab.
                        introContent = userInfo.getContent();
                        lecturerId = userInfo.getLecturerid();
                        setupTabs();
                    }
                } else {
                    ToastUtils.show("该内部讲师已注销");
                    ll_header.setVisibility(View.GONE);
                    tv_edit.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.show("该用户已注销");
                ll_header.setVisibility(View.GONE);
                tv_edit.setVisibility(View.GONE);

            }
        });
        // 设置点赞图标
        viewModel.getIsZanData().observe(this, data -> {
            // A result of 1 selects the icon and adds one to the count. Any other result deselects
            // it and subtracts one, stopping at 0, so a count of 0 stays 0.
            if ((int) data == 1) {
                iv_prise.setSelected(true);
                iv_prise.setImageResource(R.mipmap.icon_prise);
                praiseCount = praiseCount + 1;
                tvCourseCount.setText("" + praiseCount);
            } else {
                iv_prise.setSelected(false);
                iv_prise.setImageResource(R.mipmap.icon_unprise);
                if(praiseCount>0) {
                    praiseCount = praiseCount - 1;
                    tvCourseCount.setText("" + praiseCount);
                }
            }
        });
        viewModel.getIsAenData().observe(this, data -> {
            // 1 reports a follow and 2 an unfollow; the follow path also calls sendUMengMessage
            // with the followed userId.
            if (data== 1) {
                tv_edit.setText("已关注");
                ToastUtils.show("关注成功");
                sendUMengMessage("被关注",
                        "15", "", "", "", "", userId);
            } else if (data == 2) {
                tv_edit.setText("关注");
                ToastUtils.show("取消关注成功");
            }
            //修改关注后刷新页面
            detailFlag = 1;
            viewModel.loadData(userId, source, this);
        });
    }

    /**
     * 选项卡
     */
    private void setupTabs() {
        // Type "2" gets three StudentPersonalFragment tabs with indexes 1 to 3. Type "5" also
        // shows the lecturer grade row and adds a fourth tab built from introContent and
        // lecturerId. Any other type leaves tabTitles and fragments unchanged, which means empty
        // on the first call.
        if (String.valueOf(userInfo.getType()).equals("2")) {
            ll_teacher_levenl.setVisibility(View.GONE);
            tabTitles = new String[]{
                    "动态",
                    "话题",
                    "活动"
            };
            for (int i = 0; i < tabTitles.length; i++) {
                Fragment fragment = StudentPersonalFragment.newInstance(i + 1, userId);
                fragments.add(fragment);
            }
        } else if (String.valueOf(userInfo.getType()).equals("5")) {
            //老师
            ll_teacher_levenl.setVisibility(View.VISIBLE);
            tabTitles = new String[]{
                    "动态",
                    "话题",
                    "活动",
                    "教学"
            };
            for (int i = 0; i < tabTitles.length; i++) {
                if (i < 3) {
                    Fragment fragment = StudentPersonalFragment.newInstance(i + 1, userId);
                    fragments.add(fragment);
                } else {
                    //教学
                    Fragment fragment = TeacheringPersonalFragment.newInstance(introContent, lecturerId, userId);
                    fragments.add(fragment);
                }
            }
        }
        BaseTitleFragmentAdapter adapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        tab_highTeacher.setupWithViewPager(viewPager);
        // Keeps every tab in memory: 3 tabs give a limit of 2, and 4 tabs a limit of 3.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    @OnClick({R2.id.ll_attention, R2.id.img_back, R2.id.tv_edit, R2.id.ll_like, R2.id.iv_prise, R2.id.iv_header_image})
    public void onClick(View view) {
        // The attention and like entries open their lists only on the signed-in user's own
        // profile; on other profiles they do nothing.
        if (view == llAttention) {
            if (PrefsManager.getUserId().equals(userId)) {
                //我的关注
                startActivity(new Intent(this, MineStudentATActivity.class)
                        .putExtra("userId", userId)
                        .putExtra("userName", userInfo.getNickname()));
            }
        } else if (view == img_back) {
            finish();
        } else if (view == tv_edit) {
            if (userId.equals(PrefsManager.getUserId())) {
                // 跳转到编辑
                ARouter.getInstance()
                        .build("/mine/activity/PersonMsgActivity")
                        .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                        .navigation();
            } else {
                // followStatus 1 or 0 means the user is already followed, so this click unfollows
                // with type 2; otherwise it follows with type 1. The result comes back through the
                // getIsAenData observer.
                if(followStatus==1||followStatus==0)
                    viewModel.loadAttention(UrlPaths.deleteMyFollowLecturer,2,userId);
                else
                    viewModel.loadAttention(UrlPaths.addMyFollowLecturer,1,userId);
            }
        } else if (view == ll_like) {
            if (PrefsManager.getUserId().equals(userId)) {
                ARouter.getInstance().build("/mine/teacher/activity/TeacherFollowActivity")
                        .withString("userId", userId)
                        .withString("userName", userInfo.getNickname())
                        .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                        .navigation();
            }
        } else if (view == iv_prise) {
            // The icon's selected state, set by the profile and praise observers, picks the call:
            // type 2 removes the praise and type 1 adds it.
            if (iv_prise.isSelected()) {
                //取消点赞
                viewModel.isPrise(UrlPaths.deleteUserPraise,2, userId);
            } else {
                //点赞
                viewModel.isPrise(UrlPaths.addUserPraise,1, userId);
            }
        } else if (view == ivHeaderImage) {
            // 圖片查看
            BigImageActivity.startActivityBigImg(this, headImages,0);
        }
    }

    /**
     * Swipe-to-close is turned off for this screen.
     */
    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
