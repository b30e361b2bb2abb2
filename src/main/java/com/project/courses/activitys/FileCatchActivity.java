/*
 * Lists the files in one course's download folder together with their download state, and lets the
 * user select and delete them in edit mode. initView builds the folder path from the intent's
 * "name" extra and creates the adapter. loadFiles refills the shared fileBeans list from the
 * folder, both at start and on every download broadcast. Selection callbacks from the adapter
 * update EditableActivity's edit bar, and that bar's actions are passed back to the adapter.
 */
package com.project.courses.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.project.base.activity.EditableActivity;
import com.project.base.adapter.EditableAdapter;
import com.project.base.constants.ALYConstants;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.adapter.FileCatchAdapter;
import com.project.courses.bean.FileCatchBean;
import com.project.courses.utils.MyFileDownLoadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 一门课程已下载的文件：MyFileDownLoadUtil 把课件存到 DOWNLOAD_DIR/课程名/ 下，
 * 这里列出该目录的文件及其下载状态，可管理删除
 */
public class FileCatchActivity extends EditableActivity {

    @BindView(R2.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R2.id.ll_recycler)
    public LinearLayout ll_recycler;

    /**
     * Folder whose entries loadFiles lists; the adapter is given the same path.
     */
    public String downloadDir;
    public FileCatchAdapter adapter;
    /**
     * The same list object is passed to the adapter and refilled in place by loadFiles.
     */
    public List<FileCatchBean> fileBeans = new ArrayList<>();
    /**
     * Registered in initListener and unregistered in onDestroy.
     */
    public MyFileDownLoadUtil.FileDownloadReceiver receiver;

    @Override
    public int getLayoutId() {
        return R.layout.course_activity_file_catch;
    }

    @Override
    public void initView() {
        String name = getIntent().getStringExtra("name");
        // For a name of "Math", the path is DOWNLOAD_DIR + separator + "Math".
        downloadDir = ALYConstants.DOWNLOAD_DIR + File.separator + name;
        setTitleText(name);
        setRightButton("管理", manageClickListener);

        // loadFiles uses adapter and ll_recycler, so this setup has to run before initData.
        adapter = new FileCatchAdapter(this, fileBeans, downloadDir);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadFiles();
    }

    @Override
    public void initListener() {
        // The adapter reports selection changes here, and each callback updates the matching state
        // of the edit bar.
        adapter.setOnEventListener(new EditableAdapter.SelectionListener() {
            @Override
            public void onSelectedCountChanged(int count) {
                setDeleteCount(count);
            }

            @Override
            public void onAllSelected() {
                markAllSelected();
            }

            @Override
            public void onNotAllSelected() {
                resetSelection();
            }

            @Override
            public void onDeleteAll() {
                exitEditMode();
            }
        });
        // 下载中的文件随广播刷新状态
        receiver = new MyFileDownLoadUtil.FileDownloadReceiver() {
            @Override
            public void handleIntent(Context context, Intent intent) {
                // Each broadcast rebuilds the whole list from the folder instead of updating one
                // row.
                loadFiles();
            }
        };
        receiver.register(this);
    }

    /**
     * One row per downloaded file of the folder, the state taken from the task this run started (a
     * file with no task was downloaded before, so it is complete). A download in progress writes
     * FileDownloader's ".temp" part: it is shown under the name it will have while its task runs.
     */
    private void loadFiles() {
        // The list is cleared first, so repeated broadcasts do not add the same file twice.
        fileBeans.clear();
        // File.list() returns null when the folder does not exist or cannot be read; the list then
        // stays empty and the container is hidden.
        String[] names = new File(downloadDir).list();
        if (names != null) {
            // Sorting by String order keeps row order stable between reloads, because list()
            // itself returns names in no fixed order.
            Arrays.sort(names);
            for (String fileName : names) {
                boolean part = fileName.endsWith(".temp");
                // For example, "b.pdf.temp" becomes "b.pdf", the name used to look up its task and
                // to show the row.
                String name = part ? fileName.substring(0, fileName.length() - ".temp".length()) : fileName;
                BaseDownloadTask task = MyFileDownLoadUtil.downloadTasks.get(name);
                // a part left by no running task, or beside its finished file, has no row of its own
                if (part && (task == null || new File(downloadDir, name).exists())) continue;
                if (task == null) {
                    fileBeans.add(new FileCatchBean(name, FileDownloadStatus.completed, 100));
                } else {
                    int total = task.getSmallFileTotalBytes();
                    // The 100L makes the product a long, so large byte counts cannot overflow an
                    // int. For example, 512 of 2048 bytes gives 51200 / 2048 = 25. A total of 0
                    // (size not yet known) gives 0 instead of dividing by zero.
                    int percent = total > 0 ? (int) (task.getSmallFileSoFarBytes() * 100L / total) : 0;
                    fileBeans.add(new FileCatchBean(name, task.getStatus(), percent));
                }
            }
        }
        // The container is hidden when no row remains, whether the folder was missing, empty or
        // held only skipped parts.
        ll_recycler.setVisibility(fileBeans.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.setList(fileBeans);
    }

    @Override
    public void enterEditMode() {
        super.enterEditMode();
        adapter.setEditMode(true);
    }

    @Override
    public void exitEditMode() {
        super.exitEditMode();
        adapter.setEditMode(false);
    }

    @Override
    public void selectAll() {
        super.selectAll();
        adapter.selectAll();
    }

    @Override
    public void unselectAll() {
        super.unselectAll();
        adapter.cancelSelectAll();
    }

    @Override
    public void deleteSelected() {
        // After deletion the selection count is reset to 0, and the list is hidden when the
        // adapter has no rows left.
        adapter.deleteSelected();
        setDeleteCount(0);
        if (adapter.getItemCount() == 0) {
            ll_recycler.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initListener, so broadcasts stop reaching a
        // destroyed activity.
        receiver.unregister(this);
    }
}
