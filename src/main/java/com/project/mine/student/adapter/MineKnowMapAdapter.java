/*
 * Shows MineBean knowledge-map courses in a RecyclerView, with an edit mode for selecting and
 * deleting rows. Selection is kept by the EditableAdapter base, keyed by each bean's id as a
 * string, and each change is reported to selectionListener so the screen can update its count and
 * select-all state. deleteSelected sends one delete request per selected bean, keyed by its join
 * id; each success removes that bean from beans, clears the selection and reports onDeleteAll once
 * the list is empty. Outside edit mode a row tap opens one of two details screens, chosen by
 * whether the current user is the course's speaker.
 */
package com.project.mine.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.okgo.model.Response;
import com.project.base.adapter.EditableAdapter;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.DataUtils;
import com.project.base.utils.GlideUtils;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.bean.MineBean;

import app.session.PrefsManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MineKnowMapAdapter extends EditableAdapter<MineKnowMapAdapter.ItemViewHolder> {

    /**
     * The backing list is the same object passed to the constructor or setList, and successful
     * deletions remove from it in place, so the caller's list shrinks too.
     */
    public List<MineBean> beans;
    public Context context;

    public MineKnowMapAdapter(Context context, List<MineBean> beans) {
        this.context = context;
        this.beans = beans;
    }


    @Override
    public void cancelSelectAll() {
        clearSelected();
        if (selectionListener != null) {
            selectionListener.onSelectedCountChanged(getSelectedCount());
        }
        notifyDataSetChanged();
    }

    @Override
    public void selectAll() {
        for (int i = 0; i < beans.size(); i++) {
            addSelected(String.valueOf(beans.get(i).getId()));
        }
        if (selectionListener != null) {
            selectionListener.onSelectedCountChanged(getSelectedCount());
        }
        notifyDataSetChanged();
    }

    @Override
    public void checkSelectAll() {

        if (selectionListener != null) {
            // Compares the selected count with the list size: with 3 beans, 3 selected gives
            // onAllSelected and 2 gives onNotAllSelected. Nothing is reported without a listener.
            if (getSelectedCount() == beans.size()) {
                selectionListener.onAllSelected();
            } else {
                selectionListener.onNotAllSelected();
            }
        }
    }

    @Override
    public void deleteSelected() {

        // Selection keys are bean ids, but the server deletes by join id, so each key is matched
        // back to its bean to read the join id. One request goes out per match, and beans is not
        // changed here; removal waits for each response.
        List<String> deleteIds = getSelectedIds();
        for (String deleteId : deleteIds) {
            for (int i = 0; i < beans.size(); i++) {
                if (deleteId.equals(String.valueOf(beans.get(i).getId()))) {
                    deleteKnowledgeJoin(beans.get(i).getJoinid(), i);
                }
            }
        }
    }

    /**
     * 删除已加入的知识地图
     *
     * @param id    加入记录ID
     * @param index 列表中的位置
     */
    private void deleteKnowledgeJoin(int id, int index) {
        // The join id is sent as a string under the key "id" in a JSON body.
        Object deleteIds = String.valueOf(id);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", deleteIds);
        JSONObject jsonObject = new JSONObject(params);
        // Only success is acted on; the response body is not read. Each request has its own
        // callback, so with three selected beans the list shrinks by one bean as each response
        // arrives.
        HttpManager.getInstance().postRequestUpJson(UrlPaths.deleteOwnKnowledgeJoinMap, MineKnowMapAdapter.this, jsonObject.toString(), new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                ToastUtils.show("删除成功!");
                // The bean is found again by its join id, as an earlier deletion may have moved it
                // from the index it had when the request was sent.
                beans.removeIf(bean -> bean.getJoinid() == id);
                setList(beans);
                // Clears every selection key, including those whose delete request is still
                // pending, and the listener is then told the count is zero.
                clearSelected();
                if (selectionListener != null) {
                    selectionListener.onSelectedCountChanged(getSelectedCount());
                }
                // onDeleteAll fires only when a response removes the last remaining bean.
                if (beans.size() == 0 && selectionListener != null) {
                    selectionListener.onDeleteAll();
                }
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every row inflates item_live_more regardless of viewType.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_more, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return beans != null ? beans.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // With a null image URL no load is started, so the view keeps whatever image it already
        // had.
        if (beans.get(position).getCourseImg()!= null) {
            GlideUtils.getInstance().loadImageSimple(context, beans.get(position).getCourseImg(), ((ItemViewHolder) holder).imageView);
        }

        ((ItemViewHolder) holder).nameText.setText(beans.get(position).getCourseName());
        if (beans.get(position).getLabelName() != null) {
            // Spaces in the label name become "|" separators, so "A B" is shown as "A|B".
            String labelName = beans.get(position).getLabelName().replace(" ","|" );
            ((ItemViewHolder) holder).levelText.setText(labelName);
        }

        // A null status hides the live badge. Codes "0" to "4" each pick a fixed label; any other
        // code shows the badge and leaves the label text as it was.
        String liveStatus = (String) beans.get(position).getLiveBroadcastStatusName();
        if (liveStatus != null) {
            ((ItemViewHolder) holder).liveLayout.setVisibility(View.VISIBLE);
            switch (liveStatus){
                case "0":
                    ((ItemViewHolder) holder).liveText.setText("暂无直播");
                    break;
                case "1":
                    ((ItemViewHolder) holder).liveText.setText("等待直播");
                    break;
                case "2":
                    ((ItemViewHolder) holder).liveText.setText("正在直播");
                    break;
                case "3":
                    ((ItemViewHolder) holder).liveText.setText("直播结束");
                    break;
                case "4":
                    ((ItemViewHolder) holder).liveText.setText("直播回放");
                    break;
            }
        } else {
            ((ItemViewHolder) holder).liveLayout.setVisibility(View.GONE);
        }

        ((ItemViewHolder) holder).peopleText.setVisibility(View.VISIBLE);
        ((ItemViewHolder) holder).peopleText.setText("讲师：" + beans.get(position).getNickname());

        ((ItemViewHolder) holder).timeText.setText(DataUtils.formatDate(Long.valueOf(beans.get(position).getUpdateTime())));
        ((ItemViewHolder) holder).countPeopleText.setText(beans.get(position).getClickCount() +"人学习");

        // In edit mode the icon's activated state shows whether this bean's id key is currently
        // selected.
        if (isEditMode()) {
            ((ItemViewHolder) holder).editIcon.setVisibility(View.VISIBLE);
            ((ItemViewHolder) holder).editIcon.setActivated(isSelected(String.valueOf(beans.get(position).getId())));
        } else {
            ((ItemViewHolder) holder).editIcon.setVisibility(View.GONE);
        }

        // Row taps are wired only when a listener is set; without one, rows do not respond to taps
        // in either mode.
        if (selectionListener != null) {
            ((ItemViewHolder) holder).itemView.setOnClickListener(view -> {
                if (isEditMode()) {
                    // Toggling is keyed by the bean's id string, and the new count is reported
                    // straight away.
                    toggleSelected(String.valueOf(beans.get(position).getId()));
                    selectionListener.onSelectedCountChanged(getSelectedCount());
                } else {
                    // 当前用户是主讲人时进入讲师详情页
                    if(PrefsManager.getUserId().equals(beans.get(position).getSpeakerUserId()+"")) {
                        ARouter.getInstance()
                                .build("/courses/teacher/activity/TeacherMapDetailsActivity")
                                .withInt("courseId", beans.get(position).getId())
                                .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                                .navigation();
                    }else {
                        ARouter.getInstance()
                                .build("/courses/student/activity/CourseMapDetailsActivity")
                                .withInt("courseId", beans.get(position).getId())
                                .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                                .navigation();
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so a holder is
        // reused only for the same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when a deletion shifts the rows above it.
        return position;
    }

    public void setList(List<MineBean> dataList) {
        // Replaces the list reference and redraws every row; deleteKnowledgeJoin passes the same
        // list back in after removing from it.
        beans = dataList;
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView countPeopleText;

        public TextView timeText;

        public TextView peopleText;

        public LinearLayout recyclerLayout;

        public TextView nameText;

        public ImageView imageView;

        public TextView levelText;

        public TextView liveText;

        public ImageView editIcon;

        public ImageView likeImage;

        public RelativeLayout liveLayout;

        /**
         * Looks up the row's child views once, so binding does not repeat findViewById for each
         * row.
         */
        public ItemViewHolder(final View itemView) {
            super(itemView);
            levelText = (TextView) itemView.findViewById(R.id.tv_level);
            peopleText = (TextView) itemView.findViewById(R.id.tv_people);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            countPeopleText = itemView.findViewById(R.id.tv_count_people);
            liveText = itemView.findViewById(R.id.tv_live);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            editIcon = itemView.findViewById(R.id.icon_edit);
            recyclerLayout = (LinearLayout) itemView.findViewById(R.id.ll_recycler);
            likeImage = (ImageView) itemView.findViewById(R.id.iv_like);
            liveLayout = itemView.findViewById(R.id.rl_live);
        }
    }
}
