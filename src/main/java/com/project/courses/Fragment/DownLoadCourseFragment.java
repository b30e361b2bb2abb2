/*
 * Shows the current user's downloaded course videos as one row per course, with an edit mode for
 * selecting and deleting rows. Each onResume restores the saved download records through the
 * download data provider. It keeps only the records whose user id matches the stored one,
 * collapses them into one item per course id, and builds a new list adapter over both lists. The
 * adapter's selection callbacks keep the count label, the select-all label and the allSelected
 * flag in step with the selection. toggleEditMode switches edit mode based on the edit layout's
 * visibility and rewrites the host's manage label.
 */
package com.project.courses.Fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadManager;
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.view.download.AlivcDownloadMediaInfo;
import com.aliyun.vodplayerview.view.download.DownloadDataProvider;
import com.project.base.adapter.EditableAdapter;
import com.project.base.base.BaseFragment;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.activitys.DownCourseTwoActivity;
import com.project.courses.activitys.DownLiveTwoActivity;
import com.project.courses.adapter.CourseCacheAdapter;
import com.project.courses.bean.CourseDoItem0;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownLoadCourseFragment extends BaseFragment {


    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.ll_recycler)
    public LinearLayout ll_recycler;
    public CourseCacheAdapter adapter;
    public List<CourseDoItem0> courseItems = new ArrayList<>();
    /**
     * Download records of the current user, in restored order; each adapter built here is given
     * this same list.
     */
    public List<AliyunDownloadMediaInfo> mediaInfos = new ArrayList<>();

    public DownloadDataProvider dataProvider;
    public AliyunDownloadManager downloadManager;
    @BindView(R2.id.edit_layout)
    public View edit_layout; // 编辑模式布局
    @BindView(R2.id.select_all_button)
    public TextView select_all_button;
    @BindView(R2.id.delete_count)
    public TextView delete_count;

    @BindView(R2.id.delete_button)
    public LinearLayout delete_button;
    /**
     * Label owned by the host activity; toggleEditMode rewrites its text, so it must be set before
     * that is called.
     */
    public TextView manageText;
    /**
     * Whether every row is selected, as last reported by the adapter or set here; the select-all
     * button reads it to decide between selecting and clearing.
     */
    public boolean allSelected;
    /**
     * Maps a course id to a list holding that id once per record; its key set decides which
     * courses get a row.
     */
    public Map<Integer, List<Integer>> courseIdGroups = new HashMap<>();
    /**
     * Distinct course ids in the grouping map's iteration order; buildCourseGroups clears it
     * before each fill.
     */
    public List<Integer> courseIds = new ArrayList<>();
    /**
     * Current user's records keyed by their video item id as a string.
     */
    public HashMap<String, AliyunDownloadMediaInfo> mediaInfoMap = new HashMap<>();
    /**
     * Every restored record wrapped, whatever its user, in reverse of the restored order.
     */
    public ArrayList<AlivcDownloadMediaInfo> alivcMediaInfos = new ArrayList<>();

    /**
     * Used when the system recreates the fragment; the manager, provider and label stay null until
     * initView fills them.
     */
    public DownLoadCourseFragment() {
    }

    /**
     * Used by the host so the fragment shares its download manager, data provider and manage
     * label.
     */
    public DownLoadCourseFragment(AliyunDownloadManager downloadManager, DownloadDataProvider dataProvider, TextView manageText) {
        this.dataProvider = dataProvider;
        this.downloadManager = downloadManager;
        this.manageText = manageText;
    }

    @Override
    public void initView(View view) {
        // A fragment recreated by the system gets none of the host's objects: it takes the shared
        // manager and provider and the host's manage label, as the host got them.
        if (dataProvider == null) {
            downloadManager = AliyunDownloadManager.getInstance(getActivity().getApplicationContext());
            dataProvider = DownloadDataProvider.getSingleton(getActivity().getApplicationContext());
            manageText = getActivity().findViewById(R.id.txt_operatiion);
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Reads the saved records asynchronously; all list and view work happens in onSuccess, so
     * nothing depends on the records before they arrive.
     */
    private void loadDownloadedMedia() {
        dataProvider.restoreMediaInfo(new DownloadDataProvider.OnRestoreListener() {
            @Override
            public void onSuccess(List<AliyunDownloadMediaInfo> mediaInfo) {
                // This runs on every resume, so both lists are emptied before refilling or records
                // would appear twice.
                if (alivcMediaInfos.size() != 0 || mediaInfos.size() != 0) {
                    alivcMediaInfos.clear();
                    mediaInfos.clear();
                }
                for (int i = 0; i < mediaInfo.size(); i++) {
                    AlivcDownloadMediaInfo alivcMediaInfo = new AlivcDownloadMediaInfo();
                    alivcMediaInfo.setAliyunDownloadMediaInfo(mediaInfo.get(i));
                    // Inserting at index 0 reverses the order: records A, B, C end up as C, B, A.
                    alivcMediaInfos.add(0, alivcMediaInfo);
                    // An item is kept only if its user id equals the current user's.
                    if (PrefsManager.getUserId().equals(mediaInfo.get(i).getUserId())) {
                        mediaInfos.add(mediaInfo.get(i));
                    }
                }
                // With at least one record for this user the adapter is built anew; with none the
                // list container is hidden and any earlier adapter is left attached.
                if (mediaInfos.size() != 0) {
                    buildCourseGroups();
                    for (AliyunDownloadMediaInfo itemInfo : mediaInfos) {
                        mediaInfoMap.put("" + itemInfo.getVideoItemId(), itemInfo);
                    }
                    // Type 1 makes the shared adapter show course rows; it receives both the full
                    // record list and the one-per-course items.
                    adapter = new CourseCacheAdapter(getActivity(), downloadManager, mediaInfos, courseItems, 1);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    adapter.setHasStableIds(true);
                    recyclerView.setAdapter(adapter);
                    // A new adapter is made on each load with records, so its listeners must be
                    // attached again every time.
                    setupAdapterListeners();
                } else {
                    ll_recycler.setVisibility(View.GONE);
                }
            }


        });
    }


    private void setupAdapterListeners() {



        // onDeleteAll only turns off the adapter's edit mode; the edit layout and the host label
        // keep their state.
        adapter.setOnEventListener(new EditableAdapter.SelectionListener() {
            @Override
            public void onSelectedCountChanged(int selectedCount) {
                delete_count.setText(String.valueOf(selectedCount));
            }

            @Override
            public void onAllSelected() {
                allSelected = true;
                select_all_button.setText("取消全选");
            }

            @Override
            public void onNotAllSelected() {
                allSelected = false;
                select_all_button.setText("全选");
            }

            @Override
            public void onDeleteAll() {
                if (getAdapter(DownLoadCourseFragment.this) != null) {
                    getAdapter(DownLoadCourseFragment.this).setEditMode(false);
                }
            }
        });
        // Row clicks of type 1 open a detail screen: download type "1" goes to the course screen
        // and anything else to the live screen, each given the title, the course id and the row
        // item itself.
        adapter.setOnItemClickListener((position, view, type) -> {
            if (type == 1) {
                if (courseItems.get(position).getDownType().equals("1")) {
                    startActivity(new Intent(getActivity(), DownCourseTwoActivity.class).putExtra("name", courseItems.get(position).getTitle()).putExtra("courseId", courseItems.get(position).getCourseId()).putExtra("model", courseItems.get(position)));
                } else {
                    startActivity(new Intent(getActivity(), DownLiveTwoActivity.class).putExtra("name", courseItems.get(position).getTitle()).putExtra("courseId", courseItems.get(position).getCourseId()).putExtra("model", courseItems.get(position)));
                }


            }
        });

    }

    /**
     * Turns the user's records into one CourseDoItem0 per distinct course id, built from the first
     * record of that course. Example: course ids 7, 7, 9 give groups {7: [7, 7], 9: [9]}, distinct
     * ids 7 and 9 in map order, and two items.
     */
    private void buildCourseGroups() {
        // Shows the container again, as an earlier empty load may have hidden it.
        ll_recycler.setVisibility(View.VISIBLE);
        List<CourseDoItem0> list = new ArrayList<>();
        list.clear();
        CourseDoItem0 courseDoItem = null;
        for (AliyunDownloadMediaInfo mediaInfo : mediaInfos) {
            courseDoItem = new CourseDoItem0();
            courseDoItem.setCourseId(mediaInfo.getCourseItemId());
            courseDoItem.setTitle(mediaInfo.getCourseName());
            courseDoItem.setImgurl(mediaInfo.getCoverUrl());
            courseDoItem.setSpeakName(mediaInfo.getSpeakName());
            courseDoItem.setLableName(mediaInfo.getLableName());
            courseDoItem.setDownType(mediaInfo.getDownType());
            courseDoItem.setExpend(false);
            list.add(courseDoItem);
        }
        List<Integer> courseIdList = new ArrayList<Integer>();
        for (int i = 0; i < list.size(); i++) {
            courseIdList.add(list.get(i).getCourseId());
        }

        // 按课程id分组
        for (Integer courseId : courseIdList) {
            if (courseIdGroups.containsKey(courseId)) {
                courseIdGroups.get(courseId).add(courseId);
            } else {
                List<Integer> courseIds = new ArrayList<>();
                courseIds.add(courseId);
                courseIdGroups.put(courseId, courseIds);
            }
        }
        if (courseIds.size() != 0) courseIds.clear();

        // The local courseIds declared inside this loop shadows the field, so the field is reached
        // through this.
        for (Map.Entry<Integer, List<Integer>> entry : courseIdGroups.entrySet()) {
            Integer courseId = entry.getKey();
            List<Integer> courseIds = entry.getValue();
            Log.e("MyDownloadAcMap", "genCacheInfo: " + courseId + "---" + courseIds);
            this.courseIds.add(courseId);
        }

        // Cleared in place because the same list object is handed to every adapter built here.
        if (courseItems.size() != 0) courseItems.clear();
        // 每个课程id只取第一条
        for (int i = 0; i < courseIds.size(); i++) {
            // isfirst keeps later records of the same course from adding more rows; the inner loop
            // still scans the whole list.
            boolean isfirst = true;
            for (int j = 0; j < list.size(); j++) {
                if (courseIds.get(i) == list.get(j).getCourseId() && isfirst) {
                    courseItems.add(list.get(j));
                    isfirst = false;
                }
            }
        }
    }

    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void addListener() {
        // One button toggles: it clears the selection when all rows are marked selected, and
        // selects all rows otherwise.
        select_all_button.setOnClickListener(v -> {
            if (allSelected) {
                unselectAll();
            } else {
                selectAll();
            }
        });

        delete_button.setOnClickListener(v -> deleteSelected());
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_fragment_download;
    }

    /**
     * Static accessor used by the selection callback; the result is null until a load with records
     * has built an adapter.
     */
    public static CourseCacheAdapter getAdapter(DownLoadCourseFragment download_LiveFragment) {
        return download_LiveFragment.adapter;
    }

    /**
     * The flag and label are reset even when no adapter exists yet.
     */
    public void unselectAll() {
        allSelected = false;
        select_all_button.setText("全选");
        if (adapter != null) adapter.cancelSelectAll();
    }

    /**
     * After deleting, the count is reset to 0, and the container is hidden once no row is left.
     */
    public void deleteSelected() {
        if (adapter != null) {
            adapter.deleteSelected();
        }
        delete_count.setText(String.valueOf(0));
        if (adapter != null && adapter.getItemCount() == 0) {
            ll_recycler.setVisibility(View.GONE);
        }
    }

    public View getEditLayout() {
        return edit_layout;
    }

    /**
     * After this, the label shows its cancel text, so the next press clears the selection.
     */
    public void selectAll() {
        allSelected = true;
        select_all_button.setText("取消全选");
        if (adapter != null) adapter.selectAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt from the provider each time the fragment returns to the foreground.
        loadDownloadedMedia();
    }


    /**
     * Leaving edit mode hides the layout and restores the host label. Entering it shows the layout
     * and resets the count to 0, the select-all label and allSelected before the adapter's edit
     * mode is switched on.
     */
    public void toggleEditMode() {

        if (edit_layout.getVisibility() == View.VISIBLE) {
            edit_layout.setVisibility(View.GONE);
            manageText.setText("管理");
            if (adapter != null) adapter.setEditMode(false);
        } else {
            edit_layout.setVisibility(View.VISIBLE);
            manageText.setText("保存");
            select_all_button.setText("全选");
            delete_count.setText("0");
            allSelected = false;
            if (adapter != null) adapter.setEditMode(true);
        }
    }

}
