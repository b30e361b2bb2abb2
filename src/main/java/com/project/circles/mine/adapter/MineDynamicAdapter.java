/*
 * Shows the current user's own posts, one list row per CircleDataBean. convert fills a row with
 * the author's name and avatar or an anonymous label and avatar, the text, a formatted time,
 * praise and comment counts, and a praise icon. A post's comma-separated picture string becomes a
 * nested three-column image grid. Each branch sets the grid's visibility, so a recycled row never
 * keeps another post's images. Delete clicks are only registered here and are handled by whoever
 * sets the base adapter's child-click listener.
 */
package com.project.circles.mine.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.adapter.CircleItemImgAdapter;
import com.project.base.utils.DataUtils;
import com.project.base.utils.GlideUtils;
import com.project.circles.R;
import com.project.circles.bean.CircleDataBean;

import java.util.Arrays;
import java.util.List;

public class MineDynamicAdapter extends BaseQuickAdapter<CircleDataBean, BaseViewHolder> {
    /**
     * Starts as the same list object given to the constructor; setList reassigns it.
     */
    public List<CircleDataBean> list;

    public MineDynamicAdapter(int layoutResId, @Nullable List<CircleDataBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(BaseViewHolder helper, CircleDataBean item) {
        ImageView ivImg = helper.itemView.findViewById(R.id.iv_img);
        ImageView ivPrise = helper.itemView.findViewById(R.id.iv_prise);
        TextView ivAttention = helper.itemView.findViewById(R.id.tv_attention);
        // The follow button is hidden on every row of this list.
        ivAttention.setVisibility(View.GONE);
        // Delete taps go to the base adapter's item-child click listener rather than being handled
        // in this class.
        helper.addOnClickListener(R.id.iv_delete);
        //匿名显示
        if (item.getCryptonym() == 0) {
            // A cryptonym of 0 shows the real nickname, and any other value shows the anonymous
            // label and avatar.
            helper.setText(R.id.tv_people_name, "" + item.getNickname());
            // With a null head image the loader gets null, so the row shows only the placeholder
            // colour.
            if (item.getHeadimg() != null) {
                // The cast requires the adapter's context to be an Activity; any other context
                // throws ClassCastException.
                GlideUtils.getInstance().loadImageWithPlaceholder((Activity) mContext, item.getHeadimg(), ivImg, R.color.color_f5);
            } else {
                GlideUtils.getInstance().loadImageWithPlaceholder((Activity) mContext, null, ivImg, R.color.color_f5);
            }
        } else {
            helper.setText(R.id.tv_people_name, "匿名发布");
            GlideUtils.getInstance().loadResourceImageWithPlaceholder((Activity) mContext, R.drawable.icon_header_anonym, ivImg, R.color.color_f5);

        }
        helper.setText(R.id.tv_comment, item.getDtHtDesc());
        helper.setText(R.id.tv_time, DataUtils.formatTime(item.getCreateTime()));
        helper.setText(R.id.tv_praise_count, "" + item.getThumbCount());
        helper.setText(R.id.tv_comment_count, "" + item.getPlCount());
        // Only an actionType of 1 shows the praised icon, and every other value shows the
        // unpraised one.
        if (item.getActionType() == 1) {
            ivPrise.setImageResource(R.mipmap.icon_prise);
        } else {
            ivPrise.setImageResource(R.mipmap.icon_unprise);
        }
        RecyclerView recyclerView = helper.itemView.findViewById(R.id.rv_grid_img);
        // Both a null and an empty picture string hide the grid.
        if (item.getDtHtPic() != null) {
            if (!item.getDtHtPic().equals("")) {
                recyclerView.setVisibility(View.VISIBLE);
                // For "a.jpg,b.jpg" this gives two grid cells, and String.split drops a trailing
                // empty entry such as the one after "a.jpg,".
                String[] split = item.getDtHtPic().split(",");
                List<String> picList = Arrays.asList(split);
                CircleItemImgAdapter circleItemImgAdapter = new CircleItemImgAdapter(R.layout.item_circle_childimg, picList);
                // A new layout manager and child adapter are attached on every bind, so a recycled
                // grid never shows the previous post's pictures.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(circleItemImgAdapter);
                // Without nested scrolling or focus, the inner grid does not take scroll gestures
                // or focus from the outer list.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setFocusableInTouchMode(false);
                recyclerView.setFocusable(false);
                // Touches in the grid are passed to the row's own view, so tapping a picture acts
                // like tapping the row. The row's return value decides whether the grid still sees
                // the event.
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return helper.itemView.onTouchEvent(event);
                    }
                });
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the list in the public field and then redraws every row.
     */
    public void setList(List<CircleDataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
