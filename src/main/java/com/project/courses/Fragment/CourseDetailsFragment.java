/*
 * Shows a course's video sections in a list and lets a member of the course download each video
 * for offline use. initView prepares permissions, the download database, the encryption asset and
 * a per-user download folder, then restoreDownloads loads saved download records, builds the
 * adapter and attaches the download and click listeners; initData fetches the section list
 * separately. downloadMap, keyed by the video item id as a decimal string, is the shared state:
 * the adapter reads it, while listener callbacks, click handlers and error paths write to it and
 * ask the adapter to redraw. A new download goes play-auth request, prepareDownload, onPrepared,
 * then startDownload; an existing entry is paused, resumed or re-prepared through toggleDownload.
 * currentIndex carries the tapped row's position into these asynchronous auth requests.
 */
package com.project.courses.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.project.base.base.BaseFragment;
import com.project.base.bean.CourseSectionBean;
import com.project.base.bean.PercnetBean;
import com.project.base.bean.VideoPlayAuthBean;
import com.project.base.config.UrlPaths;
import com.project.base.constants.ALYConstants;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClassInfoUtil;
import com.project.base.utils.ToastUtils;
import com.project.base.view.CircleProgressBar;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.activitys.CourseDetailsActivity;
import com.project.courses.adapter.CourseDownloadAdapter;

