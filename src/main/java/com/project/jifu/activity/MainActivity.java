/*
 * Runs the app's main screen: a bottom radio bar with five tabs (home, course, circles, study,
 * mine). A tap recolours the tab labels, sets the status bar style and swaps fragments inside
 * R.id.realtabcontent. Every tab switch runs one FragmentTransaction: it hides each fragment
 * already created, then shows the chosen one or adds it under a fixed tag, so fragments are
 * created on first use and kept alive. At startup initView restores tagged fragments, opens home
 * if none exists, requests permissions and posts a version check that may offer an update popup.
 * The back key follows a press-twice-to-exit rule held in a static flag.
 */
package com.project.jifu.activity;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.AppUtil;
import com.project.circles.fragment.CirclesFragment;
import com.project.jifu.R;
import com.project.jifu.bean.VersionBean;
import com.project.jifu.fragment.MainFragment;
import com.project.jifu.fragment.MineFragment;
import com.project.jifu.fragment.NewCourseFragment;
import com.project.jifu.fragment.StudyFragment;
import com.umeng.socialize.UMShareAPI;

import app.session.PermissionHelper;
import app.session.PrefsManager;
import com.project.base.widgets.ConfirmPopup;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Registered with ARouter under this path so other modules can open the activity by route string
 * instead of by class.
 */
