/*
 * Builds the download screen once a chain of setup steps has finished. initView creates the
 * database and copies asset files through Common. When the copy succeeds, the callback starts
 * PrivateService, makes a download folder for the current user and configures the shared
 * AliyunDownloadManager. It then builds a video tab and a file tab if permissions are granted. A
 * single operation label is shared with both fragments. Its clicks go to whichever fragment
 * currentTabIndex points at, and page changes reset its text to match that tab's edit state.
 */
package com.project.courses.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aliyun.private_service.PrivateService;
import com.aliyun.vodplayerview.utils.Common;
import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.view.download.DownloadDataProvider;
import com.androidkun.xtablayout.XTabLayout;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.base.constants.ALYConstants;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ToastUtils;
import com.project.courses.Fragment.DownLoadCourseFragment;
import com.project.courses.Fragment.DownLoadFileFragment;
import com.project.courses.R;
import com.project.courses.R2;

import app.session.PermissionHelper;
import app.session.PrefsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载
 */
public class MyDownloadActivity extends BaseActivity {
    /**
     * Action-bar icon that initListener wires to open DownloadRecordActivity.
     */
    @BindView(R2.id.img_actionbar_download)
    public ImageView imgActionbarDownload;
    /**
     * Shared label handed to both fragments: it reads "管理" normally and "保存" while the current
     * tab's edit layout is showing.
     */
    @BindView(R2.id.txt_operatiion)
    public TextView txt_operatiion;
    //XTabLayout
    @BindView(R2.id.xTablayout)
    public XTabLayout tab;

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_my_download;
    }

    @BindView(R2.id.myviewpager)
    public ViewPager pager;
    /**
     * The order matches the fragment list built in setupTabs, so index 0 is the course video tab
     * and index 1 the file tab, which currentTabIndex relies on.
     */
    public String[] tabTitles = new String[]{"课程视频", "课程文件"};

    @Override
    public void initView() {
        setTitleText("我的下载");
        imgActionbarDownload.setVisibility(View.VISIBLE);
        txt_operatiion.setVisibility(View.VISIBLE);
        txt_operatiion.setText("管理");
        // The tabs appear only later, from the asset-copy success callback, so the fragments stay
        // null until then.
        initStorage();
    }

    public DownloadDataProvider dataProvider;
    public AliyunDownloadManager downloadManager;
    public Common common;

    private void copyAssets() {
        // The returned Common instance is kept so onDestroy can release it.
        common = Common.getInstance(this).copyAssetsToSD("encrypt", "jifu");
        common.setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onSuccess() {
                // The encrypt file path is registered with PrivateService before the download
                // manager is pointed at the same path below.
                PrivateService.initService(getApplicationContext(), ALYConstants.ENCRYPT_FILE_PATH);
                // A per-user folder such as DOWNLOAD_DIR/<user name>; mkdirs also creates any
                // missing parent folders.
                String downloadDir = ALYConstants.DOWNLOAD_DIR + File.separator + PrefsManager.getUserName();
                File downloadFile = new File(downloadDir);
                if (!downloadFile.exists()) {
                    downloadFile.mkdirs();
                }
                downloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
                // On an invalid path only a toast is shown and setupTabs never runs, so the
                // fragments stay null and the operation label's click handler returns early.
                if (AppUtil.isValidPath(ALYConstants.ENCRYPT_FILE_PATH)) {
                    downloadManager.setEncryptFilePath(ALYConstants.ENCRYPT_FILE_PATH);
                    downloadManager.setDownloadDir(downloadDir);
                    downloadManager.setMaxNum(3);
                    dataProvider = DownloadDataProvider.getSingleton(getApplicationContext());
                    setupTabs();
                } else {
                    ToastUtils.show("下载路径配置错误");
                }

            }

            @Override
            public void onFailed(String error) {
                ToastUtils.show("下载文件初始化失败");
            }
        });
    }

    private void initStorage() {
        // The helper must exist before copyAssets, because setupTabs, reached from the copy
        // callback, asks it for permissions.
        mHelper = new PermissionHelper(this);
        //创建数据库
        DatabaseManager.getInstance().createDataBase(this);
        copyAssets();
    }

    public PermissionHelper mHelper;
    public DownLoadCourseFragment courseFragment;
    public DownLoadFileFragment fileFragment;

    private void setupTabs() {
        // Tabs are built only if every permission is granted at this moment; within this class
        // setupTabs is called only from the copy success callback.
        if (mHelper.requestAllPermissions("示例学堂")) {
            //添加Fragment到集合

            List<Fragment> list_fragment = new ArrayList<>();
            courseFragment = new DownLoadCourseFragment(downloadManager, dataProvider, txt_operatiion);
            list_fragment.add(courseFragment);
            fileFragment = new DownLoadFileFragment(txt_operatiion);
            list_fragment.add(fileFragment);
            // After a recreation the pager shows the fragments the FragmentManager restored, not
            // these: they are taken back, so the manage label and tab changes reach the shown ones.
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof DownLoadCourseFragment) courseFragment = (DownLoadCourseFragment) restored;
                if (restored instanceof DownLoadFileFragment) fileFragment = (DownLoadFileFragment) restored;
            }
            BaseTitleFragmentAdapter pagerAdapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(), list_fragment, tabTitles);
            pager.setAdapter(pagerAdapter);
            //联动

            tab.setupWithViewPager(pager);
            // With two fragments the limit is 1, so the off-screen page stays alive and
            // onPageSelected can read its edit layout.
            pager.setOffscreenPageLimit(list_fragment.size() - 1);

        }

    }

    @Override
    public void onDestroy() {
        // Clearing the field after release means a second pass through onDestroy skips it.
        if (common != null) {
            common.onDestroy();
            common = null;
        }
        super.onDestroy();

    }

    @Override
    public void initListener() {
        imgActionbarDownload.setOnClickListener(view -> {
            startActivity(new Intent(this, DownloadRecordActivity.class));

        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 0 means the course fragment and any other index the file fragment,
                // matching the label click handler below.
                currentTabIndex = position;
                if (currentTabIndex == 0) {
                    // The label shows the selected tab's own state: a visible edit layout gives
                    // "保存", otherwise "管理".
                    if (courseFragment.getEditLayout().getVisibility() == View.VISIBLE) {
                        txt_operatiion.setText("保存");
                    } else {
                        txt_operatiion.setText("管理");
                    }
                } else {
                    if (fileFragment.getEditLayout().getVisibility() == View.VISIBLE) {
                        txt_operatiion.setText("保存");
                    } else {
                        txt_operatiion.setText("管理");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        txt_operatiion.setOnClickListener(view -> {
            // Both fragments are null until the asynchronous setup has built the tabs, so early
            // taps do nothing.
            if (courseFragment == null || fileFragment == null) {
                return;
            }
            if (currentTabIndex == 0) {
                courseFragment.toggleEditMode();
            } else {
                fileFragment.toggleEditMode();
            }
        });
    }

    @Override
    public void initData() {


    }

    /**
     * Starts at 0, matching the pager's first page before any page change is reported.
     */
    public int currentTabIndex;

}
