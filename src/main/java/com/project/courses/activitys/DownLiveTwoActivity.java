/*
 * Lists one course's downloaded videos and lets the user pause or resume each download. initView
 * reads the course id, name and detail from the intent, creates the database, then calls
 * copyAssets. Only after the asset copy succeeds is the download manager set up, and
 * setupEditViews then restores the saved records and keeps those of the current user and course.
 * infoMap, keyed by the video item id as a string, is shared by the click handler, the download
 * listener and the adapter. Every update hands courseItems and infoMap back to the adapter, and
 * the edit-mode overrides forward to the adapter when it exists.
 */
package com.project.courses.activitys;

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
import com.project.courses.adapter.DownLiveTwoAdapter;
import com.project.courses.bean.CourseDoItem0;
import com.project.courses.bean.CourseDoItem1;

import app.session.PrefsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownLiveTwoActivity extends EditableActivity {

    @BindView(R2.id.ll_recycler)
    public LinearLayout ll_recycler;
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    public DownLiveTwoAdapter adapter;
    public AliyunDownloadManager downloadManager;
    public DownloadDataProvider dataProvider;
    /**
     * Latest download info for each video item id string; each update replaces the entry for that
     * id, so one row maps to one info.
     */
    public HashMap<String, AliyunDownloadMediaInfo> infoMap = new HashMap<>();
    /**
     * Holds every restored record, of any user or course, each inserted at the front.
     */
    public ArrayList<AlivcDownloadMediaInfo> mediaInfoList = new ArrayList<>();

    public Common common;
    public int courseId;
    public List<CourseDoItem1> courseItems = new ArrayList<>();//已经下载完成的课件集合
    /**
     * Restored records whose user id matches the logged-in user and whose course item id equals
     * courseId; the adapter receives this list.
     */
    public List<AliyunDownloadMediaInfo> completedInfos = new ArrayList<>();
    public CourseDoItem0 courseDetail;
    public List<CourseDoItem1> typeTwoItems = new ArrayList<>();//类别2集合
    public List<CourseDoItem1> typeThreeItems = new ArrayList<>();//类别3集合
    /**
     * Number of downType "2" rows, which sit at the front of courseItems; stays 0 when there are
     * none.
     */
    public int headerCount = 0;

    /**
     * Copies the "encrypt" asset into "demoapp" on storage, and all download setup waits for
     * onSuccess. On failure only a toast is shown, so downloadManager and dataProvider stay null
     * and the list is never built.
     */
    private void copyAssets() {
        common = Common.getInstance(this).copyAssetsToSD("encrypt", "demoapp");
        common.setFileOperateCallback(new Common.FileOperateCallback() {
            @Override
            public void onFailed(String error) {
                ToastUtils.show("commenUtils" + error);
            }

            @Override
            public void onSuccess() {
                PrivateService.initService(getApplicationContext(), ALYConstants.ENCRYPT_FILE_PATH);
                // Download directory is per user name, so different accounts keep separate files;
                // it is created if missing.
                String downloadPath = ALYConstants.DOWNLOAD_DIR + File.separator + PrefsManager.getUserName();
                File file = new File(downloadPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                downloadManager = AliyunDownloadManager.getInstance(getApplicationContext());
                // With an invalid encrypt path the manager is obtained but not configured,
                // dataProvider stays null and setupEditViews is skipped.
                if (AppUtil.isValidPath(ALYConstants.ENCRYPT_FILE_PATH)) {
                    downloadManager.setEncryptFilePath(ALYConstants.ENCRYPT_FILE_PATH);
                    downloadManager.setDownloadDir(downloadPath);
                    downloadManager.setMaxNum(3);
                    dataProvider = DownloadDataProvider.getSingleton(getApplicationContext());
                    setupEditViews();
                } else {
                    ToastUtils.show("\u4e0b\u8f7d\u8def\u5f84\u914d\u7f6e\u9519\u8bef");
                }
            }
        });
    }

    private void setupEditViews() {

        // 加载已下载的列表
        dataProvider.restoreMediaInfo(allDownloadMediaInfo -> {
            for (int i = 0; i < allDownloadMediaInfo.size(); i++) {
                AlivcDownloadMediaInfo mediaInfo = new AlivcDownloadMediaInfo();
                mediaInfo.setAliyunDownloadMediaInfo(allDownloadMediaInfo.get(i));
                // Inserting at index 0 leaves mediaInfoList in reverse of the restored order.
                mediaInfoList.add(0, mediaInfo);

                if (PrefsManager.getUserId().equals(allDownloadMediaInfo.get(i).getUserId())) {
                    //只取与当前课程id相同的
                    if (allDownloadMediaInfo.get(i).getCourseItemId() == courseId) {
                        completedInfos.add(allDownloadMediaInfo.get(i));
                    }
                }

            }
            // With no matching records the adapter stays null and no download listener is
            // registered, so the edit-mode methods fall through their null checks.
            if (completedInfos.size() != 0) {
                // Must run before the adapter is built, because it fills courseItems and
                // headerCount, which the constructor takes.
                splitCourseItems();
                for (AliyunDownloadMediaInfo mediaInfo : completedInfos) {
                    // Duplicate video item ids keep the last record in completedInfos.
                    infoMap.put(mediaInfo.getVideoItemId() + "", mediaInfo);
                }
                adapter = new DownLiveTwoAdapter(this, downloadManager, completedInfos, courseItems, infoMap, headerCount);

                //创建布局管理器
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                //设置布局管理器
                recyclerView.setLayoutManager(layoutManager);
                // Set before setAdapter, since RecyclerView refuses to change stable ids once the
                // adapter has registered observers.
                adapter.setHasStableIds(true);
                recyclerView.setAdapter(adapter);

                // courseItems only holds downType "2" and "3" records, so it can be empty even
                // when completedInfos is not; the layout is then hidden.
                if (courseItems.size() == 0) {
                    ll_recycler.setVisibility(View.GONE);
                } else {
                    ll_recycler.setVisibility(View.VISIBLE);
                }

                bindAdapterEvents();
                // Registered only after the adapter exists, because updateInfoByComplete and
                // updateInfoByError call the adapter without a null check.
                downloadManager.setDownloadInfoListener(new DownloadInfoListener());
            } else {
                ll_recycler.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Maps the adapter's selection events onto the activity's edit bar, and maps row taps onto
     * download start or stop.
     */
    private void bindAdapterEvents() {
        adapter.setOnEventListener(new EditableAdapter.SelectionListener() {
            @Override
            public void onNotAllSelected() {
                resetSelection();
            }

            @Override
            public void onSelectedCountChanged(int selectedCount) {
                setDeleteCount(selectedCount);
            }

            @Override
            public void onAllSelected() {
                markAllSelected();
            }

            @Override
            public void onDeleteAll() {
                exitEditMode();
            }
        });
        adapter.setOnItemClickListener((position, itemView) -> {
            // Taps are throttled with a 1000 ms window through isClickAllowed.
            if (AppUtil.isClickAllowed(1000)) {
                // position indexes courseItems, whose order is all type "2" rows then type "3"
                // rows; the info is then found by that row's video item id.
                AliyunDownloadMediaInfo mediaInfo = infoMap.get(courseItems.get(position).getVideoItemId() + "");
                AliyunDownloadMediaInfo.Status mediaInfoStatus = mediaInfo.getStatus();
                // 进度已满但状态仍为start时，统一改为complete
                if (mediaInfoStatus == AliyunDownloadMediaInfo.Status.Start && mediaInfo.getProgress() == 100) {
                    mediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                    mediaInfoStatus = AliyunDownloadMediaInfo.Status.Complete;
                }
                if (mediaInfoStatus == AliyunDownloadMediaInfo.Status.Start) {// 这里是正在下载，改变状态为stop
                    refreshloadPlayAuth(mediaInfo, 1, position);

                } else if (mediaInfoStatus == AliyunDownloadMediaInfo.Status.Stop) {// 这里是暂停中或者没有下载过，改变状态为start
                    refreshloadPlayAuth(mediaInfo, 0, position);
                } else if (mediaInfoStatus == AliyunDownloadMediaInfo.Status.Complete) {// 这里是已经下载完成，弹出提示说已经下载好
                    ToastUtils.show("\u89c6\u9891\u5df2\u7ecf\u4e0b\u8f7d\u5b8c\u6210");
                } else if (mediaInfoStatus == AliyunDownloadMediaInfo.Status.File) {// 这里是文件正在合成，弹出提示
                    ToastUtils.show("\u89c6\u9891\u6587\u4ef6\u6b63\u5728\u5408\u6210");
                } else {
                    // Any status not matched above is handled like Stop and asks for a start.
                    refreshloadPlayAuth(mediaInfo, 0, position);
                }
                // Runs right after the auth request is sent, before its reply, so the row shows
                // the status as it stands now, including a Start corrected to Complete.
                updateInfo(mediaInfo);
            }
        });
    }

    /**
     * Starts only the first prepared info. The list must hold at least one entry, since get(0) on
     * an empty list throws IndexOutOfBoundsException.
     */
    private void startFirstDownload(List<AliyunDownloadMediaInfo> preparedInfos) {
        if (downloadManager != null) {
            AliyunDownloadMediaInfo aliyunDownloadMediaInfo = preparedInfos.get(0);
            downloadManager.startDownload(aliyunDownloadMediaInfo);
        }
    }

    /**
     * Builds the rows: type "2" items first, then type "3", and any other downType is left out.
     * Example: types [3, 2, 2, 5] give courseItems [2, 2, 3] and headerCount 2.
     */
    private void splitCourseItems() {
        for (AliyunDownloadMediaInfo mediaInfo : completedInfos) {
            if (mediaInfo.getCourseItemId() == courseId) {
                if (mediaInfo.getDownType().equals("2")) {
                    addItemToList(typeTwoItems, mediaInfo);
                } else if (mediaInfo.getDownType().equals("3")) {
                    addItemToList(typeThreeItems, mediaInfo);
                }
            }
        }
        // With no type "2" items headerCount keeps its previous value, 0 on first build.
        if (typeTwoItems.size() > 0) {
            headerCount = typeTwoItems.size();
        }
        courseItems.addAll(typeTwoItems);
        courseItems.addAll(typeThreeItems);
    }

    /**
     * Copies the display fields of a media info into a new row: progress goes to setPercert and
     * the save path to setVideoUrl.
     */
    private void addItemToList(List<CourseDoItem1> list, AliyunDownloadMediaInfo mediaInfo) {
        CourseDoItem1 courseItem = new CourseDoItem1();
        courseItem.setCourseID(mediaInfo.getCourseItemId());
        courseItem.setCourseName(mediaInfo.getCourseName());
        courseItem.setPercert(mediaInfo.getProgress());
        courseItem.setVideoUrl(mediaInfo.getSavePath());
        courseItem.setVideoItemId(mediaInfo.getVideoItemId());
        courseItem.setItemPos(mediaInfo.getItemPos());
        courseItem.setVideoname(mediaInfo.getTitle());
        courseItem.setGroupType(mediaInfo.getGroupType());
        courseItem.setDownType(mediaInfo.getDownType());
        list.add(courseItem);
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
        // The selection counter is reset after the adapter removes the selected rows.
        setDeleteCount(0);
        //recycleview为空时，隐藏布局
        if (adapter != null && adapter.getItemCount() == 0) {
            ll_recycler.setVisibility(View.GONE);
        }
    }

    public boolean isEditEnabled() {
        return false;
    }

    @Override
    public void exitEditMode() {
        super.exitEditMode();
        if (adapter != null) {
            adapter.setEditMode(false);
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
    public void onDestroy() {
        // Common is released and cleared before the superclass teardown.
        if (common != null) {
            common.onDestroy();
            common = null;
        }
        super.onDestroy();
    }

    @Override
    public void enterEditMode() {
        super.enterEditMode();
        if (adapter != null) {
            adapter.setEditMode(true);
        }
    }

    //重新获取播放凭证后开始或暂停下载
    public void refreshloadPlayAuth(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int p, int position) {
        // Fetches a fresh play auth for the row's video item before every start or stop. p == 1
        // stops the download; any other value starts it, and p is also passed to
        // prepareDownloadByQuality as the quality argument, which is 0 from row taps.
        ClassInfoUtil.requestVideoPlayAuth(this, courseItems.get(position).getVideoItemId(), new JsonCallback<LzyResponse<VideoPlayAuthBean>>() {

            @Override
            public void onSuccess(Response<LzyResponse<VideoPlayAuthBean>> response) {
                // When the response carries no data, nothing is started or stopped and no message
                // is shown.
                if (response.body().data != null) {
                    VideoPlayAuthBean bean = response.body().data;
                    VidAuth vidAuth = new VidAuth();
                    vidAuth.setVid("");
                    vidAuth.setPlayAuth("");
                    // The region comes from PlayParameter; vid and play auth come from the
                    // response and replace the empty initial values.
                    vidAuth.setRegion(PlayParameter.PLAY_PARAM_REGION);
                    vidAuth.setVid(bean.getAliyunVideoId());
                    vidAuth.setPlayAuth(bean.getPlayAuth());

                    // The auth is stored on the info so the manager uses it for the following
                    // start.
                    aliyunDownloadMediaInfo.setmVidAuth(vidAuth);
                    // Track info present means the item was prepared before, so it starts
                    // directly. Otherwise it is prepared first, and onPrepared then starts the
                    // first prepared info.
                    if (aliyunDownloadMediaInfo.getTrackInfo() != null) {

                        if (p == 1) {
                            downloadManager.stopDownload(aliyunDownloadMediaInfo);
                        } else {
                            downloadManager.startDownload(aliyunDownloadMediaInfo);
                        }
                    } else {

                        if (p == 1) {
                            downloadManager.stopDownload(aliyunDownloadMediaInfo);
                        } else {
                            // Course and video fields come from the row at position, and the
                            // speaker and label come from courseDetail, the intent's "model"
                            // extra.
                            downloadManager.prepareDownloadByQuality(aliyunDownloadMediaInfo, p,
                                    vidAuth, courseItems.get(position).getCourseID(),
                                    courseItems.get(position).getCourseName(), courseItems.get(position).getVideoItemId(),
                                    courseItems.get(position).getVideoname(),
                                    PrefsManager.getUserId(), courseDetail.getSpeakName(),
                                    courseDetail.getLableName(), "1");
                        }
                    }
                }


            }
        });

    }

    /**
     * 更新info.
     */
    public void updateInfo(AliyunDownloadMediaInfo mediaInfo) {
        // Stores the info under its video item id, then gives the adapter the full row list and
        // map; a null info only refreshes the adapter.
        if (mediaInfo != null) {
            mediaInfo.setProgress(mediaInfo.getProgress());
            mediaInfo.setStatus(mediaInfo.getStatus());
            infoMap.put(mediaInfo.getVideoItemId() + "", mediaInfo);
        }
        if (adapter != null && infoMap != null) {
            adapter.setData(courseItems, infoMap);
        }
    }

    /**
     * 更新info.
     */
    public void updateInfoByComplete(AliyunDownloadMediaInfo mediaInfo) {
        infoMap.put(mediaInfo.getVideoItemId() + "", mediaInfo);
        adapter.setData(courseItems, infoMap);
    }

    /**
     * Only an info whose status is Error replaces its map entry and refreshes the list.
     */
    public void updateInfoByError(AliyunDownloadMediaInfo mediaInfo) {
        if (mediaInfo != null) {
            if (mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Error) {
                infoMap.put(mediaInfo.getVideoItemId() + "", mediaInfo);
                adapter.setData(courseItems, infoMap);
            }
        }
    }

    /**
     * Routes download manager callbacks into the update methods; onAdd and onCompletion also save
     * the record through dataProvider.
     */
    public class DownloadInfoListener implements AliyunDownloadInfoListener {

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> preparedInfos) {
            startFirstDownload(preparedInfos);
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo mediaInfo) {
            // 刷新列表
            updateInfo(mediaInfo);
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo mediaInfo, int progress) {
            // 刷新列表

            updateInfo(mediaInfo);
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo mediaInfo) {
            // 刷新列表
            updateInfo(mediaInfo);
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo mediaInfo) {
            // 刷新列表
            ToastUtils.show("\u4e0b\u8f7d\u5b8c\u6210!");
            updateInfoByComplete(mediaInfo);
            // Saving the completed record lets the next restoreMediaInfo return it in its final
            // state.
            dataProvider.addDownloadMediaInfo(mediaInfo);
        }

        @Override
        public void onError(AliyunDownloadMediaInfo mediaInfo, ErrorCode errorCode, String msg, String requestId) {
            ToastUtils.show(msg + ",,," + errorCode);
            updateInfoByError(mediaInfo);
            if (errorCode.getValue() == ErrorCode.ERROR_NETWORK_UNKNOWN.getValue()) {

            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo mediaInfo) {

            updateInfo(mediaInfo);
        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo mediaInfo) {

        }

        @Override
        public void onDeleteAll() {

        }

        @Override
        public void onFileProgress(AliyunDownloadMediaInfo mediaInfo) {
        }

        @Override
        public void onAdd(AliyunDownloadMediaInfo mediaInfo) {
            // Added downloads are saved at once, and completion saves them again with their final
            // data.
            dataProvider.addDownloadMediaInfo(mediaInfo);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_down_live_two;
    }

    @Override
    public void initView() {
        // Intent extras: "name" for the title, "courseId" defaulting to 0, and "model" as the
        // course detail used when preparing downloads.
        String courseName = getIntent().getStringExtra("name");
        courseId = getIntent().getIntExtra("courseId", 0);
        courseDetail = (CourseDoItem0) getIntent().getSerializableExtra("model");
        setTitleText(courseName);
        setRightButton("\u7ba1\u7406", manageClickListener);
        // The database is created before copyAssets starts the chain that restores saved records.
        DatabaseManager.getInstance().createDataBase(this);
        copyAssets();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }
}
