/*
 * Shows the videos of one course that the current user has downloaded or is downloading, and lets
 * the user pause, resume or delete them through the Aliyun download manager. initView reads the
 * course from the intent, creates the database and starts copying the encryption assets. Only when
 * that copy succeeds is the download manager configured and the saved media list restored; the
 * restore then builds the adapter and registers the download listener. Restored entries for this
 * user and courseId become both a CourseDoItem1 row list and a map keyed by video item id as a
 * string, and the adapter reads the two together. Tapping a row fetches a fresh play auth before
 * stopping, preparing or starting that download, and the manager's callbacks write each new state
 * back into the map and refresh the adapter.
 */
package com.project.courses.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.aliyun.private_service.PrivateService;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.utils.Common;
import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.view.download.AlivcDownloadMediaInfo;
import com.aliyun.vodplayerview.view.download.DownloadDataProvider;
import com.lzy.okgo.model.Response;
import com.project.base.activity.EditableActivity;
import com.project.base.adapter.EditableAdapter;
import com.project.base.bean.VideoPlayAuthBean;
import com.project.base.constants.ALYConstants;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClassInfoUtil;
import com.project.base.utils.ToastUtils;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.adapter.DownloadItemAdapter;
import com.project.courses.bean.CourseDoItem0;
import com.project.courses.bean.CourseDoItem1;

import app.session.PrefsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 课程下载
 */