import app.session.PermissionHelper;
import app.session.PrefsManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CourseDetailsFragment extends BaseFragment {

    /**
     * Set in onAttach from the host context; onAttach throws when the host does not implement
     * FragmentListener, so after attach this is non-null.
     */
    public FragmentListener listener;
    @BindView(R2.id.empty_view)
    public LinearLayout empty_view;
    @BindView(R2.id.rcy_RecommendedCourse)
    public RecyclerView recyclerView;

    public PermissionHelper permissionHelper;
    public int courseId;
    public String courseType;
    public String userId;
    public CourseDownloadAdapter adapter;
    /**
     * Section rows in adapter order. A successful list request points this field at a new list
     * instead of filling the old one, and each section's index is its position plus one.
     */
    public List<CourseSectionBean>sections= new ArrayList<>();
    public Common common;
    public String courseTitle ="";
    /**
     * Per-video progress, set only by the full constructor and never written to the arguments, so
     * a fragment recreated through the no-arg constructor has it null.
     */
    public List<PercnetBean> percents;
    /**
     * Download state per video, keyed by ""+getVideoItemId(); for example item id 42 is stored
     * under "42", and the click handler looks it up with the vid string the adapter passes.
     */
    public HashMap<String, AliyunDownloadMediaInfo> downloadMap = new HashMap<>();

    /**
     * Restored download records that belong to the current user; other users' records are left
     * out.
     */
    public List<AliyunDownloadMediaInfo> downloadedList = new ArrayList<>();
    /**
     * Position in sections of the last tapped download icon; requestPlayAuth and toggleDownload
     * read it when they start, and prepareDownloadInfo uses it as a fallback.
     */
    public int currentIndex = 0;
    public AliyunDownloadManager downloadManager;
    public DownloadDataProvider downloadDataProvider;
    /**
     * Copy of the last list given to onPrepared; only its first entry is started.
     */
    public List<AliyunDownloadMediaInfo> pendingList;
    /**
     * Every restored record, whatever user it belongs to, in reverse order because each one is
     * inserted at position 0.
     */
    public ArrayList<AlivcDownloadMediaInfo> mediaInfos = new ArrayList<>();
    public String courseTag;
    public String courseSubtitle;
    /**
     * Implemented by the host activity; items are passed as plain Objects, either a row position
     * or the whole section list.
     */
    public interface FragmentListener{
        //查看某一节
        void onItemSelected(Object id);
        void onFragmentOnList(Object id);
    }


    /**
     * Used when the framework recreates the fragment; the course fields are then read back from
     * the arguments in onAttach.
     */
    public CourseDetailsFragment() {
    }

    /**
     * Stores the course context used for every request and download record in the arguments, which
     * a recreated fragment gets back. percents may be null; it is only read when non-empty.
     */
    public CourseDetailsFragment(int courseId, String userId, String courseType,String courseTitle,
                                 List<PercnetBean> percents,String courseTag,String courseSubtitle) {
        Bundle args = new Bundle();
        args.putInt("courseId", courseId);
        args.putString("userId", userId);
        args.putString("courseType", courseType);
        args.putString("courseTitle", courseTitle);
        args.putString("courseTag", courseTag);
        args.putString("courseSubtitle", courseSubtitle);
        setArguments(args);
        // percents is kept on this instance only, not in the bundle.
        this.percents = percents;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Copies the course context out of the arguments so every later request and download
        // record can use it.
        Bundle args = getArguments();
        if (args != null) {
            courseId = args.getInt("courseId");
            userId = args.getString("userId");
            courseType = args.getString("courseType");
            courseTitle = args.getString("courseTitle");
            courseTag = args.getString("courseTag");
            courseSubtitle = args.getString("courseSubtitle");
        }
        if (context instanceof FragmentListener) {
            listener = (FragmentListener)context;
        } else {
            // Fails fast, since list and click callbacks call listener without a null check.
            throw new IllegalArgumentException("Activity must implements FragmentListener");
        }
    }

    @Override
    public void initView(View view) {

        // Asks for the basic permissions up front; the download click asks again and does nothing
        // if they are still missing.
        permissionHelper = new PermissionHelper(getActivity());
        permissionHelper.requestBasicPermissions("示例学堂");
        // Creates the download database before restoreDownloads reads saved records from it.
        DatabaseManager.getInstance().createDataBase(getActivity());

        copyEncryptAssets();

        // Downloads go into the user's own folder, as on the other download screens.
        String dir= ALYConstants.DOWNLOAD_DIR + File.separator + PrefsManager.getUserName();

        // Creates the whole path, parents included, the first time this user downloads.
        File file= new File(dir);
        if(!file.exists()){
            file.mkdirs();
        }
        // The manager is obtained with the application context, so it can outlive this fragment;
        // that is why the listener class holds the fragment weakly.
        downloadManager = AliyunDownloadManager.getInstance(getActivity().getApplicationContext());

        // The same encryption file path that copyEncryptAssets checks before it starts the private
        // service.
        downloadManager.setEncryptFilePath(ALYConstants.ENCRYPT_FILE_PATH);
        //       将文件下载在该目录下
        downloadManager.setDownloadDir(dir);
        //        设置最大下载数
        downloadManager.setMaxNum(3);
        // Provider of persisted download records, read by restoreDownloads and written on add and
        // completion.
        downloadDataProvider = DownloadDataProvider.getSingleton(getActivity().getApplicationContext());

        // Builds the adapter and attaches the listeners once saved records are loaded.
        restoreDownloads(this);


    }

    @Override
    public void addListener() {

    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_fragment_details;
    }

    @Override
    public void initData() {
        // The section list is fetched here, apart from restoreDownloads; whichever finishes later
        // decides when the rows appear.
        loadCourseVideos();
    }

    /**
     * Posts a JSON body holding courseId and userId and, on success, replaces sections and merges
     * the saved progress into it.
     */
    public void loadCourseVideos(){
        HashMap<String,String> map=new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        map.put("userId",userId);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.KcCourseVideoList,this, new JSONObject(map).toString(),new JsonCallback<LzyResponse<List<CourseSectionBean>>>(){
            @Override
            public void onSuccess(Response<LzyResponse<List<CourseSectionBean>>> response) {
                // A null or empty list shows a toast and the empty view and leaves sections as it
                // was.
                if(response.body().data ==null||response.body().data.size()==0){
                    ToastUtils.show("此课程暂无视频");
                    empty_view.setVisibility(View.VISIBLE);
                }else{
                    empty_view.setVisibility(View.GONE);
                    // The old list is emptied before the field is pointed at the response list.
                    if(sections.size()!=0){
                        sections.clear();
                    }
                    sections= response.body().data;
                    // Rows are numbered from 1, so the section at position 0 gets index 1.
                    for(int i=0;i<sections.size();i++){
                        sections.get(i).setIndex(i+1);
                        if(percents!=null&&percents.size()!=0){
                            for(int j=0;j<percents.size();j++){
                                // Matching is by id; for example section id 42 with a percents
                                // entry whose videoId is 42 and percent 30 gets percent 30. When
                                // several entries share an id, the last one wins.
                                if(sections.get(i).getId()==percents.get(j).getVideoId()){
                                    sections.get(i).setPercent(percents.get(j).getPercent());
                                }
                            }
                        }
                    }
                    // The host is only handed the section list when getIsHave() returns 1; the
                    // cast expects the host to be CourseDetailsActivity.
                    if(getActivity()!=null&&((CourseDetailsActivity)getActivity()).getIsHave()==1) {
                        listener.onFragmentOnList(sections);
                    }

                    // The adapter is created in restoreDownloads and may not exist yet; it is then
                    // built later from the sections field as it stands at that time.
                    if (adapter != null) {
                        adapter.updateData(sections, downloadMap,0);
                    }

                }
            }
        });
    }

    /**
     * Must run after the adapter exists; restoreDownloads calls it right after creating the
     * adapter.
     */
    private void initAdapterListener() {
        adapter.setOnEventListener(new CourseDownloadAdapter.OnEventListener() {
            @Override
            public void onIconClick(CircleProgressBar progressBar, String vid, int position) {
                // When permissions are still not granted the tap is ignored.
                if(permissionHelper.requestBasicPermissions("示例学堂")){
                    if(getActivity()!=null){
                        // getIsHave() returning 0 means the user has not joined the course, so
                        // only a toast is shown.
                        if(((CourseDetailsActivity)getActivity()).getIsHave()==0){
                            ToastUtils.show("请先加入课程后,再下载视频!");
                        }else{
                            // currentIndex is set before the throttle check, so a throttled tap
                            // still moves it. Each auth request keeps the index it was started
                            // with.
                            currentIndex = position;

                            // Taps closer together than 1000 ms are dropped.
                            if (!AppUtil.isClickAllowed(1000)) {
                                return;
                            }

                            // A non-null entry means the video was already added to the manager,
                            // so the tap pauses, resumes or reports state instead of adding it
                            // again.
                            AliyunDownloadMediaInfo info = downloadMap.get(vid);
                            if (info != null) {
                                // 有下载信息,可以暂停或者开始或者继续下载
                                AliyunDownloadMediaInfo.Status status = info.getStatus();
                                // Redraws with the stored entry before its status is acted on.
                                refreshDownloadInfo(info);
                                // 进度已到100时按下载完成处理
                                if (status == AliyunDownloadMediaInfo.Status.Start && info.getProgress() == 100) {
                                    info.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                                    status = AliyunDownloadMediaInfo.Status.Complete;
                                }

                                // In toggleDownload an isPlay of 1 stops the download and 0 starts
                                // or re-prepares it.
                                if (status == AliyunDownloadMediaInfo.Status.Start) {
                                    toggleDownload(info, 1);
                                } else if (status == AliyunDownloadMediaInfo.Status.Stop) {
                                    toggleDownload(info, 0);
                                } else if (status == AliyunDownloadMediaInfo.Status.Complete) {
                                    ToastUtils.show("视频已经下载完成");
                                } else if (status == AliyunDownloadMediaInfo.Status.File) {
                                    ToastUtils.show("视频文件正在合成");
                                } else {
                                    // 其他状态(如出错)重新开始下载
                                    toggleDownload(info, 0);
                                }
                            } else {
                                //暂无下载信息,可以添加下载
                                updateKcUserVideoIsdownload(PrefsManager.getUserId(),String.valueOf(sections.get(position).getId()), String.valueOf(courseId));

                                // The row shows a loading ring at 0 while the play auth request is
                                // in flight; real progress comes later through the listener.
                                progressBar.setStatus(CircleProgressBar.ProgressStatus.Loading);
                                progressBar.setProgress(0);
                                // Reads currentIndex, which was just set to this row's position.
                                requestPlayAuth();
                            }
                        }
                    }
                } else{
                    return;
                }
            }

            @Override
            public void onItemLearn(View view, String vid, int position) {
                if(getActivity()!=null){
                    if(((CourseDetailsActivity)getActivity()).getIsHave()==1) {
                        listener.onItemSelected(position);
                    }
                }else{
                    listener.onItemSelected(position);
                }
            }
        });
    }

    /**
     * Copies the asset folder to storage and, on success, starts the private service with the
     * encryption file when its path is valid; a failure only shows the error text as a toast.
     */
    private void copyEncryptAssets() {
        Common.getInstance(getActivity()).copyAssetsToSD("encrypt", "jifu")
                .setFileOperateCallback(new Common.FileOperateCallback() {
                    @Override
                    public void onSuccess() {
                        if (AppUtil.isValidPath(ALYConstants.ENCRYPT_FILE_PATH)) {
                            PrivateService.initService(getActivity(), ALYConstants.ENCRYPT_FILE_PATH);
                        } else {
                            ToastUtils.show("下载路径配置错误");
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        ToastUtils.show(error);
                    }
                });
    }


    /**
     * Captures currentIndex once, so a later tap that moves currentIndex cannot change which
     * section this response is prepared for.
     */
    private void requestPlayAuth(){
        final int index = currentIndex;
        ClassInfoUtil.requestVideoPlayAuth(getActivity(),sections.get(index).getId(),
                new JsonCallback<LzyResponse<VideoPlayAuthBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<VideoPlayAuthBean>> response) {
                        if(response.body().data!=null){
                            VideoPlayAuthBean body=response.body().data;
                            VidAuth vidAuth = new VidAuth();
                            vidAuth.setVid("");
                            vidAuth.setPlayAuth("");
                            // The region comes from the player parameters, and the vid and auth
                            // from the response body.
                            vidAuth.setRegion(PlayParameter.PLAY_PARAM_REGION);
                            vidAuth.setVid(body.getAliyunVideoId());
                            vidAuth.setPlayAuth(body.getPlayAuth());
                            if (downloadManager != null) {
                                // The last argument is the 1-based section number, matching the
                                // index set in loadCourseVideos; the prepared entries come back
                                // through DownloadInfoListener.onPrepared.
                                downloadManager.prepareDownload(vidAuth,courseId,courseTitle,
                                        sections.get(index).getId(),sections.get(index).getVideoName(),PrefsManager.getUserId(),
                                        courseTag, courseSubtitle,"1","",index+1);

                            }

                        }else{
                            // A null data field means the server refused; its message is shown and
                            // nothing is prepared.
                            ToastUtils.show(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<VideoPlayAuthBean>> response) {
                        handleError(false,response);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Releases common only when it was set, and clears the field before the superclass
        // teardown.
        if (common != null) {
            common.onDestroy();
            common = null;
        }
        super.onDestroy();
    }



    /**
     * Routes manager events back to the fragment through a weak reference, so the
     * application-scoped manager does not keep a destroyed fragment alive; each callback does
     * nothing once the fragment has been collected.
     */
    public static class DownloadInfoListener implements AliyunDownloadInfoListener {

        public WeakReference<CourseDetailsFragment> fragmentWeakReference;

        public DownloadInfoListener(CourseDetailsFragment courseDetailsFragment) {
            fragmentWeakReference = new WeakReference<>(courseDetailsFragment);
        }

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> downloadMediaInfoList) {
            CourseDetailsFragment courseDetailsFragment = fragmentWeakReference.get();
            if (courseDetailsFragment != null) {
                // Starts the first prepared entry.
                courseDetailsFragment.onDownloadPrepared(downloadMediaInfoList);
            }
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo downloadMediaInfo) {
            CourseDetailsFragment courseDetailsFragment = fragmentWeakReference.get();
            if (courseDetailsFragment != null) {
                Log.e("MyDownloadInfoListener", "onStart: " + downloadMediaInfo);
                courseDetailsFragment.refreshDownloadInfo(downloadMediaInfo);

            }
        }

        @Override
        public void onFileProgress(final AliyunDownloadMediaInfo mediaInfo) {
        }

        /**
         * percent is only logged; the row is redrawn from the progress held in downloadMediaInfo
         * itself.
         */
        @Override
        public void onProgress(AliyunDownloadMediaInfo downloadMediaInfo, int percent) {

            CourseDetailsFragment courseDetailsFragment = fragmentWeakReference.get();
            if (courseDetailsFragment != null) {
                Log.e("MyDownloadInfoListener", "onDownloadingProgress: " + percent);
                courseDetailsFragment.refreshDownloadInfo(downloadMediaInfo);

            }
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo downloadMediaInfo) {
            CourseDetailsFragment courseDetailsFragment = fragmentWeakReference.get();
            if (courseDetailsFragment != null) {
                courseDetailsFragment.refreshDownloadInfo(downloadMediaInfo);

            }
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo downloadMediaInfo) {
            CourseDetailsFragment courseDetailsFragment = fragmentWeakReference.get();
            if (courseDetailsFragment != null) {
                // Locks on the fragment while the finished entry is stored in downloadMap and then
                // persisted through the provider.
                synchronized (courseDetailsFragment) {
                    ToastUtils.show("下载完成!");

                    courseDetailsFragment.updateDownloadInfo(downloadMediaInfo);

                    if(courseDetailsFragment.downloadDataProvider != null) {
                        courseDetailsFragment.downloadDataProvider.addDownloadMediaInfo(downloadMediaInfo);
                    }
                }
            }
        }

        @Override
        public void onError(AliyunDownloadMediaInfo downloadMediaInfo, ErrorCode code,
                            String msg, String requestId) {
            CourseDetailsFragment courseDetailsFragment = fragmentWeakReference.get();
            if (courseDetailsFragment != null) {
                // Shows the message with the error code for a long duration before any recovery.
                ToastUtils.showWithDuration(msg +",,," + code, Toast.LENGTH_LONG);
                // Stores the entry and redraws only when its status is Error.
                courseDetailsFragment.onDownloadError(downloadMediaInfo);
                // On an unknown network error the entry is prepared again with a fresh play auth.
                if (code.getValue() == ErrorCode.ERROR_NETWORK_UNKNOWN.getValue()) {
                    //请求VideoPlayAuth
                    courseDetailsFragment.prepareDownloadInfo(downloadMediaInfo);
                } else if (code.getValue() == ErrorCode.DOWNLOAD_ERROR_ENCRYPT_FILE_NOT_MATCH.getValue()) {
                }
            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo downloadMediaInfo) {
            CourseDetailsFragment courseDetailsFragment = fragmentWeakReference.get();
            if (courseDetailsFragment != null) {
                courseDetailsFragment.refreshDownloadInfo(downloadMediaInfo);
            }

        }


        @Override
        public void onAdd(AliyunDownloadMediaInfo downloadMediaInfo) {
            CourseDetailsFragment courseDetailsFragment = fragmentWeakReference.get();
            // Persists newly added entries so restoreDownloads finds them on the next start.
            if (courseDetailsFragment != null) {
                if(courseDetailsFragment.downloadDataProvider != null) {
                    courseDetailsFragment.downloadDataProvider.addDownloadMediaInfo(downloadMediaInfo);
                }
            }
        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo downloadMediaInfo) {

        }

        @Override
        public void onDeleteAll() {

        }
    }

    /**
     * The fragment is passed in so the listener created inside the callback holds it weakly.
     */
    private void restoreDownloads(CourseDetailsFragment courseDetailsFragment) {
        downloadDataProvider.restoreMediaInfo(data -> {

            for (int i = 0; i < data.size(); i++) {
                AlivcDownloadMediaInfo alivcDownloadMediaInfo = new AlivcDownloadMediaInfo();
                alivcDownloadMediaInfo.setAliyunDownloadMediaInfo(data.get(i));
                // Every record is kept in mediaInfos, whoever owns it.
                mediaInfos.add(0, alivcDownloadMediaInfo);
                //属于当前用户的才会被添加到downloadedList中
                if(PrefsManager.getUserId().equals(data.get(i).getUserId())){
                    downloadedList.add(data.get(i));
                }
            }

            //        更新视图
            if(downloadedList.size() != 0) {
                for (AliyunDownloadMediaInfo videoitem : downloadedList) {

                    // Same string key the click handler and the listener callbacks use.
                    downloadMap.put(""+videoitem.getVideoItemId(), videoitem);
                }
            }
            // Built from sections as it is now, which is still the initial empty list if the
            // section request has not returned.
            adapter = new CourseDownloadAdapter(getActivity(), sections, downloadMap,courseType,percents);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);

            // Stable ids let the list keep row identity while updateData redraws on every progress
            // event.
            adapter.setHasStableIds(true);
            recyclerView.setAdapter(adapter);

            //下载管理器设置监听
            downloadManager.setDownloadInfoListener(new DownloadInfoListener(courseDetailsFragment));
            //adapter添加点击事件监听
            initAdapterListener();
        });
    }

    /**
     * Requests a new play auth for the section at currentIndex, attaches it to the entry with the
     * entry's own quality, then stops or starts; stopping also waits for the auth response.
     */
    private void toggleDownload(final AliyunDownloadMediaInfo mediaInfo, final int isPlay) {
        final int index = currentIndex;
        ClassInfoUtil.requestVideoPlayAuth(getActivity(),sections.get(index).getId(),
                new JsonCallback<LzyResponse<VideoPlayAuthBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<VideoPlayAuthBean>> response) {
                        if(response.body().data!=null){
                            VideoPlayAuthBean body=response.body().data;
                            VidAuth vidAuth = new VidAuth();
                            vidAuth.setVid("");
                            vidAuth.setPlayAuth("");
                            vidAuth.setRegion(PlayParameter.PLAY_PARAM_REGION);
                            vidAuth.setVid(body.getAliyunVideoId());
                            vidAuth.setPlayAuth(body.getPlayAuth());
                            vidAuth.setQuality(mediaInfo.getQuality(),false);
                            mediaInfo.setmVidAuth(vidAuth);

                            // With a track already chosen the entry can be started directly;
                            // without one it has to be prepared again for its quality.
                            if (mediaInfo.getTrackInfo() != null) {
                                // 当有trackInfo已经选择了特定的,则走此处
                                if (isPlay == 1) {
                                    downloadManager.stopDownload(mediaInfo);
                                } else {
                                    downloadManager.startDownload(mediaInfo);
                                }
                            } else {

                                if (isPlay == 1) {
                                    downloadManager.stopDownload(mediaInfo);
                                } else {
                                    // Re-prepares the entry with the full course context so the
                                    // resulting record carries the same course, section and user
                                    // as a fresh download.
                                    downloadManager.prepareDownloadByQuality(mediaInfo, isPlay, vidAuth,courseId,courseTitle,
                                            sections.get(index).getId(),sections.get(index).getVideoName(),PrefsManager.getUserId(),
                                            courseTag, courseSubtitle,"1");
                                }
                            }

                        }
                    }
                });

    }


    /**
     * Re-prepares a failed entry. The auth is requested for the entry's own video item id, and
     * the section id and name passed to the manager come from the section with that id.
     */
    private void prepareDownloadInfo(final AliyunDownloadMediaInfo aliyunDownloadMediaInfo){
        ClassInfoUtil.requestVideoPlayAuth(getActivity(),aliyunDownloadMediaInfo.getVideoItemId(),
                new JsonCallback<LzyResponse<VideoPlayAuthBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<VideoPlayAuthBean>> response) {
                        if(response.body().data!=null){
                            VideoPlayAuthBean body=response.body().data;
                            VidAuth vidAuth = new VidAuth();
                            vidAuth.setVid("");
                            vidAuth.setPlayAuth("");
                            vidAuth.setRegion(PlayParameter.PLAY_PARAM_REGION);
                            vidAuth.setVid(body.getAliyunVideoId());
                            vidAuth.setPlayAuth(body.getPlayAuth());


                            // Falls back to the section at currentIndex when no section has the
                            // entry's id; when several match, the last one is used.
                            CourseSectionBean section = sections.get(currentIndex);
                            for (CourseSectionBean item : sections) {
                                if (item.getId() == aliyunDownloadMediaInfo.getVideoItemId()) {
                                    section = item;
                                }
                            }
                            downloadManager.prepareDownloadByQuality(aliyunDownloadMediaInfo, 0, vidAuth, courseId, courseTitle,
                                    section.getId(), section.getVideoName(), PrefsManager.getUserId(),
                                    courseTag, courseSubtitle,"1");
                        }else{
                            //下载失败
                            ToastUtils.show(""+response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<VideoPlayAuthBean>> response) {
                        handleError(false,response);
                    }
                });

    }




    /**
     * Only the first prepared entry is started, so a list of three prepared items starts one
     * download.
     */
    private void onDownloadPrepared(List<AliyunDownloadMediaInfo> medisInfoLists) {
        this.pendingList = new ArrayList<>();
        this.pendingList.addAll(medisInfoLists);
        // 准备成功,开始下载
        if (downloadManager != null&&pendingList!=null) {
            AliyunDownloadMediaInfo alyunDownloadMediaInfo= this.pendingList.get(0);
            downloadManager.startDownload(alyunDownloadMediaInfo);

        }
    }

    /**
     * 下载出错时更新列表
     *
     */
    public void onDownloadError(AliyunDownloadMediaInfo downloadMediaInfo) {
        if (downloadMediaInfo != null) {
            if (downloadMediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Error) {
                // 界面更新
                downloadMap.put(""+downloadMediaInfo.getVideoItemId(), downloadMediaInfo);
                adapter.updateData(sections, downloadMap,0);
            }
        }

    }
    /**
     * Stores the entry whatever its status; onCompletion uses this to record the finished
     * download.
     */
    public void updateDownloadInfo(AliyunDownloadMediaInfo downloadMediaInfo){
        downloadMap.put(""+downloadMediaInfo.getVideoItemId(), downloadMediaInfo);
        adapter.updateData(sections, downloadMap,0);
    }

    /**
     * Stores a non-null entry under its item id; the adapter is redrawn even when the entry is
     * null.
     */
    public void refreshDownloadInfo(AliyunDownloadMediaInfo downloadMediaInfo) {
        if (downloadMediaInfo != null) {
            downloadMediaInfo.setProgress(downloadMediaInfo.getProgress());
            downloadMediaInfo.setStatus(downloadMediaInfo.getStatus());
            downloadMap.put(""+downloadMediaInfo.getVideoItemId(), downloadMediaInfo);
        }
        adapter.updateData(sections,downloadMap,0);
    }
    /**
     * Values above 100 are clamped, so 120 is stored as 100; position must be a valid row, and
     * nothing happens while sections is empty.
     */
    public void updateProgress(int progress, int position){
        if(sections.size()!=0){
            if(progress>100){
                sections.get(position).setPercent(100);
            }else{
                sections.get(position).setPercent(progress);
            }
            // Redraws only the row at position instead of the whole list.
            adapter.updateItem(sections,position,1);

        }
    }
    /**
     * Asks the adapter to rebind the one row at position.
     */
    public void refreshItem(int position){
        adapter.refreshItem(position);
    }

}
