/*
 * Lets the user pick a document found through MediaStore and returns its path as result code 900
 * with the extra "path". initData attaches the adapter and starts a worker thread. The thread
 * queries files by extension, builds FileNameBean entries and posts them as message 1 to the
 * handler. The handler appends them on the thread that created it and either fills the list or
 * hides it.
 */
package com.project.courses.student.activity.file;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.base.base.BaseActivity;
import com.project.base.utils.AppUtil;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.student.activity.job.CourseJobActivity;
import com.project.courses.student.adapter.SelectFileAdapter;
import com.project.courses.student.bean.FileNameBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectFileListActivity extends BaseActivity {
    @BindView(R2.id.recycler)
    public RecyclerView recycler;
    public SelectFileAdapter adapter;//列表
    //文件列表
    public List<FileNameBean> fileList = new ArrayList<>();
    /**
     * Filled by getSpecificTypeOfFile on the worker thread and read back on that same thread
     * before the results are posted.
     */
    public List<String> filePaths = new ArrayList<>();

    @Override
    public void initListener() {
        /**item的点击 */
        adapter.setOnItemClickListener((adapter, view, position) -> {

            //点击列表回传结果
            Intent intent = new Intent(this, CourseJobActivity.class);
            //回传当前点击的文件路径
            intent.putExtra("path", fileList.get(position).getPath());
            // The caller receives code 900 with the tapped entry's absolute path.
            setResult(900, intent);
            finish();
        });
    }

    @Override
    public void initView() {
        setTitleText("选择文件");
    }


    @Override
    public int getLayoutId() {
        return R.layout.course_activity_select_file_list;
    }

    /***
     * 根据后缀名获得对应的文件类型
     */
    public void getSpecificTypeOfFile(Context context, String[] extension) {

        // Queries the files table of the external volume.
        Uri fileUri = MediaStore.Files.getContentUri("external");

        String[] projection = new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE};

        String selection = "";


        for (int i = 0; i < extension.length; i++) {

            if (i != 0) {
                selection = selection + " OR ";
            }
            // Builds an OR of suffix matches. For {"doc","pdf"} this gives "_data LIKE '%doc' OR
            // _data LIKE '%pdf'". Any path ending in those letters matches, and "doc" does not
            // match ".docx".
            selection = selection + MediaStore.Files.FileColumns.DATA + " LIKE '%" + extension[i] + "'";

        }



        // Rows come back sorted by modification date, oldest first.
        Cursor cursor = context.getContentResolver().query(fileUri, projection, selection, null, MediaStore.Files.FileColumns.DATE_MODIFIED);

        // A null cursor leaves filePaths empty, and the list is then hidden.
        if (cursor == null)
            return;


        // Walking from the last row back to the first yields the newest files first.
        if (cursor.moveToLast()) {

            do {

                String data = cursor.getString(0);


                filePaths.add(data);
            } while (cursor.moveToPrevious());
        }
        cursor.close();
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The message object is the list built on the worker thread.
                    fileList.addAll((List<FileNameBean>) msg.obj);
                    refreshUI(true);
                    // An empty result hides the recycler instead of showing an empty list.
                    if (fileList.size() == 0) {
                        recycler.setVisibility(View.GONE);
                    } else {
                        //直接刷新列表
                        adapter.setNewData(fileList);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /*********************************** 列表刷新查询 ********************************************/
    @Override
    public void initData() {
        adapter = new SelectFileAdapter(R.layout.course_item_file_text, fileList);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setAdapter(adapter);

        // The MediaStore query and File.length calls run off the main thread. The handler carries
        // the results back to the thread that owns the views.
        new Thread(() -> {
            String[] extension = {"doc", "pdf", "ppt", "xls", "pptx", "docx", "xlsx", "txt"};
            getSpecificTypeOfFile(this, extension);
            List<FileNameBean> found = new ArrayList<>();

            for (int i = 0; i < filePaths.size(); i++) {
                File file = new File(filePaths.get(i));
                FileNameBean fileName = new FileNameBean();
                // The id is the entry's index in filePaths, so ids follow the newest-first order.
                fileName.setId(i);
                fileName.setFileName(file.getName());
                fileName.setPath(file.getAbsolutePath());
                fileName.setSize(AppUtil.formatFileSize(file.length()));

                found.add(fileName);
            }
            Message message = new Message();
            message.what = 1;
            message.obj = found;
            handler.sendMessage(message);
        }).start();
    }
}
