/*
 * Lists homework entries. In edit mode a tap toggles the entry's isChild flag, which drives the
 * check icon's activated state, and reports the whole list to selectListener. Outside edit mode a
 * tap opens a screen through ARouter: role 0 opens the student video or file detail screen, chosen
 * by homework type, and any other role opens the teacher job screen with the course id and
 * homework id. The adapter keeps its own items reference next to the base adapter's data. The
 * constructor points both at the same list, and setItems replaces only the adapter's own reference
 * before refreshing.
 */
package com.project.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.mine.R;
import com.project.mine.bean.MineBean;

import app.session.PrefsManager;

import java.util.List;

public class MineJobTowsAdapter extends BaseQuickAdapter<MineBean.MyHomeworkListBean, BaseViewHolder> {

    public boolean editable;
    public List<MineBean.MyHomeworkListBean> items;
    public OnItemSelectListener selectListener;

    public int role;


    public MineJobTowsAdapter(int layoutResId, @Nullable List<MineBean.MyHomeworkListBean> data,int role, boolean editable) {
        super(layoutResId, data);
        if(this.items!=null&&this.items.size()!=0){
            this.items.clear();
        }
        // items refers to the same list handed to super, so the lookups by position in convert hit
        // the entry that is being bound.
        this.items = data;
        this.role=role;
        this.editable = editable;
    }

    public void setOnItemSelectListener(OnItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // As in the event list, each position gets its own view type, so a holder is only reused
        // for the same position.
        return position;
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, MineBean.MyHomeworkListBean itemObject) {
        // The adapter position is captured at bind time and used inside the click lambda, and
        // items is indexed by it rather than read through itemObject.
        int theAdapterPosition = helper.getAdapterPosition();
        ImageView icon_edit = helper.itemView.findViewById(R.id.icon_edit_two);
        String homeworkType = itemObject.getHomeworkType();
        // The index is shown starting at 1: the int addition happens before the string joins, so
        // index 0 with name "X" shows "1.X".
        helper.setText(R.id.tv_child_name, itemObject.getIndex() + 1 + "." + itemObject.getName());
        helper.setText(R.id.tv_state, itemObject.getHomeworkTypeAlias());
        if (editable) {
            icon_edit.setVisibility(View.VISIBLE);
        } else {
            icon_edit.setVisibility(View.GONE);
        }
        // The activated state follows isChild whether or not edit mode is on; the icon is hidden
        // when not editable.
        if (items.get(theAdapterPosition).isChild()) {
            icon_edit.setActivated(true);
        } else {
            icon_edit.setActivated(false);
        }
        helper.itemView.setOnClickListener((v) -> {
            if (editable) {
                if (items.get(theAdapterPosition).isChild()) {
                    items.get(theAdapterPosition).setChild(false);
                } else {
                    items.get(theAdapterPosition).setChild(true);
                }
                // Passing the same list and flag back through setItems just triggers a full
                // rebind, so the icon shows the flipped flag.
                setItems(items, editable);
                if (selectListener != null) {
                    selectListener.onItemSelect(theAdapterPosition, items);
                }
            } else {
                // Both student branches pass type "0"; openDetail itself picks the video or the
                // file screen from homeworkType.
                if (role == 0) {
                    //学生
                    if (homeworkType.equals("1-1")) { //视频
                        openDetail(itemObject, homeworkType, "0");
                    } else {
                        openDetail(itemObject, homeworkType, "0");
                    }
                } else {
                    //老师
                    ARouter.getInstance().build("/courses/teacher/activity/job/CourseTeacherJobActivity")
                            .withInt("courseId", itemObject.getCourseid())  //课程id
                            .withInt("id", itemObject.getId())
                            .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                            .navigation();

                }
            }
        });
    }


    private void openDetail(MineBean.MyHomeworkListBean homeworkBean, String homeworkType, String type) {
        // homeworkType is the receiver of equals, so it must be non-null here and in the click
        // handler.
        if (homeworkType.equals("1-1")) { //视频
            ARouter.getInstance().build("/courses/student/activity/CoursejobVideoDetailsActivity")
                    .withInt("jobId", homeworkBean.getId())
                    .withString("name", homeworkBean.getName())
                    .withString("type", type)
                    .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                    .navigation();
        } else {
            // The file screen also receives the signed-in user's icon URL and id, read from
            // PrefsManager at tap time.
            ARouter.getInstance().build("/courses/student/activity/CoursejobFileDetailsActivity")
                    .withInt("jobId", homeworkBean.getId())
                    .withString("name", homeworkBean.getName())
                    .withString("type", type)
                    .withString("url", PrefsManager.getUserIcon())
                    .withString("userId", PrefsManager.getUserId())
                    .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                    .navigation();
        }
    }


    /**
     * Replaces only this class's reference and the edit flag, then rebinds every row; the base
     * adapter's data list is not changed.
     */
    public void setItems(List<MineBean.MyHomeworkListBean> items, boolean editable) {
        this.items = items;
        this.editable = editable;
        notifyDataSetChanged();
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position, List<MineBean.MyHomeworkListBean> items);
    }
}
