/*
 * Shows an external lecturer's profile page and lets the current user follow or unfollow and
 * praise or unpraise that lecturer. initData calls getSeeInfoByUserid(0), whose GET result fills
 * the follow count, praise count and follow label, and on that first load also the header details
 * and the single teaching tab. A follow change posts and then reloads with source 1, which
 * refreshes only the counts and the label. A praise change posts and then updates praiseCount and
 * the icon in place, with no reload. lecturerId, lecturerInfo, followStatus and praiseCount are
 * shared between the network callbacks and onClick.
 */
package com.project.mine.student.activity;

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
import com.androidkun.xtablayout.XTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.GlideUtils;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.bean.MineVideoBean;
import com.project.mine.student.fragment.TeacheringPersonalFragment;

import app.session.PrefsManager;

import java.util.ArrayList;

/**
 * 外部老师
 */
@Route(path = "/mine/student/activity/ExternalTeacherActivity")
public class ExternalTeacherActivity extends BaseActivity {

    @BindView(R2.id.ll_header)
    public LinearLayout ll_header;
    @BindView(R2.id.tab_high)
    public XTabLayout tab_highTeacher;
    @BindView(R2.id.view_pager)
    public ViewPager viewPager;
    @BindView(R2.id.iv_header_image)
    public ImageView ivHeaderImage;
    @BindView(R2.id.tv_name)
    public TextView tvName;

    @BindView(R2.id.tv_like_count)
    public TextView tvLikeCount;

    @BindView(R2.id.tv_course_count)
    public TextView tvCourseCount;

    @BindView(R2.id.tv_edit)
    public TextView tv_edit;
    @BindView(R2.id.img_back)
    public ImageView img_back;

    @BindView(R2.id.tv_labname)
    public TextView tv_labname;

    @BindView(R2.id.iv_teacher_gradeRule)
    public ImageView iv_teacher_gradeRule;

    @BindView(R2.id.tv_teacher_level)
    public TextView tv_teacher_level;

    @BindView(R2.id.ll_like)
    public LinearLayout ll_like;
    @BindView(R2.id.tv_get_count)
    public TextView tv_get_count;

    /**
     * Last lecturer data returned by the GET; setupTabs reads the speaker user id from it, so it
     * must be assigned before setupTabs runs.
     */
    private MineVideoBean lecturerInfo;
    /**
     * Set from the server's praise count on each successful active load, then changed locally by
     * praise posts; the value is shown in tvCourseCount.
     */
    private  int praiseCount;
    // 0: not followed, 1: followed
    private int followStatus;

    @BindView(R2.id.iv_prise)
    public ImageView iv_prise;

    /**
     * Set both by ARouter injection and by initView from the "lecturerid" extra. setupTabs
     * parses it as an int, so a non-numeric or null value throws there.
     */
    @Autowired
    public String lecturerId;

