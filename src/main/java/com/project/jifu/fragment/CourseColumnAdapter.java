/*
 * Binds each row of the right-hand list on the course categories screen. It sets the column name,
 * routes a tap on that name, and fills a tag flow with the column's children, each of which opens
 * its child column when tapped. Column types 100 and 101 open CourseEventActivity and
 * TeacherListActivity directly. Every other column and every child is passed to the owning
 * NewCourseFragment's navigation methods.
 */
package com.project.jifu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.bean.NewCourseBeanItem;
import com.project.base.utils.AppUtil;
import com.project.jifu.R;
import com.project.jifu.activity.CourseEventActivity;
import com.project.jifu.activity.TeacherListActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.zhy.view.flowlayout.TagAdapter;

public class CourseColumnAdapter extends BaseQuickAdapter<NewCourseBeanItem, BaseViewHolder> {
    /**
     * The owning fragment supplies navigateToColumn, navigateToColumnChild and the layout inflater
     * for the tags.
     */
    public final NewCourseFragment fragment;

    public CourseColumnAdapter(NewCourseFragment fragment, int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewCourseBeanItem item) {
        helper.setText(R.id.tv_item_name, item.getColumnName());

        helper.getView(R.id.tv_item_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does something only when AppUtil.isClickAllowed(1000) returns true;
                // otherwise it is dropped.
                if (AppUtil.isClickAllowed(1000)) {
                    // Type 100 opens CourseEventActivity and type 101 opens TeacherListActivity.
                    // Any other type, for example 5, falls to the outer else and goes to
                    // navigateToColumn.
                    if (item.getColumnType()==100 || item.getColumnType()==101){
                        if (item.getColumnType()==100){
                            mContext.startActivity(new Intent(mContext, CourseEventActivity.class));
                        } else if (item.getColumnType()==101){
                            mContext.startActivity(new Intent(mContext, TeacherListActivity.class));
                        }
                        else {
                            fragment.navigateToColumn(item);
                        }
                    }else {
                        fragment.navigateToColumn(item);
                    }
                }
            }
        });



        TagFlowLayout tagLayout = helper.getView(R.id.flv_flowlayout);
        // The tag adapter is built on this row's child list, so a tag's position is the same as
        // its index in getChildList(), which onTagClick relies on.
        tagLayout.setAdapter(new TagAdapter<NewCourseBeanItem>(item.getChildList()) {

            @Override
            public View getView(FlowLayout parent, int position, NewCourseBeanItem bean) {
                // This local TextView named item hides the row's item only inside getView. It is
                // inflated with attachToRoot false so that TagFlowLayout adds it itself.
                TextView item = (TextView) fragment.getLayoutInflater().inflate(R.layout.item_course_classification_3,
                        tagLayout, false);
                item.setText(bean.getColumnName());
                return item;
            }
        });
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning true marks the tag tap as handled.
                fragment.navigateToColumnChild(item.getChildList().get(position));
                return true;
            }
        });

    }
}