@Route(path = "/jifu/activity/MainActivity")
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Injected by MainActivity_ViewBinding, which also wires its click to the no-argument
     * onClick(); the other four tab buttons are looked up by hand in initView.
     */
    @BindView(R.id.rb_circles)
    public RadioButton rb_circles;

    /**
     * Anchor view for the update ConfirmPopup shown by checkVersion.
     */
    @BindView(R.id.ll_parent)
    public LinearLayout ll_parent;

    public RadioGroup radioGroup;

    public RadioButton rbHome, rbCourse, rbMine,rbStudy;

    /**
     * Each tab fragment field stays null until that tab is first opened or restored by tag;
     * hideAllFragments skips the null ones.
     */
    public MainFragment homeFragment;

    public NewCourseFragment courseFragment;

    public StudyFragment studyFragment;

    public CirclesFragment circlesFragment;

    public MineFragment mineFragment;
    /**
     * Static, so the press-twice state is shared by every MainActivity instance; it stays true
     * only for two seconds after a first back press.
     */
    public static Boolean isExit = false;
    // 点击两次退出应用
    private void exitOnDoubleBack() {
        // First press arms the flag and shows the hint; a second press inside the window finishes
        // the activity and ends the process.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, R.string.doubleExist, Toast.LENGTH_SHORT).show();
            // Timer runs its task on its own thread; after 2000 ms the task clears the flag
            // through setIsExit and cancels the timer so that thread ends.
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    setIsExit(false);
                    timer.cancel();
                }
            };
            timer.schedule(task, 2 * 1000L);
        } else {
            this.finish();  //退出应用
            // System.exit(0) stops the whole process after finish(), not just this activity.
            System.exit(0);
        }
    }

    /**
     * Writes the shared static flag and returns the value it was given; the timer task calls it
     * from its background thread.
     */
    public static Boolean setIsExit(Boolean isExit) {
        MainActivity.isExit = isExit;
        return isExit;
    }

    private void checkVersion() {
        // Request body is JSON with the root company id and versionsType "Android", posted to the
        // newest-version endpoint.
        Map<String,Object> map = new HashMap<>();
        map.put("rootcompanyid",PrefsManager.getRootCompanyId());
        map.put("versionsType","Android");
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.selectNewestVersionsManage, this, jsonObject.toString(), new JsonCallback<LzyResponse<VersionBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<VersionBean>> response) {
                // A null data body skips the popup but still reaches refreshUI(true) below.
                if (response.body().data != null) {
                    VersionBean versionBean = response.body().data;
                    // Only a result of exactly 1 from comparing the server version with the
                    // installed one leads to the popup; any other result does nothing.
                    int i = AppUtil.compareVersion(versionBean.getVersionsNo(), AppUtil.getVersionName(MainActivity.this));
                    if (i == 1) { // 版本号变高     更新 1
                        // The popup's confirm action downloads from AppUtil.getDownloadUrl, not
                        // from any field of versionBean.
                        new ConfirmPopup(MainActivity.this, ll_parent, versionBean.getVersionsNo(), versionBean.getVersionsDesc(), view -> {
                            AppUtil.startDownload(MainActivity.this, AppUtil.getDownloadUrl(MainActivity.this));
                        });
                    }
                }
                // Reached on every successful response, whether or not an update was offered.
                refreshUI(true);
            }
        });

    }

    /**
     * Startup sequence: find the four hand-bound buttons, request permissions, mark the login
     * state, restore or create the tab fragments, then start the version check.
     */
    @Override
    public void initView() {
        rbHome = findViewById(R.id.rb_home);
        rbCourse = findViewById(R.id.rb_course);
        rbMine = findViewById(R.id.rb_mine);
        rbStudy = findViewById(R.id.rb_study);
        radioGroup = findViewById(R.id.radio_group);
        Log.e("MainActivity", "initView: " + PrefsManager.getUserId());
        //权限
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper.requestAllPermissions(getResources().getString(R.string.project_name));
        // Transparent button drawables hide the default radio circles on the tab buttons.
        rbHome.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
        rbCourse.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
        rbMine.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
        rbStudy.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));

        PrefsManager.setLoginState(true);
        // On a fresh start only the home and mine labels get explicit colours; the others keep
        // their layout colours until setBg runs on a tap.
        if (!rbHome.isChecked()) {
            rbHome.setChecked(true);
            rbHome.setTextColor(getResources().getColor(R.color.color_333));
            rbMine.setTextColor(getResources().getColor(R.color.color_666));
        }
        // After a recreation the FragmentManager has already restored the tabs that were added,
        // with their hidden state: they are taken back by tag, and home is set up only on a fresh
        // start (the checked tab comes back with the views' saved state).
        FragmentManager fragmentManager = getSupportFragmentManager();
        // These tags must match the ones passed to add() in the setTo methods; otherwise a
        // restored fragment would not be found and a second copy would be added.
        homeFragment = (MainFragment) fragmentManager.findFragmentByTag("home");
        courseFragment = (NewCourseFragment) fragmentManager.findFragmentByTag("course");
        circlesFragment = (CirclesFragment) fragmentManager.findFragmentByTag("circles");
        studyFragment = (StudyFragment) fragmentManager.findFragmentByTag("study");
        mineFragment = (MineFragment) fragmentManager.findFragmentByTag("mine");
        if (homeFragment == null) {
            //设置主页
            setToMainFragment();
        }
        // Runs on every initView, recreation included, so the update check is posted again each
        // time.
        checkVersion();

        // The group's first child also gets this activity as its click listener, on top of the
        // per-button listeners set in initListener.
        radioGroup.getChildAt(0).setOnClickListener(this);
        StatusBarUtil.setLightMode(MainActivity.this);
    }


    @Override
    public void initListener() {
        // Sends four tab buttons to onClick(View); circles is left out because its tap goes
        // through the ButterKnife-bound onClick().
        rbHome.setOnClickListener(this);
        rbCourse.setOnClickListener(this);
        rbMine.setOnClickListener(this);
        rbStudy.setOnClickListener(this);
    }


    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {

    }


    /**
     * Each case does the same three steps: a transparent status bar in light mode, setBg with
     * color_333 in the clicked tab's slot and color_b3 in the others, then that tab's setTo
     * method; ids that match no case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_home:
                // Context.getColor(int) exists only from API 23, so older devices keep the current
                // status bar colour.
                if(Build.VERSION.SDK_INT >= 23){
                    getWindow().setStatusBarColor(getColor(R.color.transparent));
                }
                StatusBarUtil.setLightMode(MainActivity.this);
                setBg(R.color.color_333,R.color.color_b3,R.color.color_b3
                        ,R.color.color_b3,R.color.color_b3);
                //设置首页
                setToMainFragment();
                break;
            case R.id.rb_course:
                if(Build.VERSION.SDK_INT >= 23){
                    getWindow().setStatusBarColor(getColor(R.color.transparent));
                }
                StatusBarUtil.setLightMode(MainActivity.this);
                setBg(R.color.color_b3,R.color.color_333,R.color.color_b3
                        ,R.color.color_b3,R.color.color_b3);
                //设置课程
                setToCourseFragment();
                break;
            case R.id.rb_study:
                if(Build.VERSION.SDK_INT >= 23){
                    getWindow().setStatusBarColor(getColor(R.color.transparent));
                }
                StatusBarUtil.setLightMode(MainActivity.this);
                setBg(R.color.color_b3,R.color.color_b3,R.color.color_b3
                        ,R.color.color_333,R.color.color_b3);
                //设置学习
                setToStudyFragment();
                break;
            case R.id.rb_mine:
                if(Build.VERSION.SDK_INT >= 23){
                    getWindow().setStatusBarColor(getColor(R.color.transparent));
                }
                StatusBarUtil.setLightMode(MainActivity.this);
                setBg(R.color.color_b3,R.color.color_b3,R.color.color_b3
                        ,R.color.color_b3,R.color.color_333);
                //设置我的
                setToMineFragment();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes only to exitOnDoubleBack; super.onKeyDown is never called, and the method
        // returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          exitOnDoubleBack();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Umeng share SDK so share or login flows started from this
        // activity get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Sets label colours by position, each argument a colour resource id: a home, b course, c
     * circles, d study, e mine. For example, the study case passes color_333 as d, which darkens
     * only the study label.
     */
    public void setBg(int a,int b,int c,int d,int e) {
        rbHome.setTextColor(getResources().getColor(a));
        rbCourse.setTextColor(getResources().getColor(b));
        rb_circles.setTextColor(getResources().getColor(c));
        rbStudy.setTextColor(getResources().getColor(d));
        rbMine.setTextColor(getResources().getColor(e));
    }
    //设置圈子页面
    public void setToCirclesFragment() {
        // Same steps as the other setTo methods; when the circles fragment is shown again it gets
        // no refresh call.
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        // 添加事务管理,可以在fragment反回栈中添加该事务的标记名称
        mTransaction.addToBackStack(null);
        // 隐藏所有fragment
        hideAllFragments(mTransaction);
        // The field is set before commit(), so a quick second switch already sees it and hides it
        // instead of adding another instance.
        if (circlesFragment != null) {
            mTransaction.show(circlesFragment);
        } else {
            circlesFragment = new CirclesFragment();
            mTransaction.add(R.id.realtabcontent, circlesFragment, "circles");
        }
        mTransaction.commit();
    }
    //设置课程页面
    public void setToCourseFragment() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        // 添加事务管理,可以在fragment反回栈中添加该事务的标记名称
        mTransaction.addToBackStack(null);
        // 隐藏所有fragment
        hideAllFragments(mTransaction);
        if (courseFragment != null) {
            mTransaction.show(courseFragment);
            // An existing course tab reloads its view model each time it is shown again; a newly
            // added one relies on its own setup.
            courseFragment.initViewModel();
        } else {
            courseFragment = new NewCourseFragment();
            mTransaction.add(R.id.realtabcontent, courseFragment, "course");
        }
        mTransaction.commit();
    }

    //设置主页
    public void setToMainFragment() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        // 添加事务管理,可以在fragment反回栈中添加该事务的标记名称
        mTransaction.addToBackStack(null);
        // 隐藏所有fragment
        hideAllFragments(mTransaction);
        if (homeFragment != null) {
            mTransaction.show(homeFragment);
            // Home scrolls to the top and refreshes every time it is chosen, including a tap while
            // it is already visible.
            homeFragment.scrollToTopAndRefresh();
        } else {
            homeFragment = new MainFragment();
            mTransaction.add(R.id.realtabcontent, homeFragment, "home");
        }
        mTransaction.commit();
    }

    //设置我的
    public void setToMineFragment() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        // 添加事务管理,可以在fragment反回栈中添加该事务的标记名称
        mTransaction.addToBackStack(null);
        // 隐藏所有fragment
        hideAllFragments(mTransaction);
        if (mineFragment != null) {
            mTransaction.show(mineFragment);
        } else {
            mineFragment = new MineFragment();
            mTransaction.add(R.id.realtabcontent, mineFragment, "mine");
        }
        mTransaction.commit();
    }

    //设置学习
    public void setToStudyFragment() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        // 添加事务管理,可以在fragment反回栈中添加该事务的标记名称
        mTransaction.addToBackStack(null);
        // 隐藏所有fragment
        hideAllFragments(mTransaction);
        if (studyFragment != null) {
            mTransaction.show(studyFragment);
            // As with course, an existing study tab reinitialises its view model when shown again.
            studyFragment.initViewModel();
        } else {
            studyFragment = new StudyFragment();
            mTransaction.add(R.id.realtabcontent, studyFragment, "study");
        }
        mTransaction.commit();
    }

    /**
     * Also hides the tab about to be shown; the later show() in the same transaction wins, so the
     * target ends up visible.
     */
    private void hideAllFragments(FragmentTransaction mTransaction) {
        if (homeFragment != null) {
            mTransaction.hide(homeFragment);
        }
        if (courseFragment != null) {
            mTransaction.hide(courseFragment);
        }
        if (circlesFragment != null) {
            mTransaction.hide(circlesFragment);
        }
        if (studyFragment != null) {
            mTransaction.hide(studyFragment);
        }
        if (mineFragment != null) {
            mTransaction.hide(mineFragment);
        }
    }


    /**
     * The circles tab uses ThemeColor and StatusBarUtil.setDarkMode, unlike the other tabs, which use a
     * transparent status bar and StatusBarUtil.setLightMode.
     */
    @OnClick(R.id.rb_circles)
    public void onClick() {
        if(Build.VERSION.SDK_INT >= 23){
            getWindow().setStatusBarColor(getColor(R.color.ThemeColor));
        }
        StatusBarUtil.setDarkMode(MainActivity.this);
        // Slot c, circles, is the one set to color_333 here.
        setBg(R.color.color_b3,R.color.color_b3,R.color.color_333
                 ,R.color.color_b3,R.color.color_b3);
        //设置圈子
        setToCirclesFragment();
    }
}