    /**
     * setupTabs appends to this list and runs only on a source 0 load, so a single page load adds
     * a single teaching fragment.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Filled from the lecturer's content field and handed to the teaching fragment.
     */
    private  String fragmentKey="";
    /**
     * Only one title, and the tab strip is hidden, so the pager shows one page.
     */
    public String[] titles = {"教学"};

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_external_teacher;
    }

    @Override
    public boolean isTitleBarHidden() {
        // The base activity keeps its title bar on this screen.
        return false;
    }


    @Override
    public void initView() {
        // Reads the same extra as the injector, so lecturerId ends with the same value whichever
        // ran last.
        lecturerId = getIntent().getStringExtra("lecturerid");
    }

    @Override
    public void initData() {
        // Source 0 makes the callback build the header details and the tab, not just the counts.
        getSeeInfoByUserid(0);

    }

    @Override
    public void initListener() {
    }

    /**
     * @param source 0 on first load, 1 when refreshing after a follow change
     */
    public void getSeeInfoByUserid(int source) {
        // lecturerId + "" sends the string "null" when the id is null; userid and rootcompanyid
        // come from the stored session.
        OkGo.<LzyResponse<MineVideoBean>>get(UrlPaths.getLecturerInfoById)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("lecturerid", lecturerId + "")
                .params("rootcompanyid", PrefsManager.getRootCompanyId())
                .execute(new JsonCallback<LzyResponse<MineVideoBean>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<MineVideoBean>> response) {
                        refreshUI(true);
                        lecturerInfo=response.body().data;
                        // Status 1 counts as an active lecturer; any other value shows the
                        // deregistered toast and hides the header and the follow button.
                        if(lecturerInfo.getStatus()==1){

                            tvLikeCount.setText(lecturerInfo.getFollowMeCnt()+"");
                            // Overwrites any local praise change with the server count, so a
                            // follow reload resets praiseCount to what the server holds.
                            praiseCount=lecturerInfo.getPraiseCnt();
                            tvCourseCount.setText(praiseCount+"");
                            // followStatus decides which endpoint the next follow tap calls; a
                            // value other than 0 or 1 leaves the label text unchanged.
                            followStatus=lecturerInfo.isFollowLecturer();
                            if(followStatus==0){
                                tv_edit.setText("关注");
                            }else if(followStatus==1){
                                tv_edit.setText("已关注");
                            }

                        // The praise icon is shown and the get-count text hidden on every active
                        // load, whatever the source.
                        iv_prise.setVisibility(View.VISIBLE);
                        tv_get_count.setVisibility(View.GONE);

                        // Source 1 skips this block, so a reload after a follow change does not
                        // call setupTabs again or add a second fragment.
                        if (source == 0) {
                        // 0 means not praised; any other value selects the icon, and onClick reads
                        // that selected state to choose add or delete.
                        if(lecturerInfo.isPraise()==0){
                            iv_prise.setSelected(false);
                            iv_prise.setImageResource(R.mipmap.icon_unprise);
                        }else{
                            iv_prise.setSelected(true);
                            iv_prise.setImageResource(R.mipmap.icon_prise);
                        }

                        // A null label leaves the previous text in place.
                        if (lecturerInfo.getLabelName() != null) {
                            tv_labname.setText(lecturerInfo.getLabelName());
                        }

                            GlideUtils.getInstance().loadImageWithPlaceholder(ExternalTeacherActivity.this, lecturerInfo.getHeadimg(), ivHeaderImage,R.color.color_f5);
                            tvName.setText(lecturerInfo.getNickname());

                        // The grade image is shown only when its URL is non-null and non-empty;
                        // otherwise the view is hidden.
                        if (lecturerInfo.getLGradeRuleImg() != null && !lecturerInfo.getLGradeRuleImg().equals("")) {
                            GlideUtils.getInstance().loadImageWithPlaceholder(ExternalTeacherActivity.this, lecturerInfo.getLGradeRuleImg(), iv_teacher_gradeRule, R.color.color_f5);
                            iv_teacher_gradeRule.setVisibility(View.VISIBLE);
                        } else {
                            iv_teacher_gradeRule.setVisibility(View.GONE);
                        }

                        // A non-null name is shown even when empty; only null hides the level
                        // text.
                        if (lecturerInfo.getLGradeRuleName() != null) {
                            tv_teacher_level.setText(lecturerInfo.getLGradeRuleName()+"");
                            tv_teacher_level.setVisibility(View.VISIBLE);
                        } else {
                            tv_teacher_level.setVisibility(View.GONE);
                        }


                            // Set before setupTabs because setupTabs passes fragmentKey to the
                            // fragment.
                            fragmentKey=lecturerInfo.getContent();
                        setupTabs();

                        }
                        }

                        else{
                            ToastUtils.show("该外部讲师已注销");

                            ll_header.setVisibility(View.GONE);//外部讲师身份已注销，隐藏头部
                            tv_edit.setVisibility(View.GONE);//外部讲师身份已注销，隐藏关注
                        }

                    }

                });

    }

    @OnClick({R2.id.img_back, R2.id.tv_edit,R2.id.iv_prise})
    public void onClick(View view) {
        // Compares view references assigned by the binding class, so only the three bound views
        // match.
        if (view == img_back) {
            finish();
        } else if (view == tv_edit) {
            // Status 1 sends a delete with action 2; 0 or any other value sends an add with action
            // 1.
            if(followStatus ==1){
                postFollowAction(UrlPaths.deleteMyFollowLecturer,2);
            }else{
                postFollowAction(UrlPaths.addMyFollowLecturer,1);
            }
        }else if(view==iv_prise){
            // The selected flag set by the load or by the last praise post decides the direction.
            if(iv_prise.isSelected()){
                postPraiseAction(UrlPaths.deleteUserPraise,2);
            }else{
                postPraiseAction(UrlPaths.addUserPraise,1);
            }
        }
    }

    /**
     * action 1 means follow and 2 means unfollow; the JsonCallback receives this activity.
     */
    private void postFollowAction(String url,int action) {
        OkGo.<LzyResponse<Object>>post(url)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("lecturerid", lecturerId)
                .execute(new JsonCallback<LzyResponse<Object>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        // Only the label changes here; followStatus and the follow count change
                        // when the source 1 reload returns.
                        if (action == 1) {
                            tv_edit.setText("已关注");
                            ToastUtils.show("关注成功");
                        } else if (action == 2) {
                            tv_edit.setText("关注");
                            ToastUtils.show("取消关注成功");
                        }
                        getSeeInfoByUserid(1);

                    }
                });
    }

    private void postPraiseAction(String url,int action) {
        OkGo.<LzyResponse<Object>>post(url)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("lecturerid", lecturerId + "")
                .execute(new JsonCallback<LzyResponse<Object>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        // Adding a praise increments the local count, e.g. 5 becomes 6 and
                        // tvCourseCount shows 6.
                        if(action==1){
                            iv_prise.setSelected(true);
                            iv_prise.setImageResource(R.mipmap.icon_prise);
                            praiseCount+=1;
                            tvCourseCount.setText(praiseCount+"");
                        }else{
                            iv_prise.setSelected(false);
                            iv_prise.setImageResource(R.mipmap.icon_unprise);
                            // Removal never goes below zero: at 0 the count and its text stay as
                            // they are.
                            if(praiseCount>0) {
                                praiseCount -= 1;
                                tvCourseCount.setText(praiseCount+"");
                            }
                        }

                    }
                });
    }

    /**
     * 教学 tab（标签栏隐藏）
     */
    private void setupTabs() {
            // The speaker id is turned into text with String.valueOf before it goes to the
            // fragment.
            fragments.add(TeacheringPersonalFragment.newInstance(fragmentKey,Integer.parseInt(lecturerId),String.valueOf(lecturerInfo.getSpeakerUserId())));

        BaseTitleFragmentAdapter adapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(adapter);
        // The tabs are linked to the pager and then hidden, so users see only the single teaching
        // page.
        tab_highTeacher.setupWithViewPager(viewPager);
        tab_highTeacher.setVisibility(View.GONE);
    }

}
