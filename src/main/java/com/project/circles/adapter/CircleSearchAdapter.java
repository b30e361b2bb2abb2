/*
 * Binds CircleSearchBean rows in one of four card styles, chosen by the type fixed at
 * construction. Type 0 shows an image, name, label, live badge, the 讲师 line and the 人学习 count.
 * Type 1 shows a post with its author, like state and image grid. Type 2 shows a topic tag with
 * browse and post counts, and type 3 shows a title, start time and cover. Items are declared as T,
 * but each is cast to CircleSearchBean, so the list must hold only those beans; any other type
 * value binds nothing. currentUserId decides whether the more button shows on a post.
 */
package com.project.circles.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.adapter.CircleItemImgAdapter;
import com.project.base.app.MyApp;
import com.project.base.utils.DataUtils;
import com.project.base.utils.GlideUtils;
import com.project.circles.R;
import com.project.circles.bean.CircleSearchBean;

import java.util.Arrays;
import java.util.List;

public class CircleSearchAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Chooses the branch in convert; each branch looks up its own view ids, so the layout passed
     * as layoutResId has to contain them.
     */
    public int type;
    /**
     * Compared with each post's userId as a string; null matches no one, so the more button stays
     * visible.
     */
    public String currentUserId;

    public CircleSearchAdapter(int layoutResId, @Nullable List<T> data, int type, String currentUserId) {
        super(layoutResId, data);
        this.type = type;
        this.currentUserId = currentUserId;
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        CircleSearchBean bean = (CircleSearchBean) item;
        switch (type) {
            case 0:
                ImageView imageView = helper.itemView.findViewById(R.id.iv_img);
                TextView tvPeople = helper.itemView.findViewById(R.id.tv_people);
                GlideUtils.getInstance().loadImageSimple(mContext, bean.getCourseImg(), imageView);
                helper.setText(R.id.tv_name, bean.getCourseName() + "");
                helper.setText(R.id.tv_level, bean.getLabelName());
                RelativeLayout rl_live = helper.itemView.findViewById(R.id.rl_live);
                // The badge is hidden when the status name is null or the string "0"; otherwise it
                // is shown with that text.
                if (bean.getLiveBroadcastStatusName() == null || bean.getLiveBroadcastStatusName().equals("0")) {
                    rl_live.setVisibility(View.GONE);
                } else {
                    rl_live.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_live, bean.getLiveBroadcastStatusName());
                }
                helper.setText(R.id.tv_people, "讲师：" + bean.getNickname());
                tvPeople.setVisibility(View.VISIBLE);
                // updateTime goes through Long.valueOf before DataUtils formats it as a date.
                helper.setText(R.id.tv_time, DataUtils.formatDate(Long.valueOf(bean.getUpdateTime())));
                helper.setText(R.id.tv_count_people, bean.getClickCount() + "人学习");
                break;
            case 1:
                ImageView ivImg = helper.itemView.findViewById(R.id.iv_img);
                ImageView iv_prise = helper.itemView.findViewById(R.id.iv_prise);
                ImageView iv_more = helper.itemView.findViewById(R.id.iv_more);
                helper.addOnClickListener(R.id.iv_more);
                // userStatus 1 shows the author: cryptonym 0 gives the nickname and avatar, and
                // any other value gives the anonymous label and icon; any other userStatus shows
                // the deregistered label and icon.
                if (bean.getUserStatus() == 1) {
                    //匿名0 不匿名1
                    if (bean.getCryptonym() == 0) {
                        helper.setText(R.id.tv_people_name, bean.getNickname() + "");
                        // mContext is cast to Activity here, so the adapter needs an Activity
                        // context.
                        GlideUtils.getInstance().loadImageWithPlaceholder((Activity) mContext, bean.getHeadimg(), ivImg, R.color.color_f5);
                    } else {
                        helper.setText(R.id.tv_people_name, "匿名发布");
                        GlideUtils.getInstance().loadResourceImageWithPlaceholder((Activity) mContext, R.drawable.icon_header_anonym, ivImg, R.color.color_f5);
                    }
                } else {
                    helper.setText(R.id.tv_people_name, "已注销");
                    GlideUtils.getInstance().loadResourceImageWithPlaceholder((Activity) mContext, R.drawable.icon_unuser, ivImg, R.color.color_f5);
                }
                //判断是不是当前登录用户发布的动态
                if (String.valueOf(bean.getUserId()).equals(currentUserId)) {
                    iv_more.setVisibility(View.GONE);
                } else {
                    iv_more.setVisibility(View.VISIBLE);
                }
                //圈子数据绑定
                helper.setText(R.id.tv_comment, bean.getDtHtDesc());
                helper.setText(R.id.tv_time, DataUtils.formatRelativeTime(Long.valueOf(bean.getCreateTime())));
                helper.setText(R.id.tv_praise_count, bean.getThumbCount() + "");
                helper.setText(R.id.tv_comment_count, bean.getPlCount() + "");
                // actionType 1 shows the liked icon, and every other value shows the unliked one.
                if (bean.getActionType() == 1) {
                    iv_prise.setImageResource(R.mipmap.icon_prise);
                } else {
                    iv_prise.setImageResource(R.mipmap.icon_unprise);
                }
                RecyclerView rv_img = helper.itemView.findViewById(R.id.rv_grid_img);
                // The string "0" means no pictures; otherwise the comma list fills a three-column
                // grid, e.g. "a.jpg,b.jpg" gives two cells.
                if (!bean.getDtHtPic().equals("0")) {
                    rv_img.setVisibility(View.VISIBLE);
                    List<String> pics = Arrays.asList(bean.getDtHtPic().split(","));
                    CircleItemImgAdapter imgAdapter = new CircleItemImgAdapter(R.layout.item_circle_childimg, pics);
                    rv_img.setLayoutManager(new GridLayoutManager(mContext, 3));
                    rv_img.setAdapter(imgAdapter);
                    // Touches on the grid are passed to the row view, so the row's own touch
                    // handling still runs over the images.
                    rv_img.setOnTouchListener((v, event) -> helper.itemView.onTouchEvent(event));
                } else {
                    rv_img.setVisibility(View.GONE);
                }
                break;
            case 2:
                helper.setText(R.id.tv_tag, "#" + bean.getTitle());
                helper.setText(R.id.tv_browse, bean.getLlCount() + "次浏览");
                helper.setText(R.id.tv_invitation, bean.getPlCount() + "篇帖子");
                break;
            case 3:
                helper.setText(R.id.tv_name, bean.getTitle());
                helper.setText(R.id.tv_time, "活动时间:" + bean.getBeginTime());
                // Only the first picture is shown; a string with no comma splits into one element,
                // so img.get(0) is the whole string.
                List<String> img = Arrays.asList(bean.getQzHdDescPic().split(","));
                ImageView iv_img = helper.getView(R.id.iv_img);
                // Loaded with the application context rather than mContext.
                GlideUtils.getInstance().loadCroppedRoundImage(MyApp.getInstance(), img.get(0), iv_img, 5, R.color.color_f5);
                break;
            default:
                break;
        }

    }

}
