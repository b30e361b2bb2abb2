/*
 * Shows one of the user's own events with its comment list and, for events not under review, edit
 * and delete actions. Each onResume calls loadEventDetails, which resets paging to page 1, fills
 * the header views and replaces the comments. Scrolling to the end of the list calls
 * loadMoreComments, which asks for the next page and appends it. Both share page, pageSize and the
 * comments list that the adapter displays. Deleting goes through a ConfirmPopup whose listener
 * posts the delete request; the response dismisses that popup and closes the screen.
 */
package com.project.circles.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.bean.CommentsBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.GlideUtils;
import com.project.base.utils.ToastUtils;
import com.project.base.widgets.refreshrecyclerview.FooterView;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;
import com.project.circles.adapter.EventCommentAdapter;
import com.project.circles.bean.EventDetailsBean;
import com.project.circles.event.activity.EventStartActivity;

import app.session.PrefsManager;
import com.project.base.widgets.ConfirmPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MineEventDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_teacher)
    public ImageView ivTeacher;
    @BindView(R.id.tv_nick)
    public TextView tvNick;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_pinglun_count)
    public TextView tvPinglunCount;
    @BindView(R.id.recyclerView)
    public IRecyclerView recyclerView;
    @BindView(R.id.iv_delete)
    public ImageView iv_delete;
    @BindView(R.id.iv_edit)
    public ImageView iv_edit;
    @BindView(R.id.tv_state)
    public TextView tv_state;
    @BindView(R.id.ll_edit_deleted)
    public LinearLayout ll_edit_deleted;
    @BindView(R.id.ll_parent)
    public LinearLayout ll_parent;

    /**
     * Number of the last comment page requested. loadEventDetails sets it to 1, and
     * loadMoreComments raises it before each request and lowers it again when a response has no
     * data.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Shared list behind commentAdapter: the first page clears and refills it, and later pages
     * append to it.
     */
    public List<CommentsBean> comments = new ArrayList<>();
    public EventCommentAdapter commentAdapter;

    /**
     * Review state from the launching Intent: 0 means under review, and any other value is shown
     * as not approved.
     */
    public int state;
    /**
     * Kept so the delete request's success callback can dismiss the popup that started it.
     */
    public ConfirmPopup deleteDialog;

    public int eventId;//活动id

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_mine_activity_event_details;
    }

    @Override
    public void initData() {
        // The response callbacks call setList on this adapter, so it has to exist before any
        // response arrives.
        commentAdapter = new EventCommentAdapter(com.project.circles.R.layout.item_comment_news, comments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setIAdapter(commentAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initView() {
        // Missing extras read as 0, so an Intent without "state" is treated as under review.
        eventId = getIntent().getIntExtra("id", 0);
        state = getIntent().getIntExtra("state", 0);
        setTitleText(getIntent().getStringExtra("name"));

        // Only events that are not under review show the edit and delete row; state 0 shows the
        // "under review" label and hides that row.
        if (state == 0) {
            ll_edit_deleted.setVisibility(View.GONE);
            tv_state.setText("审核中");
        } else {
            tv_state.setText("未通过");
            ll_edit_deleted.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        //上拉加载更多
        recyclerView.setOnLoadMoreListener(() -> {
            FooterView footerView = recyclerView.getLoadMoreFooterView();
            // A new page is requested only when the footer reports it can load more.
            // setLoadMoreLoading is applied first, and loadMoreComments' callback later resets the
            // footer or marks it ended.
            if (footerView.canLoadMore()) {
                recyclerView.setLoadMoreLoading();
                loadMoreComments();
            }
        });
    }

    @OnClick({R.id.iv_delete, R.id.iv_edit})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_delete) {
            // The listener given to the popup runs deleteEvent. The popup is stored in
            // deleteDialog so that request can dismiss it on success.
            deleteDialog = new ConfirmPopup(this, ll_parent, "\n" + "删除活动，相关数据一并删除。" + "\n" + "确认删除吗？", view1 -> deleteEvent());
        } else if (viewId == R.id.iv_edit) {
            // Passes the event id to the edit screen; when the user returns, onResume reloads this
            // screen with any changes.
            startActivity(new Intent(this, EventStartActivity.class).putExtra("id", eventId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the header and restarts comments from page 1 each time the
        // screen comes to the front, including the first time.
        loadEventDetails();
    }

    /**
     * 请求活动的详细数据
     */
    private void loadEventDetails() {
        Map<String, String> requestInfo = new HashMap();
        // Resetting page and footer makes the next load-more request ask for page 2 again, even if
        // earlier paging had reached the end.
        page = 1;
        recyclerView.resetLoadMoreFooter();
        requestInfo.put("page", String.valueOf(page));
        requestInfo.put("num", String.valueOf(pageSize));
        requestInfo.put("userId", PrefsManager.getUserId());
        requestInfo.put("id", String.valueOf(eventId));
        JSONObject obj = new JSONObject(requestInfo);

        HttpManager.getInstance().postRequestUpJson(
                UrlPaths.selectApiQzHdandPl, this,
                obj.toString(), new JsonCallback<LzyResponse<EventDetailsBean>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<EventDetailsBean>> response) {
                        if (response.body().data != null) {
                            EventDetailsBean bean = response.body().data;

                            // Concatenating with "" passes the string "null" rather than a null
                            // reference when there is no avatar.
                            GlideUtils.getInstance().loadImageWithPlaceholder(MineEventDetailsActivity.this,
                                    "" + bean.getHeadimg(), ivTeacher, R.color.color_f5);
                            tvNick.setText(bean.getNickname());
                            tvContent.setText(bean.getQzHdDesc());
                            tvTime.setText("活动时间:" + bean.getBeginTime() + " -- " + bean.getEndTime());
                            tvAddress.setText("活动地址:" + bean.getQzHdSite());
                            tvPinglunCount.setText("全部评论" + bean.getPlCount());

                            // The comments list is cleared only while page is 1, so a fresh first
                            // page replaces old data instead of being appended to it.
                            if (response.body().data.getQzHdPlViewList().size() != 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                if (page == 1) {
                                    comments.clear();
                                }
                                comments.addAll(response.body().data.getQzHdPlViewList());
                                commentAdapter.setList(comments);

                            } else {//没有第二页数据 || 第一页没有数据

                                // An empty first page hides the list entirely. An empty result on
                                // a later page leaves what is already shown.
                                if (page == 1) recyclerView.setVisibility(View.GONE);
                            }
                        }
                        // Runs whether or not data came back, so the refresh indicator stops on
                        // every successful response.
                        recyclerView.setRefreshing(false);
                    }
                });
    }

    //加载更多活动评论
    private void loadMoreComments() {
        Map<String, String> requestInfo = new HashMap();
        // The pre-increment makes the request carry the next page: with page at 1 it asks for page
        // 2, with ten comments per page at the default pageSize.
        requestInfo.put("page", String.valueOf(++page));
        requestInfo.put("num", String.valueOf(pageSize));
        requestInfo.put("id", String.valueOf(eventId));

        JSONObject obj = new JSONObject(requestInfo);

        HttpManager.getInstance().postRequestUpJson(
                UrlPaths.selectApiQzHdandPl, this,
                obj.toString(), new JsonCallback<LzyResponse<EventDetailsBean>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<EventDetailsBean>> response) {
                        if (response.body().data != null) {
                            if (response.body().data.getQzHdPlViewList().size() != 0) {
                                comments.addAll(response.body().data.getQzHdPlViewList());
                                commentAdapter.setList(comments);
                                recyclerView.resetLoadMoreFooter();
                            } else {
                                // An empty page marks the footer as ended; loadEventDetails resets
                                // it on the next resume.
                                recyclerView.setLoadMoreEnd();
                            }
                        } else {
                            // With no data the page counter steps back, e.g. from 3 to 2, so the
                            // next scroll to the end asks for page 3 again.
                            page--;
                            recyclerView.resetLoadMoreFooter();
                        }
                    }
                });
    }

    //删除活动的接口
    private void deleteEvent() {
        Map<String, String> requestInfo = new HashMap();
        requestInfo.put("id", String.valueOf(eventId));

        JSONObject obj = new JSONObject(requestInfo);

        HttpManager.getInstance().postRequestUpJson(
                UrlPaths.deleteQzHdById, this,
                obj.toString(), new JsonCallback<LzyResponse<Object>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        // On success this dismisses the confirm popup, shows a "deleted" toast and
                        // finishes the activity.
                        deleteDialog.dismiss();
                        ToastUtils.show("删除成功");
                        finish();
                    }
                });
    }
}
