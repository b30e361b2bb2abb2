/*
 * Lists the live-broadcast sections of one course, opens a section's live room when its row is
 * tapped, and downloads section videos through the Aliyun download manager. initView sets up the
 * download manager and the adapter, then restoreDownloads loads the saved download records and
 * only afterwards registers DownloadListener. initData fetches the section list and merges watch
 * percentages into it. mList (sections), downloadSet (download records keyed by video item id as a
 * string) and mClickPosition (last tapped download row) are shared by the click handlers, the HTTP
 * callbacks and the listener callbacks, and each of them pushes both collections back to the
 * adapter through setData.
 */
package com.project.courses.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.utils.database.DatabaseManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadInfoListener;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.view.download.AlivcDownloadMediaInfo;
import com.aliyun.vodplayerview.view.download.DownloadDataProvider;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.bean.CourseLiveSectionBean;
import com.project.base.bean.PercnetBean;
import com.project.base.bean.VideoPlayAuthBean;
import com.project.base.config.UrlPaths;
import com.project.base.constants.ALYConstants;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClassInfoUtil;
import com.project.base.utils.ClassStartUtil;
import com.project.base.utils.ToastUtils;
import com.project.base.view.CircleProgressBar;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.adapter.CourseLiveDownloadAdapter;
import com.project.courses.bean.LiveDetailsBean;

import app.session.PermissionHelper;
import app.session.PrefsManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Collects the course identity from the arguments, drives the section list, and reacts to download
 * events forwarded by its nested listener.
 */
public class CourseLiveDetailsFragment extends BaseFragment
{
    /**
     * Read from the arguments in onAttach and sent as courseId with the section request and with
     * every download preparation.
     */
    public int mCourseId;
    /**
     * Zero blocks both opening a live room and downloading; setJoinState changes it.
     */
    public int mJoinState;
    public String mCourseName = "";
    /**
     * Watch records from the caller, matched against sections by video id in loadSectionList.
     */
    public List<PercnetBean> mPercnetBean;

    /**
     * Its speaker name is passed with every download preparation.
     */
    public LiveDetailsBean details;
    public String mLiveTitle;
    public PermissionHelper mPermissionHelper;
    /**
     * Replaced, not refilled, whenever a non-empty section list arrives, so any index taken from
     * the adapter refers to the latest response.
     */
    public List<CourseLiveSectionBean> mList = new ArrayList<>();
    /**
     * Holds only the restored records whose user id matches the current user.
     */
    public List<AliyunDownloadMediaInfo> mAliyunDownloadMediaInfoList = new ArrayList<>();
    /**
     * Key is the video item id turned into a string; a newer record for the same item replaces the
     * older one.
     */
    public HashMap<String, AliyunDownloadMediaInfo> downloadSet = new HashMap<>();
    public AliyunDownloadManager mDownloadManager;
    public CourseLiveDownloadAdapter mAdapter;
    public DownloadDataProvider mDownloadDataProvider;

    /**
     * Set only when a download is tapped on a section whose state is "4"; requestPlayAuth,
     * toggleDownload and the fallback in findSection read it.
     */
    public int mClickPosition = 0;

    @BindView(R2.id.empty_view)
    public LinearLayout empty_view;

    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Leaves every field at its default until onAttach reads the arguments, which stay null when
     * this constructor is used.
     */
    public CourseLiveDetailsFragment()
    {

    }

