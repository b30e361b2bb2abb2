/*
 * Shows one course's chapters and videos and tracks offline downloads of those videos for the
 * current user. The constructor stores course details in the arguments, and onAttach reads them
 * back and requires the host activity to implement FragmentListener. initView requests
 * permissions, prepares the database, encrypt assets, a per-user download folder and the download
 * manager, then restores saved download records. That restore builds the list adapter and
 * registers a WeakDownloadListener. initData fetches the chapter list, and download callbacks
 * record state in mediaInfoMap, keyed by the video item id as a string.
 */
package com.project.courses.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.private_service.PrivateService;
import com.aliyun.vodplayerview.utils.Common;
import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.view.download.AlivcDownloadMediaInfo;
import com.aliyun.vodplayerview.view.download.DownloadDataProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.bean.NewCourseSectionBean;
import com.project.base.config.UrlPaths;
import com.project.base.constants.ALYConstants;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ToastUtils;
import com.project.courses.R;
import com.project.courses.R2;

import app.session.PermissionHelper;
import app.session.PrefsManager;
import app.courses.adapter.CourseChapterAdapter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NewCourseDetailsFragment extends BaseFragment {

    /**
     * initViewModel replaces this reference with the server's list, so any holder of the old list
     * must be given the new one, as setNewData does for the adapter.
     */
    public List<NewCourseSectionBean> chapters = new ArrayList<>();

    public Common common;
    public BaseQuickAdapter<NewCourseSectionBean, BaseViewHolder> adapter;
    public FragmentListener listener;
    public String courseTitle = "";
    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    public AliyunDownloadManager downloadManager;
    public PermissionHelper dialog;
    public List<AliyunDownloadMediaInfo> completedList = new ArrayList<>();
    public DownloadDataProvider downloadDataProvider;
    /**
     * Filled from restored records and from the start, progress, stop, wait, error and completion
     * callbacks; a later put for the same id replaces the earlier entry, so it holds the latest
     * known state per video.
     */
    public HashMap<String, AliyunDownloadMediaInfo> mediaInfoMap = new HashMap<>();

    @BindView(R2.id.empty_view)
    public LinearLayout empty_view;

    /**
     * The host activity must implement this; onAttach throws IllegalArgumentException otherwise,
     * so listener is non-null once attached.
     */
    public interface FragmentListener {
        void onFragment(int videoId, int position);
        void onFragmentOnList(Object object);
    }

    public int currentIndex = 0;
    public ArrayList<AlivcDownloadMediaInfo> downloadedList = new ArrayList<>();
    /**
     * Stays null until onPrepared delivers a prepared list to startDownload.
     */
    public List<AliyunDownloadMediaInfo> downloadQueue = null;
    public int courseId;
    public String userId, courseCover;
    public String courseSubtitle, courseDesc;

    /**
     * The framework recreates fragments with this no-argument form; the values then come back
     * through the arguments in onAttach, and without arguments courseId stays 0 and courseTitle
     * stays empty.
     */
    public NewCourseDetailsFragment() {
    }

    /** The values are kept in the arguments, which a recreated fragment gets back. */
    public NewCourseDetailsFragment(int courseId, String userId, String courseCover, String courseTitle
            , String courseSubtitle, String courseDesc) {
        Bundle args = new Bundle();
        args.putInt("courseId", courseId);
        args.putString("userId", userId);
        args.putString("courseCover", courseCover);
        args.putString("courseTitle", courseTitle);
        args.putString("courseSubtitle", courseSubtitle);
        args.putString("courseDesc", courseDesc);
        setArguments(args);
    }

    @Override
    public void addListener() {

    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void initData() {

        initViewModel();
    }

    @Override
    public void initView(View view) {

        dialog = new PermissionHelper(getActivity());
        dialog.requestAllPermissions("示例课堂");

        //创建数据库
        DatabaseManager.getInstance().createDataBase(getActivity());
        //初始化本地存储路径
        copyEncryptAssets();

        //下载文件获取
        String downPath = ALYConstants.DOWNLOAD_DIR + File.separator + PrefsManager.getUserName();
        // Downloads go to a folder named after the user name, so each user's files sit in their
        // own directory under DOWNLOAD_DIR.
        File file = new File(downPath);
        if (!file.exists()){
            file.mkdirs();
        }
        //初始化 AliyunDownloadManager
        downloadManager = AliyunDownloadManager.getInstance(getActivity().getApplicationContext());
        // This is the same path copyEncryptAssets checks and passes to PrivateService, so the
        // manager and the service read one encrypt file.
        downloadManager.setEncryptFilePath(ALYConstants.ENCRYPT_FILE_PATH);
        downloadManager.setDownloadDir(downPath);
        //设置最大同时下载个数
        downloadManager.setMaxNum(3);

        //创建 downloadDataProvider
        downloadDataProvider = DownloadDataProvider.getSingleton(getActivity().getApplicationContext());

        // Must come after downloadDataProvider is assigned, because loadMediaInfo calls it at
        // once.
        loadMediaInfo(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_fragment_details;
    }

    private void releaseResources() {


    }




    /**
     * Only entries in the Error status are stored; null info and any other status leave the map
     * unchanged.
     */
    public void saveErrorInfo(AliyunDownloadMediaInfo info) {
        if (info != null) {
            if (info.getStatus() == AliyunDownloadMediaInfo.Status.Error) {
                mediaInfoMap.put(info.getVideoItemId()+"", info);
            }
        }
    }

    /**
     * Unlike saveErrorInfo, this stores the entry whatever its status.
     */
    public void saveCompletedInfo(AliyunDownloadMediaInfo info) {
        mediaInfoMap.put(info.getVideoItemId()+"", info);
    }

    private void refreshView() {

    }

    /**
     * Holds the fragment through a WeakReference so the download manager, which is obtained with
     * getInstance and may outlive the fragment, does not keep it alive; every callback first
     * checks that the fragment still exists and otherwise does nothing.
     */
    public static class WeakDownloadListener implements AliyunDownloadInfoListener {

        public WeakReference<NewCourseDetailsFragment> fragmentRef;

        public WeakDownloadListener(NewCourseDetailsFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onAdd(AliyunDownloadMediaInfo mediaInfo) {
            NewCourseDetailsFragment fragment = fragmentRef.get();
            if (fragment != null && fragment.downloadDataProvider != null) {
                fragment.downloadDataProvider.addDownloadMediaInfo(mediaInfo);
            }
        }

        /**
         * The prepared list goes to startDownload, which begins only its first entry.
         */
        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> downloadMediaInfoList) {
            NewCourseDetailsFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.startDownload(downloadMediaInfoList);
            }
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo mediaInfo) {
            NewCourseDetailsFragment fragment = fragmentRef.get();
            if (fragment != null) {
                Log.e("MyDownloadInfoListener", "onStart: " + mediaInfo);
                fragment.updateMediaInfo(mediaInfo);
            }
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo mediaInfo, int i) {

            NewCourseDetailsFragment fragment = fragmentRef.get();
            if (fragment != null) {
                Log.e("MyDownloadInfoListener", "onDownloadingProgress: " + i);
                fragment.updateMediaInfo(mediaInfo);
            }
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo mediaInfo) {
            NewCourseDetailsFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.updateMediaInfo(mediaInfo);
            }
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo mediaInfo) {
            NewCourseDetailsFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Locks on the fragment object so the map write and the provider add happen as one
                // step relative to any other code that synchronizes on the same fragment.
                synchronized (fragment) {
                    ToastUtils.show("下载完成!");
                    fragment.saveCompletedInfo(mediaInfo);
                    if (fragment.downloadDataProvider != null) {
                        fragment.downloadDataProvider.addDownloadMediaInfo(mediaInfo);
                    }
                }

            }

        }

        @Override
        public void onWait(AliyunDownloadMediaInfo mediaInfo) {
            NewCourseDetailsFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.updateMediaInfo(mediaInfo);
            }

        }

        @Override
        public void onError(AliyunDownloadMediaInfo mediaInfo, ErrorCode code, String response, String requestId) {
            NewCourseDetailsFragment fragment = fragmentRef.get();
            if (fragment != null) {

                // The toast joins the response text and the error code with ",,," between them.
                ToastUtils.showWithDuration(response + ",,," + code, 1);
                //出错进行保存，并检查错误类型
                fragment.saveErrorInfo(mediaInfo);
                // Codes are compared by getValue; an unknown network error goes to onNetworkRetry,
                // an encrypt file mismatch is left alone, and any other code is only saved.
                if (code.getValue() == ErrorCode.ERROR_NETWORK_UNKNOWN.getValue()) {
                    fragment.onNetworkRetry(mediaInfo);
                } else if (code.getValue() == ErrorCode.DOWNLOAD_ERROR_ENCRYPT_FILE_NOT_MATCH.getValue()) {
                    //加密文件不匹配时不做处理
                }
            }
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
    }

    public void onIndexChanged(int index) {

    }

    /**
     * 下载任务更新相关
     */
    public void updateMediaInfo(AliyunDownloadMediaInfo mediaInfo) {

        if (mediaInfo != null) {
            // Writes each value back onto the same object before the entry is stored in the map.
            mediaInfo.setProgress(mediaInfo.getProgress());
            mediaInfo.setStatus(mediaInfo.getStatus());

            mediaInfoMap.put(mediaInfo.getVideoItemId()+"", mediaInfo);
        }
    }

    private void updateProgress(AliyunDownloadMediaInfo info, int progress) {


    }

    private void onNetworkRetry(final AliyunDownloadMediaInfo info) {

    }

    /**
     * The list is copied into a new ArrayList, so later changes to the caller's list do not reach
     * downloadQueue; only index 0 is started and the rest stay queued.
     */
    private void startDownload(List<AliyunDownloadMediaInfo> downloadQueue) {

        this.downloadQueue = new ArrayList<>();
        this.downloadQueue.addAll(downloadQueue);
        if ((downloadManager != null) && (this.downloadQueue != null)) {
            AliyunDownloadMediaInfo info = this.downloadQueue.get(0);
            downloadManager.startDownload(info);
        }
    }

    public void initViewModel(){
        // The request body is a JSON object of strings, for example courseId 12 becomes
        // {"courseId":"12","userId":...}.
        HashMap<String, String> map = new HashMap<>();
        map.put("courseId", courseId + "");
        map.put("userId", userId);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.KcCourseVideoList, this, new JSONObject(map).toString()
                , new JsonCallback<LzyResponse<List<NewCourseSectionBean>>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<List<NewCourseSectionBean>>> response) {
                        // Null or empty data shows the empty view and returns, so the previous
                        // chapters and adapter contents stay as they were.
                        if (response.body().data == null || response.body().data.size() == 0){
                            ToastUtils.show("此课程暂无视频");
                            empty_view.setVisibility(View.VISIBLE);
                            return;
                        }
                        // empty_view is a bound view; the try keeps a failure here from stopping
                        // the rest of the list handling.
                        try {
                            empty_view.setVisibility(View.GONE);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if (chapters.size() != 0){
                            chapters.clear();
                        }
                        chapters = response.body().data;
                        // Numbers run on across chapters starting at 1: a first chapter with 2
                        // videos gets 1 and 2, and a next chapter with 3 videos gets 3, 4 and 5.
                        int videoIndex = 1;
                        for (NewCourseSectionBean sectionBean : chapters){
                            for (NewCourseSectionBean.Video video : sectionBean.getVideoList()){
                                video.setIndex(videoIndex);
                                videoIndex++;
                            }
                        }
                        // The host is told only while the fragment still has an activity.
                        if (getActivity() != null){
                            listener.onFragmentOnList(chapters);
                        }
                        // The adapter is made in the loadMediaInfo callback; when that comes later it
                        // is made with these chapters.
                        if (adapter != null) adapter.setNewData(chapters);
                    }
                });
    }

    private void copyEncryptAssets() {
        // Copies the "encrypt" assets. On success, PrivateService is set up only when
        // AppUtil.b(ALYConstants.b) returns true; otherwise a path error toast is shown. A failure
        // is logged and shown as a toast.
        Common.getInstance(getActivity()).copyAssetsToSD("encrypt", "jifu")
                .setFileOperateCallback(new Common.FileOperateCallback() {
                    @Override
                    public void onSuccess() {
                        // The encrypt service is started only when the path passes
                        // AppUtil.isValidPath.
                        if (AppUtil.isValidPath(ALYConstants.ENCRYPT_FILE_PATH)){
                            //初始化加密服务
                            PrivateService.initService(getActivity(), ALYConstants.ENCRYPT_FILE_PATH);
                        }else{
                            ToastUtils.show("下载路径配置错误");
                        }

                    }

                    @Override
                    public void onFailed(String error) {
                        // The error text is both logged and shown to the user.
                        Log.e("NewCourseDetails", "copy encrypt assets failed: " + error);
                        ToastUtils.show(error);
                    }
                });
    }

    //加载下载完成的数据
    private void loadMediaInfo(NewCourseDetailsFragment fragment) {
        // Runs the body as a callback once the provider has read back the saved download records.
        downloadDataProvider.restoreMediaInfo(downloadingMedias -> {
            for (int i = 0; i < downloadingMedias.size(); i++) {
                AlivcDownloadMediaInfo alivcDownloadMediaInfo = new AlivcDownloadMediaInfo();
                alivcDownloadMediaInfo.setAliyunDownloadMediaInfo(downloadingMedias.get(i));
                // Inserting at index 0 reverses the order: records a, b, c added to an empty list
                // give c, b, a.
                downloadedList.add(0, alivcDownloadMediaInfo);
                // An entry joins completedList when its userId equals the current user's id,
                // finished or not.
                if (PrefsManager.getUserId().equals(downloadingMedias.get(i).getUserId())) {
                    completedList.add(downloadingMedias.get(i));
                }
            }
            // When two records share a video item id, the one later in completedList overwrites
            // the earlier in the map.
            if (completedList.size() != 0) {
                for (AliyunDownloadMediaInfo completeMedia : completedList) {
                    mediaInfoMap.put(completeMedia.getVideoItemId()+"", completeMedia);
                }
            }
            // The adapter gets this fragment and the current chapters list; if the chapters have
            // not arrived yet, initViewModel later passes them through setNewData.
            adapter = new CourseChapterAdapter(this, R.layout.course_item_chapter, chapters);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);

            // Download callbacks are routed to this fragment only from this point on, after the
            // saved records have been restored.
            downloadManager.setDownloadInfoListener(new WeakDownloadListener(fragment));
            refreshView();
        });
    }

    /**
     * chapterIndex and videoIndex are zero-based positions in chapters and in that chapter's video
     * list, not the 1-based numbers set in initViewModel; nothing changes while chapters is empty.
     */
    public void setVideoPercent(int percent, int chapterIndex, int videoIndex) {
        if (chapters.size() != 0){
            // Values above 100 are clamped, so 130 is stored as 100 while 75 is stored as is.
            if (percent > 100){
                chapters.get(chapterIndex).getVideoList().get(videoIndex).setPercent(100);
            }else {
                chapters.get(chapterIndex).getVideoList().get(videoIndex).setPercent(percent);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentListener) {
            listener = (FragmentListener) context;
        } else {
            throw new IllegalArgumentException("Activity must implements FragmentListener");
        }
        // Reading the arguments here, before the view is built, lets initViewModel send the right
        // courseId and userId.
        Bundle args = getArguments();
        if (args != null) {
            courseId = args.getInt("courseId");
            userId = args.getString("userId");
            courseCover = args.getString("courseCover");
            courseTitle = args.getString("courseTitle");
            courseSubtitle = args.getString("courseSubtitle");
            courseDesc = args.getString("courseDesc");
        }
    }

    @Override
    public void onDestroy() {

        if (common != null){
            common.onDestroy();
            common = null;
        }
        super.onDestroy();

    }
}
