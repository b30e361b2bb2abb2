/*
 * Shows a courseware file group's picture pages in a zoomable, watermarked list and drives the
 * download of its file through FileDownloader. initData binds the downloader service and registers
 * a broadcast receiver. It then chains two requests: the file details fill saveDir, fileName and
 * the pictures, and only on success the course details request fills liveDetails and shows the
 * first download status. Download status is cached per URL in fileInfos, which both that request
 * and broadcast updates write. showDownloadStatus maps the status onto the progress control, and a
 * click on that control starts, pauses or reports the download depending on the cached status.
 */
package com.project.courses.student.activity.file;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.bean.FileBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.AppUtil;
import com.project.base.utils.SDCardUtils;
import com.project.base.utils.ToastUtils;
import com.project.base.utils.ZoomRecyclerView;
import com.project.base.view.CircleProgressBar;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.bean.CourseFileGroupBean;
import com.project.courses.bean.FileInfo;
import com.project.courses.bean.LiveDetailsBean;
import com.project.courses.student.adapter.CourseItemImgAdapter;
import com.project.courses.utils.MyFileDownLoadUtil;

import app.session.PrefsManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * desc: 分组资料
 */

public class CourseGroupFileActivity extends BaseActivity {
    @BindView(R2.id.alivc_title_back)
    public ImageView alivcTitleBack;
    @BindView(R2.id.alivc_title_title)
    public TextView alivcTitleTitle;
    @BindView(R2.id.alivc_title_small_more)
    public ImageView alivcTitleSmallMore;
    @BindView(R2.id.tv_pinglun)
    public TextView tvPinglun;
    @BindView(R2.id.cp_progress)
    public CircleProgressBar cpProgress;
    @BindView(R2.id.rv_img)
    public ZoomRecyclerView rv_img;
    @BindView(R2.id.image)
    public ImageView image;

    /**
     * Read from intent extras in initView; the int values default to 0 when the extra is absent.
     */
    public int courseId;
    public int coursewareId;
    public String wareType;
    public String type;
    public int speakId;
    public LiveDetailsBean liveDetails;
    /**
     * Created and registered in initDownloader on every open, and unregistered in onDestroy.
     */
    public MyFileDownLoadUtil.FileDownloadReceiver receiver;
    /**
     * Keys are either MyFileDownLoadUtil.normalizeUrl(saveDir) or, for broadcast entries,
     * FileInfo.getUrl(). Lookups always use the normalized URL, so a broadcast entry only affects
     * the display when both keys are equal.
     */
    public HashMap<String, FileInfo> fileInfos = new HashMap<>();
    public String labelName;
    public String filePath;
    public String fileName;
    public CourseFileGroupBean fileGroup;
    /**
     * Holds the formatted courseware file URL once the file details arrive. Starting as "" makes
     * the isEmpty check in requestLiveDetails treat "not loaded yet" the same as an empty URL.
     */
    public String saveDir = "";

