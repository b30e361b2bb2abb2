/*
 * Lists the FileBean records stored in the local LitePal database, one row each, with the same
 * select and delete edit mode as the course list. initView creates the adapter once over the
 * courseItems list. Each onResume refills that list from the database and hands it to the adapter,
 * hiding the container when the list is empty. addListener wires row clicks, the select-all and
 * delete buttons and the adapter's selection callbacks.
 */
package com.project.courses.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.base.adapter.EditableAdapter;
import com.project.base.base.BaseFragment;
import com.project.base.bean.FileBean;
import com.project.base.constants.ALYConstants;
import com.project.courses.R;
import com.project.courses.R2;
import com.project.courses.activitys.FileCatchActivity;
import com.project.courses.adapter.CourseCacheAdapter;
import com.project.courses.bean.CourseDoItem0;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

public class DownLoadFileFragment extends BaseFragment {


    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.ll_recycler)
    public LinearLayout ll_recycler;


    public CourseCacheAdapter adapter;
    public List<CourseDoItem0> courseItems = new ArrayList<>();
    public List<FileBean> fileBeans = new ArrayList<>();


    @BindView(R2.id.edit_layout)
    public View edit_layout; // 编辑模式布局
    @BindView(R2.id.select_all_button)
    public TextView select_all_button;
    @BindView(R2.id.delete_count)
    public TextView delete_count;

    @BindView(R2.id.delete_button)
    public LinearLayout delete_button;
    /**
     * Host label that toggleEditMode rewrites; initView looks it up when no constructor supplied
     * it.
     */
    public TextView manageText;
    /**
     * Whether every row is selected, as last reported by the adapter or set here; the select-all
     * button reads it.
     */
    public boolean allSelected;



    public DownLoadFileFragment() {
    }

    /**
     * Used by the host to pass its manage label; the no-argument constructor leaves it for
     * initView.
     */
    public DownLoadFileFragment(TextView manageText) {
        this.manageText = manageText;
    }

    @Override
    public void initView(View view) {
        // A fragment recreated by the system gets none of the host's objects: it takes the host's
        // manage label by its id.
        if (manageText == null) {
            manageText = getActivity().findViewById(R.id.txt_operatiion);
        }
        File pathFile = new File(ALYConstants.DOWNLOAD_DIR);
        List<String> pathList = new ArrayList<>();

        if (pathFile.exists()) {
            String[] pathArray = pathFile.list();
            if (pathArray != null) {
                pathList.addAll(Arrays.asList(pathArray));
            }
        }
        // The adapter is made only here, with type 2 for file rows, over courseItems, which is
        // empty until onResume fills it; addListener, selectAll, unselectAll and toggleEditMode
        // call it without a null check, so they need this to have run first.
        adapter = new CourseCacheAdapter(getActivity(), courseItems, 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);


    }

    @Override
    public void initData() {


    }

    /**
     * Rebuilds the rows from every stored FileBean, each becoming a CourseDoItem0 with course id,
     * label, speaker, title, image, database row id and password.
     */
    private void loadFiles() {
        if (fileBeans.size() != 0) fileBeans.clear();
        if (courseItems.size() != 0) courseItems.clear();
        // findAll returns a new list, so the clear above only empties the old one.
        fileBeans = LitePal.findAll(FileBean.class);
        for (int i = 0; i < fileBeans.size(); i++) {
            CourseDoItem0 courseItem0 = new CourseDoItem0();
            courseItem0.setCourseId(fileBeans.get(i).getCourseId());
            courseItem0.setLableName(fileBeans.get(i).getLableName());
            courseItem0.setSpeakName(fileBeans.get(i).speakName);
            courseItem0.setTitle(fileBeans.get(i).courseName);
            courseItem0.setImgurl(fileBeans.get(i).courseImg);
            courseItem0.setId(fileBeans.get(i).getId());
            courseItem0.setPassword(fileBeans.get(i).password);
            courseItems.add(courseItem0);
        }
        // An empty table hides the container; otherwise it is shown again, as an earlier empty
        // load may have hidden it, and the adapter gets the refreshed list.
        if (courseItems.size() == 0) {
            ll_recycler.setVisibility(View.GONE);
        } else {
            ll_recycler.setVisibility(View.VISIBLE);
            adapter.setList(courseItems);
        }
    }



    @Override
    public boolean useContentPage() {
        return false;
    }

    @Override
    public void addListener() {
        // Type 2 clicks open the file screen with the title, the course id and the database row
        // id, the id passed as a string.
        adapter.setOnItemClickListener((position, view, type) -> {
            if (type == 2) {
                startActivity(new Intent(getActivity(), FileCatchActivity.class).putExtra("name", courseItems.get(position).getTitle()).putExtra("courseId", courseItems.get(position).getCourseId()).putExtra("id", "" + courseItems.get(position).getId()));

            }
        });
        select_all_button.setOnClickListener(v -> {
            if (allSelected) {
                unselectAll();
            } else {
                selectAll();
            }
        });

        delete_button.setOnClickListener(v -> deleteSelected());

        // onDeleteAll only turns off the adapter's edit mode; the edit layout and host label keep
        // their state.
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
                if (getAdapter(DownLoadFileFragment.this) != null) {
                    getAdapter(DownLoadFileFragment.this).setEditMode(false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_fragment_download;
    }

    /**
     * Static accessor used by the selection callback to reach this fragment's adapter.
     */
    public static CourseCacheAdapter getAdapter(DownLoadFileFragment download_LiveFragment) {
        return download_LiveFragment.adapter;
    }

    public void unselectAll() {
        allSelected = false;
        select_all_button.setText("全选");
        adapter.cancelSelectAll();
    }

    /**
     * The count is reset to 0, and the container is hidden once no row is left.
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
     * Edit mode is tracked only by the edit layout's visibility; entering it resets the count to
     * 0, the select-all label and allSelected before the adapter's edit mode is switched on.
     */
    public void toggleEditMode() {

        if (edit_layout.getVisibility() == View.VISIBLE) {
            edit_layout.setVisibility(View.GONE);
            manageText.setText("管理");

            adapter.setEditMode(false);
        } else {
            edit_layout.setVisibility(View.VISIBLE);

            manageText.setText("保存");
            select_all_button.setText("全选");
            delete_count.setText("0");
            allSelected = false;

            adapter.setEditMode(true);
        }
    }

    public void selectAll() {
        allSelected = true;
        select_all_button.setText("取消全选");
        adapter.selectAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rows are reloaded from the database each time the fragment returns to the
        // foreground.
        loadFiles();
    }
}