    /**
     * The course id, name, details, live title and join state are kept in the arguments, which a
     * recreated fragment gets back. The watch records are not: PercnetBean is not Serializable.
     */
    public CourseLiveDetailsFragment(int course_id, String course_name, List<PercnetBean> percnetBean, LiveDetailsBean detailsBean, String liveTitle, int join_state)
    {
        Bundle args = new Bundle();
        args.putInt("courseId", course_id);
        args.putString("courseName", course_name);
        args.putSerializable("details", detailsBean);
        args.putString("liveTitle", liveTitle);
        args.putInt("joinState", join_state);
        setArguments(args);
        // Kept only in the field, so a recreated fragment has null here and loadSectionList then
        // skips the percentage merge.
        mPercnetBean = percnetBean;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // With no arguments the fields keep their defaults, for example a course id of 0.
        Bundle args = getArguments();
        if (args != null)
        {
            mCourseId = args.getInt("courseId");
            mCourseName = args.getString("courseName");
            details = (LiveDetailsBean) args.getSerializable("details");
            mLiveTitle = args.getString("liveTitle");
            mJoinState = args.getInt("joinState");
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.course_fragment_details;
    }

    @Override
    public boolean useContentPage()
    {
        return false;
    }

    @Override
    public void initView(View view)
    {
        mPermissionHelper = new PermissionHelper(getActivity());
        // The result is ignored here; in the download handler the same call's result decides
        // whether anything happens.
        mPermissionHelper.requestAllPermissions("示例学苑");
        DatabaseManager.getInstance().createDataBase(getActivity());
        // Each user name gets its own folder under the download directory, created on first use.
        final String downloadPath = ALYConstants.DOWNLOAD_DIR + File.separator + PrefsManager.getUserName();
        File file = new File(downloadPath);
        if (!file.exists())
        {
            file.mkdirs();
        }
        mDownloadManager = AliyunDownloadManager.getInstance(getActivity().getApplicationContext());
        mDownloadManager.setEncryptFilePath(ALYConstants.ENCRYPT_FILE_PATH);
        mDownloadManager.setDownloadDir(downloadPath);
        mDownloadManager.setMaxNum(3);
        // Fetched with the application context; restoreDownloads and the listener write records
        // through it.
        mDownloadDataProvider = DownloadDataProvider.getSingleton(getActivity().getApplicationContext());

        mAdapter = new CourseLiveDownloadAdapter(getActivity(), mList, downloadSet);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Stable ids let the list keep row identity when setData refreshes it on each progress
        // event.
        mAdapter.setHasStableIds(true);
        recyclerView.setAdapter(mAdapter);
        // Must come last, because the restore callback reads downloadSet and registers the
        // listener on mDownloadManager, both of which exist only after the lines above.
        restoreDownloads(this);
    }

    /**
     * Holds the fragment through a weak reference, so a listener kept by the download manager does
     * not keep the fragment alive; each callback does nothing once the fragment has been
     * collected.
     */
    public static class DownloadListener implements AliyunDownloadInfoListener
    {

        public WeakReference<CourseLiveDetailsFragment> fragmentWeakReference;

        public DownloadListener(CourseLiveDetailsFragment view)
        {
            fragmentWeakReference = new WeakReference<>(view);
        }

        private CourseLiveDetailsFragment getFragment()
        {
            return fragmentWeakReference.get();
        }

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> infos)
        {
            CourseLiveDetailsFragment fragment = getFragment();
            if (fragment != null)
            {
                // Only the first prepared item is started; see startFirstDownload.
                fragment.startFirstDownload(infos);
            }
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo info)
        {
            CourseLiveDetailsFragment fragment = getFragment();
            if (fragment != null)
            {
                // Start, progress, stop and wait all go through refreshItem, which stores the
                // record and redraws the list.
                fragment.refreshItem(info);
            }
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo info, int progress)
        {
            CourseLiveDetailsFragment fragment = getFragment();
            if (fragment != null)
            {
                fragment.refreshItem(info);
            }
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo info)
        {
            CourseLiveDetailsFragment fragment = getFragment();
            if (fragment != null)
            {
                fragment.refreshItem(info);
            }
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo info)
        {
            CourseLiveDetailsFragment fragment = getFragment();
            if (fragment != null)
            {
                // Stores the finished record and persists it as one step under the fragment's
                // lock; this is the only block in the class that takes that lock.
                synchronized (fragment)
                {
                    fragment.saveDownloadInfo(info);
                    if (fragment.mDownloadDataProvider != null)
                    {
                        fragment.mDownloadDataProvider.addDownloadMediaInfo(info);
                    }
                }

            }
        }

        @Override
        public void onError(AliyunDownloadMediaInfo info, ErrorCode code, String msg, String requestId)
        {
            CourseLiveDetailsFragment fragment = getFragment();
            if (fragment != null)
            {
                // The toast shows the message and the code; afterwards the record is stored only
                // if its status is Error.
                ToastUtils.showWithDuration(msg + ",,," + code, 1);
                fragment.onDownloadError(info);
                // Codes are compared by their int values; only this code leads to a new auth
                // request and a fresh preparation of the same item.
                if (code.getValue() == ErrorCode.ERROR_NETWORK_UNKNOWN.getValue())
                {
                    fragment.prepareDownloadWithAuth(info);
                }
            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo info)
        {
            CourseLiveDetailsFragment fragment = getFragment();
            if (fragment != null)
            {
                fragment.refreshItem(info);
            }
        }

        @Override
        public void onFileProgress(AliyunDownloadMediaInfo info)
        {

        }

        @Override
        public void onDeleteAll()
        {

        }

        @Override
        public void onDelete(AliyunDownloadMediaInfo info)
        {

        }

        @Override
        public void onAdd(AliyunDownloadMediaInfo info)
        {
            CourseLiveDetailsFragment fragment = getFragment();
            if (fragment != null)
            {
                // A newly added item is persisted but not put into downloadSet; later progress
                // events add it there.
                if (fragment.mDownloadDataProvider != null)
                {
                    fragment.mDownloadDataProvider.addDownloadMediaInfo(info);
                }
            }
        }
    }

    /**
     * Records whose status is not Error, and null records, are ignored, so the list is not redrawn
     * for them.
     */
    public void onDownloadError(AliyunDownloadMediaInfo info)
    {
        if (info != null && info.getStatus() == AliyunDownloadMediaInfo.Status.Error)
        {
            downloadSet.put(info.getVideoItemId() + "", info);
            mAdapter.setData(mList, downloadSet);
        }
    }

    /**
     * Redraws the list even when info is null, so a null event still refreshes every row.
     */
    public void refreshItem(AliyunDownloadMediaInfo info)
    {
        if (info != null)
        {
            info.setProgress(info.getProgress());
            info.setStatus(info.getStatus());
            downloadSet.put(info.getVideoItemId() + "", info);
        }
        mAdapter.setData(mList, downloadSet);
    }

    /**
     * Unlike refreshItem, this expects a non-null record.
     */
    public void saveDownloadInfo(AliyunDownloadMediaInfo outMediaInfo)
    {
        downloadSet.put(outMediaInfo.getVideoItemId() + "", outMediaInfo);
        mAdapter.setData(mList, downloadSet);
    }

    @Override
    public void addListener()
    {
        setListeners();
    }

    @Override
    public void initData()
    {
        loadSectionList(mPercnetBean);
    }

    /**
     * Writes the state into the arguments too, so a recreated fragment keeps it; it expects
     * arguments to exist, as the six-argument constructor sets them.
     */
    public void setJoinState(int state)
    {
        mJoinState = state;
        getArguments().putInt("joinState", state);
    }

    /**
     * Sends courseId and userId; on a non-empty answer the response list becomes mList, each
     * section gets a 1-based index, and its play percentage is copied from any watch record whose
     * video id equals the section id, the last match winning. For sections with ids 7 and 9 and
     * one record with video id 9 at 40 percent, the second section gets index 2 and percentage 40,
     * and the first keeps its own. An empty or missing list leaves mList as it was and shows the
     * empty view.
     */
    public void loadSectionList(List<PercnetBean> bean)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(mCourseId));
        params.put("userId", PrefsManager.getUserId());
        HttpManager.getInstance().GetRequets(UrlPaths.getCourseLiveBroadcastList, this, params, new JsonCallback<LzyResponse<List<CourseLiveSectionBean>>>()
        {
            @Override
            public void onSuccess(Response<LzyResponse<List<CourseLiveSectionBean>>> response)
            {
                if (response.body().data != null && response.body().data.size() != 0)
                {
                    empty_view.setVisibility(View.GONE);
                    if (mList.size() != 0)
                    {
                        mList.clear();
                    }
                    // The old list was emptied first, and from here on mList is the response's own
                    // list.
                    mList = response.body().data;
                    for (int i = 0; i < mList.size(); i++)
                    {
                        mList.get(i).setIndex(i + 1);
                        if (bean != null && bean.size() != 0)
                        {
                            for (int k = 0; k < bean.size(); k++)
                            {
                                if (mList.get(i).getId() == bean.get(k).getVideoId())
                                {
                                    mList.get(i).setPlayper(bean.get(k).getPercent());
                                }
                            }
                        }
                    }
                    mAdapter.setData(mList, downloadSet);
                }
                else
                {
                    ToastUtils.show("此课程暂无视频");
                    empty_view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns the join state; callers treat 0 as not yet joined.
     */
    public int initViewModel()
    {
        return mJoinState;
    }

    /**
     * Installs the row tap handler and the download tap handler on the adapter, which must already
     * exist, so this runs after initView.
     */
    private void setListeners()
    {
        mAdapter.setOnItemClickListener(new CourseLiveDownloadAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, String videoId, int liveState)
            {
                // The int parameter named liveState is used as the index into mList to pick the
                // channel id and section id.
                if (initViewModel() == 0)
                {
                    ToastUtils.show("请先加入课程");
                }
                else
                {
                    openLiveRoom(String.valueOf(mList.get(liveState).getChannelid()),String.valueOf(mList.get(liveState).getId()));
                }
            }
        });

        mAdapter.setOnLiveEventListener(new CourseLiveDownloadAdapter.OnLiveEventListener()
        {
            @Override
            public void onLiveEvent(CircleProgressBar progressBar, String id, int position, String liveState, String startTime)
            {
                // Nothing happens until all permissions are granted; then joining is checked, then
                // the section's live state.
                if (mPermissionHelper.requestAllPermissions("示例学苑"))
                {
                    if (initViewModel() == 0)
                    {
                        ToastUtils.show("请先加入课程后下载");
                    }
                    else
                    {
                        // Only sections whose state is the string "4" can be downloaded; other
                        // states are ignored without a message.
                        if (liveState.equals("4"))
                        {
                            mClickPosition = position;
                            // Taps less than 1000 ms after the previous allowed one are dropped,
                            // so a quick double tap does not send two auth requests.
                            if (AppUtil.isClickAllowed(1000))
                            {
                                // The row id is looked up in downloadSet, which uses video item
                                // ids as keys, to find an existing record.
                                AliyunDownloadMediaInfo outMediaInfo = downloadSet.get(id);
                                if (outMediaInfo != null)
                                {
                                    AliyunDownloadMediaInfo.Status status = outMediaInfo.getStatus();
                                    // Redraws with the stored record before its status is acted
                                    // on.
                                    refreshItem(outMediaInfo);
                                    // a started download that already reached 100% is treated as finished
                                    if (status == AliyunDownloadMediaInfo.Status.Start && outMediaInfo.getProgress() == 100)
                                    {
                                        outMediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                                        status = AliyunDownloadMediaInfo.Status.Complete;
                                    }
                                    // A running download is stopped (1), and a stopped one or any
                                    // other status, such as Error, is started or prepared again
                                    // (0); finished and merging files only get a toast.
                                    if (status == AliyunDownloadMediaInfo.Status.Start)
                                    {
                                        toggleDownload(outMediaInfo, 1);
                                    }
                                    else if (status == AliyunDownloadMediaInfo.Status.Stop)
                                    {
                                        toggleDownload(outMediaInfo, 0);
                                    }
                                    else if (status == AliyunDownloadMediaInfo.Status.Complete)
                                    {
                                        ToastUtils.show("视频已经下载完成");
                                    }
                                    else if (status == AliyunDownloadMediaInfo.Status.File)
                                    {
                                        ToastUtils.show("视频文件正在合成");
                                    }
                                    else
                                    {
                                        toggleDownload(outMediaInfo, 0);
                                    }
                                }
                                else
                                {
                                    // With no record yet, the server is told of the download, the
                                    // row's ring is set to loading at 0, and a play auth is
                                    // fetched to prepare the first download.
                                    updateKcUserVideoIsdownload(PrefsManager.getUserId(), String.valueOf(mList.get(mClickPosition).getId()), String.valueOf(mCourseId));
                                    progressBar.setStatus(CircleProgressBar.ProgressStatus.Loading);
                                    progressBar.setProgress(0);
                                    requestPlayAuth();
                                }
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * mClickPosition is read when the request is sent, not when the response arrives. The position
     * argument passed to prepareDownload is that position + 1, matching the 1-based index set in
     * loadSectionList. For example, position 0 gives 1.
     */
    private void requestPlayAuth()
    {
        final int position = mClickPosition;
        HashMap<String, String> params = new HashMap<>();
        // The auth request uses the section's video id, while the preparation below passes the
        // section's own id as the item id.
        params.put("videoId", mList.get(mClickPosition).getVideoId());
        HttpManager.getInstance().PostRequets(UrlPaths.getVideoPlayAuth, this, params, new JsonCallback<LzyResponse<VideoPlayAuthBean>>()
        {
            @Override
            public void onSuccess(Response<LzyResponse<VideoPlayAuthBean>> response)
            {
                if (response.body().data != null)
                {
                    VideoPlayAuthBean playAuthBean = response.body().data;
                    VidAuth vidAuth = new VidAuth();
                    vidAuth.setVid("");
                    vidAuth.setPlayAuth("");
                    vidAuth.setVid(playAuthBean.getAliyunVideoId());
                    vidAuth.setPlayAuth(playAuthBean.getPlayAuth());
                    if (mDownloadManager != null)
                    {
                        // The constant "2" and the empty string are passed unchanged each time;
                        // the last argument is the 1-based position.
                        mDownloadManager.prepareDownload(vidAuth, mCourseId, mCourseName, mList.get(position).getId(), mList.get(position).getName(), PrefsManager.getUserId(), details.getSpeakerName(), mLiveTitle, "2", "", position + 1);
                    }
                }
            }
        });
    }

    /**
     * intValue 1 stops the download and 0 starts it; a fresh play auth is requested before either,
     * and the record gets that auth and its own quality. Records that already have track info
     * start directly, and those without are prepared by quality. Unlike requestPlayAuth, this
     * reads mClickPosition when the response arrives.
     */
    private void toggleDownload(AliyunDownloadMediaInfo info, int intValue)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("videoId", mList.get(mClickPosition).getVideoId());
        HttpManager.getInstance().PostRequets(UrlPaths.getVideoPlayAuth, this, params, new JsonCallback<LzyResponse<VideoPlayAuthBean>>()
        {
            @Override
            public void onSuccess(Response<LzyResponse<VideoPlayAuthBean>> response)
            {
                if (response.body().data != null)
                {
                    VideoPlayAuthBean playAuthBean = response.body().data;
                    VidAuth vidAuth = new VidAuth();
                    vidAuth.setVid("");
                    vidAuth.setPlayAuth("");
                    vidAuth.setVid(playAuthBean.getAliyunVideoId());
                    vidAuth.setPlayAuth(playAuthBean.getPlayAuth());
                    vidAuth.setQuality(info.getQuality(), false);
                    info.setmVidAuth(vidAuth);
                    if (info.getTrackInfo() != null)
                    {
                        if (intValue == 1)
                        {
                            mDownloadManager.stopDownload(info);
                        }
                        else
                        {
                            mDownloadManager.startDownload(info);
                        }
                    }
                    else
                    {
                        if (intValue == 1)
                        {
                            mDownloadManager.stopDownload(info);
                        }
                        else
                        {
                            // Reached only when intValue is not 1, so the quality argument here is
                            // 0 for every call made by the click handler.
                            mDownloadManager.prepareDownloadByQuality(info, intValue, vidAuth, mCourseId, mCourseName, mList.get(mClickPosition).getId(), mList.get(mClickPosition).getName(), PrefsManager.getUserId(), details.getSpeakerName(), mLiveTitle, "2");
                        }
                    }
                }
            }
        });
    }

    /**
     * Used after a network error. The section id and name come from the section matching the
     * failed item, and the auth is looked up by the failed item's video item id.
     */
    private void prepareDownloadWithAuth(final AliyunDownloadMediaInfo info)
    {
        ClassInfoUtil.requestVideoPlayAuth(getActivity(), info.getVideoItemId(), new JsonCallback<LzyResponse<VideoPlayAuthBean>>()
        {
            @Override
            public void onSuccess(Response<LzyResponse<VideoPlayAuthBean>> response)
            {
                if (response.body().data != null)
                {
                    VideoPlayAuthBean playAuthBean = response.body().data;
                    VidAuth vidAuth = new VidAuth();
                    vidAuth.setVid("");
                    vidAuth.setPlayAuth("");
                    // Of the three auth builders in this class, only this one sets the region.
                    vidAuth.setRegion(PlayParameter.PLAY_PARAM_REGION);
                    vidAuth.setVid(playAuthBean.getAliyunVideoId());
                    vidAuth.setPlayAuth(playAuthBean.getPlayAuth());
                    CourseLiveSectionBean section = findSection(info);
                    // Prepares again with quality argument 0 and the section that findSection
                    // resolves for the failed item.
                    mDownloadManager.prepareDownloadByQuality(info, 0, vidAuth, mCourseId, mCourseName, section.getId(), section.getName(), PrefsManager.getUserId(), details.getSpeakerName(), mLiveTitle, "2");

                }
                else
                {
                    ToastUtils.show("" + response.body().message);
                }
            }

            @Override
            public void onError(Response<LzyResponse<VideoPlayAuthBean>> response)
            {
                // Failures go to the base class with false as the first argument.
                CourseLiveDetailsFragment.this.handleError(false, response);
            }
        });
    }

    /**
     * Compares each section id with the record's video item id as strings; for item id 12 and
     * sections 10 and 12 it returns the second. With no match it falls back to the last tapped
     * section, which expects mList to hold that position.
     */
    private CourseLiveSectionBean findSection(AliyunDownloadMediaInfo info)
    {
        for (CourseLiveSectionBean section : mList)
        {
            if (String.valueOf(section.getId()).equals(info.getVideoItemId() + ""))
            {
                return section;
            }
        }
        return mList.get(mClickPosition);
    }

    /**
     * Replaced by a new copy on each onPrepared event; only its first element is started.
     */
    public List<AliyunDownloadMediaInfo> mPendingDownloadInfo;

    /**
     * Expects a non-empty list: only element 0 is started, and the other prepared items are kept
     * here without being started.
     */
    private void startFirstDownload(List<AliyunDownloadMediaInfo> infos)
    {
        mPendingDownloadInfo = new ArrayList<>();
        mPendingDownloadInfo.addAll(infos);
        if (mDownloadManager != null && mPendingDownloadInfo != null)
        {
            AliyunDownloadMediaInfo info = mPendingDownloadInfo.get(0);
            mDownloadManager.startDownload(info);
        }
    }

    /**
     * Reads the stored records, wraps each one into allInfos in reverse order, and puts the
     * current user's records into downloadSet, a later record for the same item replacing an
     * earlier one. The list is not redrawn here; the next setData call shows these records. The
     * listener is registered only after this, so download events are not handled before the stored
     * records are in place.
     */
    private void restoreDownloads(final CourseLiveDetailsFragment fragment)
    {
        mDownloadDataProvider.restoreMediaInfo(new DownloadDataProvider.OnRestoreListener()
        {
            @Override
            public void onSuccess(List<AliyunDownloadMediaInfo> array)
            {
                for (int i = 0; i < array.size(); i++)
                {
                    AlivcDownloadMediaInfo mediaInfo = new AlivcDownloadMediaInfo();
                    mediaInfo.setAliyunDownloadMediaInfo(array.get(i));
                    // Inserting at index 0 reverses the stored order: for records A, B, C the list
                    // becomes C, B, A.
                    allInfos.add(0, mediaInfo);
                    // Only records that belong to the current user are shown in the list.
                    if (PrefsManager.getUserId().equals(array.get(i).getUserId()))
                    {
                        mAliyunDownloadMediaInfoList.add(array.get(i));
                    }
                }
                if (mAliyunDownloadMediaInfoList.size() != 0)
                {
                    for (AliyunDownloadMediaInfo info : mAliyunDownloadMediaInfoList)
                    {
                        downloadSet.put(info.getVideoItemId() + "", info);
                    }
                }
                mDownloadManager.setDownloadInfoListener(new DownloadListener(fragment));
            }
        });
    }

    /**
     * Receives every restored record wrapped for the download view, for every user, in reverse
     * order.
     */
    public ArrayList<AlivcDownloadMediaInfo> allInfos = new ArrayList<>();

    /**
     * 打开直播详情页面
     */
    public void openLiveRoom(String channelId,String liveId)
    {
        // Opens the class screen with the channel id and live id; "0" and 1 are passed unchanged
        // each time.
        new ClassStartUtil().startClass(getActivity(), channelId, "0", liveId, 1);
        // After the new screen is started, any PolyvCloudClassHomeActivity still held in its
        // static instance field is finished.
        if (PolyvCloudClassHomeActivity.instance != null)
        {
            PolyvCloudClassHomeActivity.instance.finish();
        }
    }

}