    /***************************  获取文件详情 ************************************/
    private void requestFileDetails() {
        // The request body is JSON built from these three pairs.
        Map<String, String> map = new HashMap<>();


        map.put("id", String.valueOf(coursewareId));
        map.put("courseid", String.valueOf(courseId));
        map.put("loginUserId", PrefsManager.getUserId());

        HttpManager.getInstance().postRequestUpJson(UrlPaths.coursewareFileDetails, this, new JSONObject(map).toString(), new JsonCallback<LzyResponse<CourseFileGroupBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CourseFileGroupBean>> response) {
                // This runs even when data is null, while everything below, including the course
                // details request, only runs when data is present.
                refreshUI(true);
                if (response.body().data != null) {
                    fileGroup = response.body().data;
                    alivcTitleTitle.setText(fileGroup.getName());
                    saveDir = AppUtil.formatUrl(fileGroup.getCoursewareFileUrl());
                    fileName = fileGroup.getName();

                    if (!TextUtils.isEmpty(fileGroup.getCoursewareFilePicture())) {
                        // The pictures arrive as one comma-separated string; for example
                        // "a.jpg,b.jpg" becomes two rows in that order.
                        List<String> photoList = Arrays.asList(fileGroup.getCoursewareFilePicture().split(","));
                        CourseItemImgAdapter itemImgAdapter = new CourseItemImgAdapter(R.layout.item_course_childimg, photoList);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(CourseGroupFileActivity.this);
                        rv_img.setLayoutManager(layoutManager);
                        rv_img.setAdapter(itemImgAdapter);

                        //启用缩放功能
                        rv_img.setEnableScale(true);
                        //设置背景
                        image.setBackground(AppUtil.createWatermark(PrefsManager.getUserNickName() + " " + PrefsManager.getUserName()));
                    } else {
                        ToastUtils.show("暂无图片");
                    }
                    /*********************************** 文件下载显示 ******************************************/
                    if (fileGroup.isDownload() == 1) {//允许下载
                        // INVISIBLE keeps the control's layout space, unlike GONE, so the layout
                        // does not shift when download is not allowed.
                        cpProgress.setVisibility(View.VISIBLE);
                    } else {
                        cpProgress.setVisibility(View.INVISIBLE);
                    }

                    // Requested only here because the status check below needs saveDir, fileName
                    // and fileGroup, which are set above.
                    requestLiveDetails();
                }
            }
        });
    }

    /***************************  获取课程详情 ************************************/
    private void requestLiveDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(courseId));
        map.put("userid", PrefsManager.getUserId());
        HttpManager.getInstance().GetRequets(UrlPaths.getLiveBroadcastCourseById, this, map, new JsonCallback<LzyResponse<LiveDetailsBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<LiveDetailsBean>> response) {
                if (response.body().data != null) {
                    liveDetails = response.body().data;

                    if (liveDetails.getLabelName() != null) {
                        // For example "math,algebra" becomes "math | algebra"; saveFileRecord
                        // stores this value.
                        labelName = liveDetails.getLabelName().replace(",", " | ");
                    }

                    /*******************************文件下载状态 ***********************************/
                    if (TextUtils.isEmpty(saveDir)) {
                        ToastUtils.show("下载路径为空!");
                    } else {
                        /*****************************下载参数配置************************************/
                        String url = MyFileDownLoadUtil.normalizeUrl(saveDir);
                        // The path is built from saveDir, the file group's course name and
                        // fileName. FileDownloadUtils.generateId in showDownloadStatus uses the
                        // same url and path, so changing either input changes the task id that is
                        // looked up.
                        String targetFilePath = MyFileDownLoadUtil.buildFilePath(saveDir, fileGroup.getCourseName(), fileName);
                        byte status;

                        // A cached status wins over asking the downloader, for example one stored
                        // earlier by a broadcast under the same URL.
                        if (fileInfos.get(url) != null) {
                            status = fileInfos.get(url).getStatus();
                        } else {
                            //检测下载状态
                            status = FileDownloader.getImpl().getStatus(url, targetFilePath);
                            // Caching the first lookup lets the click handler later read
                            // fileInfos.get(url) for this URL.
                            FileInfo fileInfo = new FileInfo(status);
                            fileInfos.put(url, fileInfo);
                        }

                        /*********************************** 文件下载状态显示 ******************************************/
                        showDownloadStatus(status, url, targetFilePath);
                    }

                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

        courseId = getIntent().getIntExtra("courseId", 0);
        coursewareId = getIntent().getIntExtra("id", 0);
        wareType = getIntent().getStringExtra("wareType");
        speakId = getIntent().getIntExtra("speakId", 0);
        type = getIntent().getStringExtra("type");

    }

    @Override
    public void initData() {
        //初始下载
        initDownloader();
        // The last argument is 2 when the page opens and 1 when the download control is clicked.
        loadAddFileCount(coursewareId, wareType, courseId, speakId, 2);

        // Runs after the receiver is registered, so broadcasts that arrive while the details are
        // loading are still cached.
        requestFileDetails();

    }


    /**
     * The service is bound only when it is not connected yet. The receiver, however, is created
     * and registered on every open and unregistered in onDestroy.
     */
    private void initDownloader() {
        //初始化下载器
        if (!FileDownloader.getImpl().isServiceConnected()) {
            // Binds with an empty callback. The 500 ms UI post interval is set only when this call
            // does the binding.
            FileDownloader.getImpl().bindService(() -> {
            });
            FileDownloader.setGlobalPost2UIInterval(500);
        }

        receiver = new MyFileDownLoadUtil.FileDownloadReceiver() {
            @Override
            public void handleIntent(Context context, Intent intent) {
                super.handleIntent(context, intent);
                if (intent != null) {
                    // Reads the FileInfo that MyFileDownLoadUtil broadcasts under this extra key.
                    final FileInfo fileInfo = (FileInfo) intent.getSerializableExtra("com.project.courses.utils.MyFileDownLoadUtil.info");
                    onFileInfoReceived(fileInfo);
                }
            }
        };
        //注册广播
        receiver.register(CourseGroupFileActivity.this);

    }

    /**
     * Handles each broadcast update. It stores the update, then shows the status for the current
     * file's URL, which may come from this update or from the downloader.
     */
    private void onFileInfoReceived(final FileInfo fileInfo) {
        //文件地址
        if (fileGroup == null) {
            // Before the file details arrive there is no saveDir or fileName to build a path from.
            // The update is only cached, and requestLiveDetails picks it up later if its key
            // matches.
            fileInfos.put(fileInfo.getUrl(), fileInfo);
            return;
        }
        String url = MyFileDownLoadUtil.normalizeUrl(saveDir);
        String targetFilePath = MyFileDownLoadUtil.buildFilePath(saveDir, fileGroup.getCourseName(), fileName);

        if (fileInfos != null) {
            fileInfos.put(fileInfo.getUrl(), fileInfo);
        }
        byte status;

        // After the store above, a broadcast whose URL equals the normalized URL is read back
        // here. Otherwise the downloader is queried and its answer is cached.
        if (fileInfos != null && fileInfos.get(url) != null) {
            status = fileInfos.get(url).getStatus();
        } else {
            //获取状态
            status = FileDownloader.getImpl().getStatus(url, targetFilePath);
            FileInfo fileInfo1 = new FileInfo(status);
            fileInfos.put(url, fileInfo1);
        }

        showDownloadStatus(status, url, targetFilePath);
    }

    /**
     * 根据下载状态更新进度控件
     */
    private void showDownloadStatus(int status, String url, String targetFilePath) {
        // Maps a FileDownloadStatus byte onto the states of the circular progress control.
        switch (status) {
            // warn and error both show the Error state.
            case FileDownloadStatus.warn:
            case FileDownloadStatus.error: {
                cpProgress.setStatus(CircleProgressBar.ProgressStatus.Error);
                break;
            }
            case FileDownloadStatus.completed: {
                cpProgress.setStatus(CircleProgressBar.ProgressStatus.Finish);
                break;
            }
            case FileDownloadStatus.paused: {
                ToastUtils.show("暂停中");
                cpProgress.setStatus(CircleProgressBar.ProgressStatus.Pause);
                break;
            }
            case FileDownloadStatus.progress:
            case FileDownloadStatus.blockComplete: {
                // The id comes from the same url and path used to start the task, so getTotal and
                // getSoFar report on that task.
                int downloadId = FileDownloadUtils.generateId(url, targetFilePath);
                long totalBytes = FileDownloader.getImpl().getTotal(downloadId);
                long soFarBytes = FileDownloader.getImpl().getSoFar(downloadId);
                // The float casts avoid integer division. For example, 250 of 1000 bytes gives
                // 0.25 * 100 = 25.
                int percent = (int) (((float) soFarBytes / (float) totalBytes) * 100);
                cpProgress.setStatus(CircleProgressBar.ProgressStatus.Loading);
                cpProgress.setProgress(percent);
                break;
            }
            case FileDownloadStatus.started: {
                cpProgress.setStatus(CircleProgressBar.ProgressStatus.Loading);
                cpProgress.setProgress(0);
                break;
            }
            // Any other status lands here as Waiting, for example pending, connected or a file
            // that was never started.
            default: {
                cpProgress.setStatus(CircleProgressBar.ProgressStatus.Waiting);
                break;
            }
        }
    }

    @Override
    public boolean useImmersiveStatusBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_group_file;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving with the system back button records learning the same way as the title back
        // button does.
        saveLearningRecord(PrefsManager.getUserId(), String.valueOf(coursewareId), "4-", String.valueOf(courseId), String.valueOf(speakId), 1L, 1);
    }

    @OnClick({R2.id.alivc_title_back, R2.id.alivc_title_small_more, R2.id.cp_progress, R2.id.tv_pinglun})
    public void onClick(View view) {
        // The ids are compared with R.id values, while the bindings above use R2.id.
        int id = view.getId();//点击按钮
        if (id == R.id.alivc_title_back) {
            //统计学习数据
            saveLearningRecord(PrefsManager.getUserId(), String.valueOf(coursewareId), "4-", String.valueOf(courseId), String.valueOf(speakId), 1L, 1);

            finish();
        } else if (id == R.id.alivc_title_small_more) {
            ToastUtils.show("待优化");
        } else if (id == R.id.cp_progress) {
            //文件下载数据统计
            loadAddFileCount(coursewareId, wareType, courseId, speakId, 1);

            //下载缓存
            String fileUrl = MyFileDownLoadUtil.normalizeUrl(saveDir);
            // The path needs the course name from the course details. Until they arrive, the click
            // does nothing beyond the count sent above.
            if (liveDetails == null) {
                return;
            }
            // Also kept in the filePath field.
            filePath = MyFileDownLoadUtil.buildFilePath(saveDir, liveDetails.getCourseName(), fileName);
            int downloadId = FileDownloadUtils.generateId(fileUrl, filePath);
            // This is the status cached by requestLiveDetails or by a broadcast for this URL.
            byte status = fileInfos.get(fileUrl).getStatus();

            //点击下载,进行下载缓存
            switch (status) {
                // warn, paused and error all fall through to a fresh startDownload call with the
                // same inputs.
                case FileDownloadStatus.warn:

                case FileDownloadStatus.paused:

                case FileDownloadStatus.error: {
                    MyFileDownLoadUtil.startDownload(saveDir, liveDetails.getCourseName(), fileName);
                    break;
                }
                case FileDownloadStatus.completed: {
                    ToastUtils.show("文件已经下载完成");
                    break;
                }
                case FileDownloadStatus.pending:

                case FileDownloadStatus.connected:

                case FileDownloadStatus.progress:

                // pending, connected, progress and started all fall through to pausing the task by
                // its generated id.
                case FileDownloadStatus.started: {
                    //暂停中
                    FileDownloader.getImpl().pause(downloadId);
                    break;
                }
                case FileDownloadStatus.blockComplete: {
                    ToastUtils.show("文件合成中");
                    break;
                }
                // Reached when no known status applies, for example a file that was never
                // downloaded. It checks free space, records the course and then starts the
                // download.
                default: {
                    if (SDCardUtils.hasEnoughSpace()) {
                        //插入记录
                        saveFileRecord();
                        //下载逻辑
                        MyFileDownLoadUtil.startDownload(saveDir, liveDetails.getCourseName(), fileName);
                    } else {
                        ToastUtils.show("手机内存空间不足,无法下载,请释放内存!");
                    }
                    break;
                }
            }
        } else if (id == R.id.tv_pinglun) {
            startActivity(new Intent(this, StudentFileCommentActivity.class)
                    .putExtra("coursewareId", coursewareId)
                    .putExtra("coursewareType", wareType)
                    .putExtra("speakId", speakId)
                    .putExtra("courseid", courseId)
                    .putExtra("userId", fileGroup.getUserId())
                    .putExtra("lecturerType", fileGroup.getLecturerType()));
        }
    }

    private void saveFileRecord() {
        List<FileBean> all3 = LitePal.findAll(FileBean.class);
        // Stays -1 unless a stored FileBean has this courseId. After the loop it equals courseId
        // exactly when such a row exists.
        int courseid = -1;
        for (int i = 0; i < all3.size(); i++) {
            if (all3.get(i).getCourseId() == courseId) {
                courseid = all3.get(i).getCourseId();
            }
        }
        // Inserts at most one row per course, so downloading a second file of the same course adds
        // no row.
        if (courseid != courseId) {
            FileBean file = new FileBean();
            file.setCourseImg(liveDetails.getCourseImg());
            file.setLableName(labelName);
            file.setSpeakName(liveDetails.getSpeakerName());
            file.setCourseName(liveDetails.getCourseName());
            file.setCourseId(courseId);
            file.save();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initDownloader.
        receiver.unregister(CourseGroupFileActivity.this);
    }
}
