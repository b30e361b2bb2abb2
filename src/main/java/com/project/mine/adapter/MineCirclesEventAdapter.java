/*
 * Lists the user's own events through an EditableAdapter that switches between browsing and an
 * edit mode with per-item selection. Selection is keyed by each item's id turned into a string.
 * onBindViewHolder shows a check mark in edit mode and routes taps either to toggleSelected and
 * the selection listener, or to itemClickListener. selectAll, cancelSelectAll and deleteSelected
 * change the selected set and report the count through selectionListener. deleteSelected sends one
 * delete request per selected item, each item leaves the list only when its own request succeeds,
 * and emptyListener is told when a success leaves the list empty.
 */
package com.project.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.project.base.adapter.EditableAdapter;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.GlideUtils;
import com.project.base.utils.ToastUtils;
import com.project.mine.R;
import com.project.mine.bean.MineBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我发布的活动
 */

public class MineCirclesEventAdapter extends EditableAdapter<MineCirclesEventAdapter.ItemViewHolder> {
    public Context context;
    public List<MineBean> items;

    public void setList(List<MineBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each row its own type, so a holder is only
        // reused for the same position; onCreateViewHolder ignores the type and inflates the same
        // layout for all of them.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, not the item id, so after a removal the same id refers to a
        // different item.
        return position;
    }


    public MineCirclesEventAdapter(Context context, List<MineBean> items) {
        this.context = context;
        this.items = items;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView checkView;
        public TextView timeView;
        public ImageView imageView;

        public ItemViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.tv_name);
            checkView = (ImageView) v.findViewById(R.id.icon_edit);
            timeView = (TextView) v.findViewById(R.id.tv_time);
            imageView = (ImageView) v.findViewById(R.id.iv_img);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.mine_personal_item_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only the first comma-separated picture is shown; for example "a.jpg,b.jpg" loads a.jpg.
        // When the field is null the image view keeps whatever it showed before.
        if(items.get(position).getQzHdDescPic()!=null) {
            List<String> list = Arrays.asList(items.get(position).getQzHdDescPic().split(","));
            GlideUtils.getInstance().loadCroppedRoundImage(context, list.get(0), ((ItemViewHolder) holder).imageView, 5, R.color.color_f5);
        }
        ((ItemViewHolder) holder).titleView.setText(items.get(position).getTitle());
        ((ItemViewHolder) holder).timeView.setText("活动时间:" + items.get(position).getBeginTime());
        // In edit mode the check view's activated state mirrors whether this item's id string is
        // in the selected set.
        if (isEditMode()) {
            ((ItemViewHolder) holder).checkView.setVisibility(View.VISIBLE);
            ((ItemViewHolder) holder).checkView.setActivated(isSelected(String.valueOf(items.get(position).getId())));
        } else {
            ((ItemViewHolder) holder).checkView.setVisibility(View.GONE);
        }
        // The click listener is attached only if selectionListener is already set at bind time, so
        // without it rows ignore taps, even in browse mode.
        if (selectionListener != null) {
            ((ItemViewHolder) holder).itemView.setOnClickListener((view) -> {
                if (isEditMode()) {
                    toggleSelected(String.valueOf(items.get(position).getId()));
                    // The count is reported right after toggling so the host can update its
                    // selection counter.
                    selectionListener.onSelectedCountChanged(getSelectedCount());
                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, ((ItemViewHolder) holder).itemView);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void checkSelectAll() {
        if (selectionListener != null) {
            // Being all-selected is judged by count alone: with 3 items, 3 selected ids call
            // onAllSelected and 2 call onNotAllSelected.
            if (getSelectedCount() == items.size()) {
                selectionListener.onAllSelected();
            } else {
                selectionListener.onNotAllSelected();
            }
        }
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
        // Every current item's id is added, so with distinct ids the reported count equals
        // items.size().
        for (int i = 0; i < items.size(); i++) {
            addSelected(String.valueOf(items.get(i).getId()));
        }
        if (selectionListener != null) {
            selectionListener.onSelectedCountChanged(getSelectedCount());
        }
        notifyDataSetChanged();
    }

    @Override
    public void deleteSelected() {
        // The ids are read once before the loop and then matched against every item.
        List<String> ids = getSelectedIds();
        for (String string : ids) {
            // deleteEvent only sends a request; removal happens later in its success callback, so
            // items keeps all rows while this loop runs and the index i stays valid.
            for (int i = 0; i < items.size(); i++) {
                if (string.equals(String.valueOf(items.get(i).getId()))) {
                    deleteEvent(items.get(i).getId(), i);
                }
            }
        }
        // The selection is cleared at once, whether or not the requests later succeed.
        clearSelected();
        // This check runs before any request returns, so items still includes the rows being
        // deleted. The empty state after those deletions is reported through emptyListener inside
        // deleteEvent.
        if (items.size() == 0) {
            if (selectionListener != null) {
                selectionListener.onDeleteAll();
            }
        }
        notifyDataSetChanged();
    }

    public interface OnEmptyListener {
        void onEmpty();
    }

    /**
     * Called from deleteEvent's success callback once the last item has been removed.
     */
    public OnEmptyListener emptyListener;

    public void setOnEmptyListener(OnEmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int i, View items);
    }

    /**
     * Used only for taps outside edit mode, and only on rows that got a click listener, which
     * needs selectionListener to be set.
     */
    public MineCirclesEventAdapter.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(MineCirclesEventAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    //删除圈子 活动
    private void deleteEvent(int id, int position) {
        // Type 1 sends the item id under "id", type 2 sends cyid instead, and any other type sends
        // an empty JSON object apart from the type check.
        Map<String, String> params = new HashMap<String, String>();
        if (items.get(position).getType() == 1) {
            params.put("type", String.valueOf(items.get(position).getType()));
            params.put("id", String.valueOf(id));
        } else if (items.get(position).getType() == 2) {
            params.put("type", String.valueOf(items.get(position).getType()));
            params.put("cyid", String.valueOf(items.get(position).getCyid()));
        }
        JSONObject jsonObject = new JSONObject(params);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.deletePersonalHd, this, jsonObject.toString(), new JsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
                // The item is found by id in the current list rather than by the passed position,
                // because earlier successful deletions may already have shifted the indices.
                for (int i = 0; i < items.size(); i++) {
                    if (TextUtils.equals(items.get(i).getId() + "", id + "")) {
                        items.remove(i);
                        break;
                    }
                }
                ToastUtils.show("删除成功");

                // While items remain the list is refreshed; when the last item goes, only
                // emptyListener is called and no notifyDataSetChanged is made here.
                if (items.size() > 0) {
                    notifyDataSetChanged();
                } else {
                    if (emptyListener != null) {
                        emptyListener.onEmpty();
                    }
                }
            }

        });
    }
}