public class DownCourseTwoActivity extends EditableActivity {

    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R2.id.ll_recycler)
    public LinearLayout ll_recycler;

    /**
     * Both this and downloadManager stay null until the asset copy callback succeeds;
     * refreshloadPlayAuth and the listener callbacks use them without a null check, so they rely
     * on that setup having run.
     */
    public DownloadDataProvider dataProvider;
    public AliyunDownloadManager downloadManager;
    /**
     * Defaults to 0 when the intent has no "courseId" extra; it filters the restored downloads, so
     * with 0 only entries whose course item id is 0 are listed.
     */
    public int                   courseId;
    public CourseDoItem0         courseInfo;
    public Common common;

    /**
     * Keyed by getVideoItemId() + "", so every lookup must use the same string form, for example
     * id 42 becomes "42"; putting a second entry with the same video id replaces the first.
     */
    public HashMap<String, AliyunDownloadMediaInfo> mediaInfoMap = new HashMap<>();
    /**
     * Receives every restored entry, whatever its user or course, and ends up in reverse restore
     * order because each entry is inserted at index 0.
     */
    public ArrayList<AlivcDownloadMediaInfo>        alivcMediaInfos = new ArrayList<>();

    public DownloadItemAdapter         adapter;
    /**
     * Row order of the adapter; the click position indexes this list both in the click handler and
     * in refreshloadPlayAuth.
     */
    public List<CourseDoItem1>         courseItems = new ArrayList<>();
    public List<AliyunDownloadMediaInfo> downloadedMediaInfos = new ArrayList<>();

    public boolean isMultiSelect() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_down_two;
    }

    @Override
    public void initData() {}

    @Override
    public void initListener() {}

    @Override
    public void initView() {
        Intent intent = getIntent();
        String button_title = intent.getStringExtra("name");
        courseId = intent.getIntExtra("courseId", 0);
        courseInfo = (CourseDoItem0) intent.getSerializableExtra("model");

        setTitleText(button_title);
        setRightButton("管理", manageClickListener);
        // The database is created before the asset copy starts, and it is that copy's success
        // callback that restores the saved downloads.
        DatabaseManager.getInstance().createDataBase(this);//创建数据库
        copyAssets();//配置key
    }


    private void copyAssets() {

        common = Common.getInstance(this).copyAssetsToSD("encrypt", "jifu");
        common.setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onFailed(String errorMsg) {
                // On failure only a toast is shown; downloadManager, dataProvider and adapter stay
                // null, so the list is never built and the adapter-guarded methods do nothing.
                ToastUtils.show("commenUtils" + errorMsg);
            }

            @Override
            public void onSuccess() {
                //初始化加解密服务
                PrivateService.initService(getApplicationContext(), ALYConstants.ENCRYPT_FILE_PATH);
                // Each user gets their own download folder under DOWNLOAD_DIR; mkdirs is only
                // attempted when the folder is missing, and its result is not checked.
                String downloadDir = ALYConstants.DOWNLOAD_DIR + File.separator + PrefsManager.getUserName();
                File file = new File(downloadDir);
                if (!file.exists())
                    file.mkdirs();
                downloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
                // When the encrypt file path is not valid, the manager is left unconfigured and
                // setupEditViews never runs, so the list stays empty.
                if (AppUtil.isValidPath(ALYConstants.ENCRYPT_FILE_PATH)) {
                    downloadManager.setEncryptFilePath(ALYConstants.ENCRYPT_FILE_PATH);
                    downloadManager.setDownloadDir(downloadDir);
                    downloadManager.setMaxNum(3);

                    dataProvider = DownloadDataProvider.getSingleton(getApplicationContext());
                    setupEditViews();
                } else {
                    ToastUtils.show("下载路径配置错误");
                }
            }
        });
    }

    private void setupEditViews() {
        // Restores the stored media info asynchronously; everything in this callback builds the
        // list from the restored entries.
        dataProvider.restoreMediaInfo(mediaInfos -> {
            for (int i = 0; i < mediaInfos.size(); i++) {
                AlivcDownloadMediaInfo downloadMediaInfo = new AlivcDownloadMediaInfo();
                downloadMediaInfo.setAliyunDownloadMediaInfo(mediaInfos.get(i));
                alivcMediaInfos.add(0, downloadMediaInfo);

                // Whatever the user test decides, an entry is kept only if its course
                // item id equals courseId.
                if (Objects.equals(mediaInfos.get(i).getUserId(), PrefsManager.getUserId())) {
                    if (mediaInfos.get(i).getCourseItemId() == courseId){
                        downloadedMediaInfos.add(mediaInfos.get(i));
                    }
                }
            }

            // With no matching entries the list is hidden and neither the adapter nor the download
            // listener is created, so adapter stays null.
            if (downloadedMediaInfos.size()==0){
                ll_recycler.setVisibility(View.GONE);
            }else {
                // The rows must be built before the adapter is created, because the adapter is
                // handed the courseItems list.
                buildCourseItems();

                for (AliyunDownloadMediaInfo downloadedMediaInfo : downloadedMediaInfos) {
                    mediaInfoMap.put(downloadedMediaInfo.getVideoItemId() + "", downloadedMediaInfo);
                }
                adapter = new DownloadItemAdapter(DownCourseTwoActivity.this,downloadManager, downloadedMediaInfos,courseItems, mediaInfoMap,courseId);
                LinearLayoutManager layoutManager = new LinearLayoutManager(DownCourseTwoActivity.this);

                recyclerView.setLayoutManager(layoutManager);
                // setHasStableIds has to be called before setAdapter, since RecyclerView throws an
                // IllegalStateException when it is changed while the adapter has registered
                // observers.
                adapter.setHasStableIds(true);
                recyclerView.setAdapter(adapter);

                // Every entry in downloadedMediaInfos already matched courseId, so courseItems has
                // the same non-zero size at this point and this branch shows the list.
                if (courseItems.size() == 0)
                    ll_recycler.setVisibility(View.GONE);
                else
                    ll_recycler.setVisibility(View.VISIBLE);
                setupAdapterListeners();

                // The listener is registered only after the adapter exists, which is why
                // updateInfoByComplete and updateInfoByError can call the adapter without checking
                // it for null.
                downloadManager.setDownloadInfoListener(new DownloadInfoListener());
            }
        });
    }

    private void setupAdapterListeners() {
        // Forwards the adapter's selection events to the base class's edit-mode controls: the
        // delete count, the select-all state and leaving edit mode.
        adapter.setOnEventListener(new EditableAdapter.SelectionListener() {
            @Override
            public void onSelectedCountChanged(int selection) {
                setDeleteCount(selection);
            }

            @Override
            public void onAllSelected() {
                markAllSelected();
            }

            @Override
            public void onDeleteAll() {
                exitEditMode();
            }

            @Override
            public void onNotAllSelected() {
                resetSelection();
            }
        });

        adapter.setItemClickListener((position, view) -> {
            // Taps that come within 1000 ms of the previous one are ignored, so one click cannot
            // fire two auth requests.
            if (AppUtil.isClickAllowed(1000)) {
                // The row's video item id, turned into the same string key, finds the entry that
                // setupEditViews put into the map for that row.
                AliyunDownloadMediaInfo mediaInfo = mediaInfoMap.get(courseItems.get(position).getVideoItemId() + "");
                AliyunDownloadMediaInfo.Status infoStatus = mediaInfo.getStatus();

                // An entry still marked Start at 100 percent is treated as finished. For example,
                // Start with progress 100 becomes Complete, so the tap shows a toast instead of
                // stopping the download.
                if (infoStatus == AliyunDownloadMediaInfo.Status.Start && mediaInfo.getProgress() == 100) {
                    mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                    infoStatus = AliyunDownloadMediaInfo.Status.Complete;
                }

                // The status argument 1 tells refreshloadPlayAuth to stop the download; 0 makes it
                // prepare or start one.
                if (infoStatus == AliyunDownloadMediaInfo.Status.Start) {//下载中
                    refreshloadPlayAuth(mediaInfo, 1, position);
                } else if (infoStatus == AliyunDownloadMediaInfo.Status.Stop) {//暂停中
                    refreshloadPlayAuth(mediaInfo, 0, position);
                } else if (infoStatus == AliyunDownloadMediaInfo.Status.Complete) {//下载完成
                    ToastUtils.show("视频已经下载完成");
                } else if (infoStatus == AliyunDownloadMediaInfo.Status.File) {
                    ToastUtils.show("视频文件正在合成");
                } else {
                    refreshloadPlayAuth(mediaInfo, 0, position);
                }
                // Pushes the entry's current state to the adapter right away, before the auth
                // request returns.
                updateInfo(mediaInfo);
            }

        });

    }

    /**
     * Copies each restored download into a display row: progress goes into the percent field and
     * the save path into the video URL.
     */
    private void buildCourseItems() {
        for (AliyunDownloadMediaInfo downloadedMediaInfo : downloadedMediaInfos) {
            if (downloadedMediaInfo.getCourseItemId() == courseId){
                CourseDoItem1 courseItem = new CourseDoItem1();
                courseItem.setCourseID(downloadedMediaInfo.getCourseItemId());
                courseItem.setCourseName(downloadedMediaInfo.getCourseName());
                courseItem.setPercert(downloadedMediaInfo.getProgress());
                courseItem.setVideoUrl(downloadedMediaInfo.getSavePath());
                courseItem.setVideoItemId(downloadedMediaInfo.getVideoItemId());
                courseItem.setItemPos(downloadedMediaInfo.getItemPos());
                courseItem.setVideoname(downloadedMediaInfo.getTitle());
                courseItems.add(courseItem);
            }

        }
    }

    @Override
    public void selectAll() {
        super.selectAll();
        if (adapter != null) {
            adapter.selectAll();
        }
    }

    @Override
    public void unselectAll() {
        super.unselectAll();
        if (adapter != null) {
            adapter.cancelSelectAll();
        }
    }

    @Override
    public void deleteSelected() {
        if (adapter != null) {
            adapter.deleteSelected();
        }
        // The delete count is reset after every delete, and the list is hidden once no rows
        // remain.
        setDeleteCount(0);
        //全部删除后隐藏列表
        if (adapter != null && adapter.getItemCount() == 0) {
            ll_recycler.setVisibility(View.GONE);
        }
    }

    private void startFirstDownload(List<AliyunDownloadMediaInfo> mediaInfos) {
        if (downloadManager != null) {
            // Only the first entry of the prepared list is started.
            AliyunDownloadMediaInfo downloadMediaInfo = mediaInfos.get(0);
            downloadManager.startDownload(downloadMediaInfo);
        }
    }

    /**
     * Maps the download manager's callbacks onto map and adapter updates; the file-progress and
     * delete callbacks are left empty.
     */
    public class DownloadInfoListener implements AliyunDownloadInfoListener {

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos) {
            startFirstDownload(aliyunDownloadMediaInfos);
        }

        @Override
        public void onAdd(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            // A newly added download is stored through the data provider, so setupEditViews can
            // restore it the next time the screen opens.
            dataProvider.addDownloadMediaInfo(aliyunDownloadMediaInfo);
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            updateInfo(aliyunDownloadMediaInfo);
        }


        @Override
        public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
            updateInfo(aliyunDownloadMediaInfo);
        }


        @Override
        public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            updateInfo(aliyunDownloadMediaInfo);
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            ToastUtils.show("下载完成!");
            // The map and adapter are updated first, then the completed entry is stored again so
            // that its saved record carries the finished state.
            updateInfoByComplete(aliyunDownloadMediaInfo);
            dataProvider.addDownloadMediaInfo(aliyunDownloadMediaInfo);
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            updateInfo(aliyunDownloadMediaInfo);
        }

        @Override
        public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, ErrorCode errorCode, String s, String s1) {
            ToastUtils.show(s + ",,," + errorCode);
            // The entry is written into the map only when its status is actually Error.
            updateInfoByError(aliyunDownloadMediaInfo);
        }

        @Override
        public void onFileProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {}

        @Override
        public void onDelete(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {}

        @Override
        public void onDeleteAll() {}
    }




    /**
     * Requests a play auth for the row's video item id and does nothing when the response has no
     * data. An entry without track info has never been prepared, so resuming it calls
     * prepareDownloadByQuality with the course, video, user, speaker and label details; an entry
     * that has track info is started directly. Status 1 stops the download in both cases.
     */
    public void refreshloadPlayAuth(final AliyunDownloadMediaInfo mediaInfo, final int status, final int position) {
        ClassInfoUtil.requestVideoPlayAuth(this,courseItems.get(position).getVideoItemId(), new JsonCallback<LzyResponse<VideoPlayAuthBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<VideoPlayAuthBean>> response) {
                if (response.body().data != null) {
                    VideoPlayAuthBean videoPlayAuthBean = response.body().data;
                    VidAuth vidAuth = new VidAuth();
                    vidAuth.setVid("");
                    vidAuth.setPlayAuth("");
                    vidAuth.setRegion(PlayParameter.PLAY_PARAM_REGION);
                    vidAuth.setVid(videoPlayAuthBean.getAliyunVideoId());
                    vidAuth.setPlayAuth(videoPlayAuthBean.getPlayAuth());
                    mediaInfo.setmVidAuth(vidAuth);
                    if (mediaInfo.getTrackInfo() == null) {
                        if (status == 1) {//下载中
                            downloadManager.stopDownload(mediaInfo);
                        } else {//非下载中
                            downloadManager.prepareDownloadByQuality(mediaInfo, status, vidAuth, courseItems.get(position).getCourseID(), courseItems.get(position).getCourseName(), courseItems.get(position).getVideoItemId(),
                                    courseItems.get(position).getVideoname(), PrefsManager.getUserId(), courseInfo.getSpeakName(), courseInfo.getLableName(),"1");
                        }
                    } else {
                        if (status == 1) {//下载中
                            downloadManager.stopDownload(mediaInfo);
                        } else {//非下载中
                            downloadManager.startDownload(mediaInfo);
                        }
                    }
                }
            }
        });

    }

    /**
     * Stores the entry under its video id string, replacing any older entry for that video, then
     * hands the whole row list and map to the adapter. A null entry still triggers a refresh, and
     * nothing is refreshed before the adapter exists.
     */
    public void updateInfo(AliyunDownloadMediaInfo mediaInfo) {
        if (mediaInfo != null) {
            mediaInfo.setProgress(mediaInfo.getProgress());
            mediaInfo.setStatus(mediaInfo.getStatus());

            this.mediaInfoMap.put(mediaInfo.getVideoItemId() + "", mediaInfo);
        }
        if (adapter != null) {
            if (mediaInfoMap != null)
                adapter.updateData(courseItems, mediaInfoMap);
        }
    }

    /**
     * No adapter check is needed here, because this is only reached through the listener, which is
     * registered after the adapter is created.
     */
    public void updateInfoByComplete(AliyunDownloadMediaInfo completedmediaInfo) {
        mediaInfoMap.put(completedmediaInfo.getVideoItemId() + "", completedmediaInfo);
        adapter.updateData(courseItems, mediaInfoMap);
    }

    public void updateInfoByError(AliyunDownloadMediaInfo errormediaInfo) {
        if (errormediaInfo != null) {
            if (errormediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Error) {
                mediaInfoMap.put(errormediaInfo.getVideoItemId() + "", errormediaInfo);
                adapter.updateData(courseItems, mediaInfoMap);
            }
        }
    }

    @Override
    public void enterEditMode() {
        super.enterEditMode();

        if (adapter != null) {
            adapter.setEditMode(true);
        }
    }

    @Override
    public void exitEditMode() {
        super.exitEditMode();

        if (adapter != null) {
            adapter.setEditMode(false);
        }
    }

    public void onEditStart() { }

    @Override
    public void onDestroy() {
        // The Common helper is released and cleared before the activity's own teardown runs.
        if (common != null) {
            common.onDestroy();
            common = null;
        }
        super.onDestroy();
    }


}
