/*
 * Lists study records by day in a RecyclerView. A StudyingAdapter reads a list owned by the
 * activity, which is filled from the LiveData that StudyMoreVM returns. Each non-null emission
 * replaces the list contents and hands the same list back to the adapter; null emissions are
 * ignored. The view id comes from com.project.base.R, while the layouts come from
 * com.project.jifu.R.
 */
package com.project.jifu.activity;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.project.base.R;
import com.project.base.base.BaseActivity;
import com.project.jifu.adapter.StudyingAdapter;
import com.project.jifu.bean.StudyingBean;
import com.project.jifu.model.StudyMoreVM;

import java.util.ArrayList;
import java.util.List;

public class StudyingMoreActivity extends BaseActivity<StudyMoreVM> {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public StudyingAdapter adapter;
    /**
     * The adapter receives this list by reference, and the observer refills it in place.
     */
    public List<StudyingBean.Days> studyingDays = new ArrayList<>();

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.project.jifu.R.layout.activity_studying_more;
    }

    @Override
    public void initView() {
        setTitleText("学习记录");

    }

    @Override
    public void initData() {
        adapter = new StudyingAdapter(com.project.jifu.R.layout.item_text, studyingDays);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // With this activity as the lifecycle owner, updates stop arriving once the activity is
        // destroyed.
        viewModel.getStudyMoreData(this).observe(this, new Observer<StudyingBean>() {
            @Override
            public void onChanged(StudyingBean mainBean) {
                if(mainBean != null){
                    if(studyingDays.size() != 0){
                        studyingDays.clear();
                    }
                    // getDaysList must not return null, or addAll throws a NullPointerException.
                    studyingDays.addAll(mainBean.getDaysList());
                    adapter.setList(studyingDays);
                }
            }
        });
    }

    @Override
    public void initListener() {

    }
}
