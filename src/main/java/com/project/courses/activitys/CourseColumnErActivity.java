/*
 * Runs the column screen one level lower, with the same strip, paging and callbacks. Columns and
 * courses come from ColumnErPresenter, using the id and type passed as String extras.
 */
package com.project.courses.activitys;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.courses.presenter.ColumnErPresenter;
import view.CourseColumnView;

/**
 * 二级栏目：上方是它的三级栏目，选中一个后列出其中的课程。
 * Started with "courseColumnEr" (the column id as a String), "columnType" (String) and "name".
 */
@Route(path = "/courses/activitys/CourseColumnErActivity")
public class CourseColumnErActivity extends CourseColumnActivity implements CourseColumnView {
    public ColumnErPresenter erPresenter;

    @Override
    public void initView() {
        // super.initView runs first to set the title, the refresh views and its own presenter; the
        // column id and type it read are then overwritten.
        super.initView();
        columnId = getIntent().getStringExtra("courseColumnEr");
        columnType = getIntent().getStringExtra("columnType");
        erPresenter = new ColumnErPresenter<>(this);
    }

    @Override
    public void loadColumns() {
        erPresenter.loadColumn(columnId, columnType);
    }

    @Override
    public void loadCourses() {
        // The level argument is 2 for the whole column and 3 once a sub-column is selected, one
        // level deeper than the parent screen's 1 and 2.
        erPresenter.loadColumnCourse(columnId, String.valueOf(selectedId), selectedId == 0 ? 2 : 3, page, columnType, "");
    }
}
