/*
 * Shows one circle event with its paged comments, and lets the viewer join or leave it, comment
 * (optionally anonymously), follow or unfollow commenters, and edit or delete the event when the
 * viewer created it. initData sets up the comment list and calls loadEventDetails, which posts to
 * the same endpoint as loadComments and loadMoreComments; its response fills both the header views
 * and the comment list. The fields pageNo, comments, joinStatus, followStatus and targetUserId
 * carry state between click handlers and network callbacks. After a follow change or a new
 * comment, pageNo is reset to 1 and the data reloaded, so the first page replaces the list. Each
 * network handler overrides only onSuccess, so only a successful response changes the screen.
 */
package com.project.circles.event.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.adapter.CircleItemImgAdapter;
import com.project.base.base.BaseActivity;
import com.project.base.bean.CommentsBean;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.AlertDialogUtils;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClearEditText;
import com.project.base.utils.GlideUtils;
import com.project.base.utils.GlobalOnItemClickManagerUtils;
import com.project.base.utils.ToastUtils;
import com.project.base.widgets.emotionkeyboardview.EmotionKeyboard;
import com.project.base.widgets.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.project.base.widgets.emotionkeyboardview.adapter.NoHorizontalScrollerVPAdapter;
import com.project.base.widgets.emotionkeyboardview.fragment.EmotiomComplateFragment;
import com.project.base.widgets.emotionkeyboardview.fragment.FragmentFactory;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;
import com.project.circles.adapter.EventCommentAdapter;
import com.project.circles.bean.EventDetailsBean;

import app.session.PrefsManager;
import com.project.base.widgets.ConfirmPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registered under this route path so other modules can open the screen by path; callers must
 * supply the event id as an "id" extra.
 */
@Route(path = "/circles/event/activity/EventDetailsActivity")
public class EventDetailsActivity extends BaseActivity {

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Event id sent with every request here; initView sets it from the "id" intent extra, using 0
     * when the extra is missing.
     */
    @Autowired
    public int id;//id

    /**
     * pageNo starts at 1; loadMoreComments raises it before each request, and reloads after
     * following or commenting set it back to 1. pageSize goes to the server as "num".
     */
    public int pageNo = 1, pageSize = 10;

    @BindView(R.id.recycler_view)
    public IRecyclerView recyclerView;    //列表显示对象
    /**
     * Holds every comment page loaded so far, in order; the adapter is built on this list, and a
     * first-page response clears it before adding.
     */
    public List<CommentsBean> comments = new ArrayList<>();   //数据源
    @BindView(R.id.rv_grid_img)
    public RecyclerView rvGridImg;
    public EventCommentAdapter commentAdapter;    //适配器

    public EventDetailsBean eventDetails;   //活动详情对象
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.ll_edit_deleted)
    public LinearLayout ll_edit_deleted;
    @BindView(R.id.tv_join)
    public TextView tvJoin;
    @BindView(R.id.iv_delete)
    public ImageView iv_delete; //删除按钮
    @BindView(R.id.iv_edit)
    public ImageView iv_edit; //编辑按钮
    @BindView(R.id.tv_content)
    public TextView tvContent;                 //详情
    @BindView(R.id.tv_time)
    public TextView tvTime;                    //时间
    @BindView(R.id.tv_address)
    public TextView tvAddress;                    //地址
    @BindView(R.id.tv_nick)
    public TextView tvNick;                    //昵称
    @BindView(R.id.tv_pinglun_count)
    public TextView tvPinglunCount;                    //全部评论
    @BindView(R.id.iv_niming)
    public ImageView iv_niming;                    //匿名
    @BindView(R.id.ll_layout)
    public LinearLayout ll_layout;          //整体
    @BindView(R.id.ll_parent)
    public LinearLayout ll_parent;          //整体
    @BindView(R.id.tv_people_look)
    public TextView tv_people_look;          //所有参加人员

    @BindView(R.id.empty_view)
    public LinearLayout emptyView;        //空布局

    @BindView(R.id.scroll)
    public NestedScrollView scroll;   //scrollView
    @BindView(R.id.ll_comment)
    public LinearLayout llComment;     //评论输入框
    @BindView(R.id.emotion_button)
    public ImageView emotionButton;     //表情按钮
    @BindView(R.id.bar_edit_text)
    public ClearEditText barEditText;    //输入框
    @BindView(R.id.bar_btn_send)
    public Button barBtnSend;          //发送按钮
    @BindView(R.id.vp_emotionview_layout)
    public NoHorizontalScrollerViewPager vpEmotionviewLayout;   //表情盘
    @BindView(R.id.ll_emotion_layout)
    public LinearLayout llEmotionLayout;      //表情layout
    @BindView(R.id.iv_teacher)
    public ImageView ivTeacher;      //头像

    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Sent as "cryptonym" in sendComment; the iv_niming button switches it between 0 and 1.
     */
    public int anonymous;  //0:非匿名    1:匿名
    public ConfirmPopup deleteDialog;
    /**
     * Chosen per tapped comment: 0 gives the popup a follow option, 1 gives it an empty follow
     * label.
     */
    public int dialogType; //0：非匿名用户，1：匿名或已注销用户
    /**
     * Set from the tapped comment; toggleFollowLecturer and the followUser callback both read it
     * to decide between following and unfollowing.
     */
    public int followStatus;// 0:已关注  1:相互关注  其他:未关注
    public int targetUserId;//被关注人id
    /**
     * Loaded from getUserIsBm, then flipped by the join and cancel callbacks; the tv_join click
     * uses it to choose which request to send.
     */
    public int joinStatus;   //0未参加   1.已参加
    public int selectedIndex;    //选择下标

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_event_details;
    }

    @Override
    public void initView() {
        // Overwrites any injected value with the intent extra, so the extra decides which event
        // loads.
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void initData() {
        // The adapter wraps the shared comments list, so later setList(comments) calls refresh
        // from that same list.
        commentAdapter = new EventCommentAdapter(R.layout.item_comment_news, comments);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        //设置IRecyclerView的适配器
        recyclerView.setIAdapter(commentAdapter);
        // Nested scrolling is off so the comment list scrolls with the surrounding
        // NestedScrollView instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // Runs only after the layout manager and adapter are set, because the response callback
        // fills the adapter.
        loadEventDetails();
    }

    @Override
    public void initListener() {
        recyclerView.setOnLoadMoreListener(() -> {
            // canLoadMore guards against a second request while one is loading or after
            // setLoadMoreEnd, and setLoadMoreLoading marks the footer busy.
            if (recyclerView.getLoadMoreFooterView().canLoadMore()) {
                recyclerView.setLoadMoreLoading();
                loadMoreComments();
            }
        });

        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_more) {
                String followText;
                // Adapter positions are treated as two ahead of comments indexes, so position 2
                // maps to comments.get(0). A commenter gets a follow option only if the account
                // exists (userStatus 1) and the comment is not anonymous (cryptonym not 1).
                if (comments.get(position - 2).getUserStatus() == 1 && comments.get(position - 2).getCryptonym() != 1) {    //非匿名且用户存在
                    dialogType = 0;
                    followStatus = comments.get(position - 2).getFollowersStatus();
                    // Example: followStatus 1 gives the mutual-follow label, 0 gives the
                    // already-following label, and any other value, such as 2, gives the plain
                    // follow label.
                    followText = (followStatus == 1) ? "相互关注" : ((followStatus == 0) ? "已关注" : "关注");
                } else {
                    dialogType = 1;
                    followText = "";
                }
                // Saved before the popup opens because toggleFollowLecturer runs later from the
                // popup callback and reads this field.
                targetUserId = comments.get(position - 2).getUserId();
                // The popup gets the follow label, a report option, toggleFollowLecturer as the
                // follow action, and the event, comment and commenter ids.
                AlertDialogUtils.showAirSettingPopup(this, dialogType, followText, "举报",
                        () -> toggleFollowLecturer(), "9", String.valueOf(id), String.valueOf(comments.get(position - 2).getId()), String.valueOf(comments.get(position - 2).getUserId()));
            }
        });


    }


    @OnClick({R.id.tv_nick, R.id.tv_join, R.id.emotion_button, R.id.bar_btn_send, R.id.iv_delete, R.id.iv_edit, R.id.tv_people_look, R.id.iv_niming})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_nick) {
            // eventDetails is null until the first details response arrives, so taps before then
            // do nothing.
            if (eventDetails == null) {
                return;
            }
            ARouter.getInstance().build("/mine/student/activity/StudentPersonActivity")
                    .withString("userId", eventDetails.getUserId() + "")
                    .withTransition(R.anim.push_bottom_in,R.anim.push_bottom_out)
                    .navigation();
        } else if (viewId == R.id.tv_join) {
            // Joining uses the id field; cancelling uses the loaded event's own id and the stored
            // user id.
            if (joinStatus == 0) {
                joinEvent();
            } else {
                cancelEventJoin(eventDetails.getId() + "", PrefsManager.getUserId());
            }
        } else if (viewId == R.id.emotion_button) {   //表情
            // Binds the emoji panel, the content area, the input box and the emoji button, so the
            // keyboard helper can switch between the soft keyboard and the panel.
            EmotionKeyboard.with(this)
                    .setEmotionView(llEmotionLayout)
                    .bindToContent(llComment)
                    .bindToEditText(barEditText)
                    .bindToEmotionButton(emotionButton)
                    .build();
            // Takes the factory's fragment 1, adds it to fragments, and shows fragments in the
            // panel's ViewPager.
            EmotiomComplateFragment f1 = (EmotiomComplateFragment) FragmentFactory.getInstance().getFragment(1);
            fragments.add(f1);
            //给表情区域的viewpager填充adapter
            NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragments);
            vpEmotionviewLayout.setAdapter(adapter);
            //给工具类设置当前的edittext
            GlobalOnItemClickManagerUtils.getInstance(this).setEditText(barEditText);
        } else if (viewId == R.id.bar_btn_send) {//发评论
            // Blank input only shows a toast. Otherwise the text and sendComment go to
            // getCntScanEnd, and the comment is sent only when that callback runs.
            if (TextUtils.isEmpty(barEditText.getText().toString())) {
                ToastUtils.show("请输入内容!");
            } else
                getCntScanEnd(barEditText.getText().toString(), () -> sendComment());
        } else if (viewId == R.id.iv_delete) {//删除
            // The popup is kept in a field so deleteEvent's success callback can dismiss it;
            // deleteEvent runs only on confirm.
            deleteDialog = new ConfirmPopup(this, ll_parent, "\n删除活动，相关数据一并删除。\n确认删除吗？", thisDialog -> deleteEvent());
        } else if (viewId == R.id.iv_edit) {//编辑
            startActivity(new Intent(this, EventStartActivity.class).putExtra("id", id));
        } else if (viewId == R.id.tv_people_look) { //所有参加人员
            startActivity(new Intent(this, EventAllPeopleActivity.class).putExtra("id", id));
        } else if (viewId == R.id.iv_niming) {//匿名
            // Tinting the icon marks anonymous mode; resetting the drawable removes the tint.
            if (anonymous == 0) {
                AppUtil.tintImage(iv_niming, R.color.ThemeColor);
                anonymous = 1;
                ToastUtils.show("匿名发布");
            } else {
                iv_niming.setImageResource(R.drawable.icon_topic_niming);
                anonymous = 0;
                ToastUtils.show("取消匿名发布");
            }
        }
    }

    /**
     * 获取更多数据
     */
    private void loadMoreComments() {
        // The page number is raised before the request: after the first page, pageNo 1 becomes 2
        // and page 2 is requested. Unlike the other loads, no userId is sent.
        Map map = new HashMap();
        map.put("page", String.valueOf(++pageNo));
        map.put("num", String.valueOf(pageSize));
        map.put("id", String.valueOf(id));
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.selectApiQzHdandPl, EventDetailsActivity.this, jsonObject.toString(), new JsonCallback<LzyResponse<EventDetailsBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<EventDetailsBean>> response) {
                if (response.body().data != null) {
                    // An empty page marks the end, so the load-more listener stops sending
                    // requests. A non-empty page is appended, and the footer is reset so the next
                    // scroll can load again.
                    if (response.body().data.getQzHdPlViewList().size() != 0) {
                        //有数据，加入adapter并刷新
                        comments.addAll(response.body().data.getQzHdPlViewList());
                        commentAdapter.setList(comments);
                        recyclerView.resetLoadMoreFooter();
                    } else {
                        recyclerView.setLoadMoreEnd();
                    }
                }
            }
        });
    }

    /**
     * 请求活动详情
     */
    private void loadEventDetails() {
        // Sends the current pageNo (1 on first load and after reset) along with the viewer's
        // userId.
        Map map = new HashMap();
        map.put("page", String.valueOf(pageNo));
        map.put("num", String.valueOf(pageSize));
        map.put("id", String.valueOf(id));
        map.put("userId", PrefsManager.getUserId());
        HttpManager.getInstance().postRequestUpJson(UrlPaths.selectApiQzHdandPl, EventDetailsActivity.this, (new JSONObject(map)).toString(), new JsonCallback<LzyResponse<EventDetailsBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<EventDetailsBean>> response) {
                if (response.body().data != null) {
                    eventDetails = response.body().data;
                    // Status 1 means the event exists and the screen is filled. Any other status
                    // hides the content layout and shows a not-found toast.
                    if (eventDetails.getStatus() == 1) {   //活动存在
                        setTitleText(eventDetails.getTitle());
                        // When the creator's account is gone, a placeholder avatar and a
                        // deregistered label replace the avatar and nickname.
                        if (eventDetails.getUserStatus() == 1) {  //用户数据存在
                            GlideUtils.getInstance().loadImageWithPlaceholder(EventDetailsActivity.this, eventDetails.getHeadimg() + "", ivTeacher, R.color.color_f5);
                            tvNick.setText(eventDetails.getNickname());
                        } else {
                            GlideUtils.getInstance().loadResourceImageWithPlaceholder(EventDetailsActivity.this, R.drawable.icon_unuser, ivTeacher, R.color.color_f5);
                            tvNick.setText("已注销");
                        }
                        joinStatus = eventDetails.getUserIsBm();
                        // Ownership is checked by comparing the stored user id with the creator id
                        // as strings. The owner sees edit and delete and no join button. Others
                        // see a join button whose text and background follow joinStatus.
                        if (PrefsManager.getUserId().equals(eventDetails.getUserId() + "")) {
                            tvStart.setText("");
                            ll_edit_deleted.setVisibility(View.VISIBLE);
                            tvJoin.setVisibility(View.GONE);
                        } else {
                            tvStart.setText("发起");
                            ll_edit_deleted.setVisibility(View.GONE);
                            tvJoin.setVisibility(View.VISIBLE);
                            if (joinStatus == 0) {
                                tvJoin.setText("参加");
                                tvJoin.setBackground(getResources().getDrawable(R.drawable.bg_kong_blue));
                            } else {
                                tvJoin.setText("已参加");
                                tvJoin.setBackground(null);
                            }
                        }
                        tvContent.setText(eventDetails.getQzHdDesc());
                        // Example: begin "9:00" and end "11:00" give "活动时间:9:00 -- 11:00".
                        tvTime.setText("活动时间:" + eventDetails.getBeginTime() + " -- " + eventDetails.getEndTime());
                        tvAddress.setText("活动地址:" + eventDetails.getQzHdSite());
                        tvPinglunCount.setText("全部评论" + eventDetails.getPlCount());
                        //九宫格
                        if (!TextUtils.isEmpty(eventDetails.getQzHdDescPic())) {
                            rvGridImg.setVisibility(View.VISIBLE);
                            List<String> grid = Arrays.asList(eventDetails.getQzHdDescPic().split(","));
                            CircleItemImgAdapter imgAdapter = new CircleItemImgAdapter(R.layout.item_circle_childimg, grid);
                            GridLayoutManager manager = new GridLayoutManager(EventDetailsActivity.this, 3);
                            rvGridImg.setLayoutManager(manager);
                            rvGridImg.setAdapter(imgAdapter);
                            rvGridImg.setNestedScrollingEnabled(false);
                            // The grid is made non-focusable so it cannot take focus from the rest
                            // of the page.
                            rvGridImg.setFocusableInTouchMode(false);
                            rvGridImg.setFocusable(false);
                            imgAdapter.setList(grid);
                        } else {
                            rvGridImg.setVisibility(View.GONE);
                        }

                        // Only page 1 clears the list or shows the empty view; an empty later page
                        // leaves the shown comments untouched.
                        if (response.body().data.getQzHdPlViewList().size() != 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            if (pageNo == 1) {
                                comments.clear();
                            }
                            comments.addAll(response.body().data.getQzHdPlViewList()); //添加
                            commentAdapter.setList(comments);
                        } else {
                            if (pageNo == 1) {
                                recyclerView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ll_layout.setVisibility(View.GONE);
                        ToastUtils.show("该活动不存在!");
                    }
                }
                // Runs on every successful response, even when data is null, so the refresh
                // indicator always stops.
                recyclerView.setRefreshing(false);
            }
        });
    }

    /**
     * 请求评论
     */
    private void loadComments() {
        // Sends the same request as loadEventDetails but updates only the comment list, so follow
        // labels refresh without redrawing the header.
        Map map = new HashMap();
        map.put("page", String.valueOf(pageNo));
        map.put("num", String.valueOf(pageSize));
        map.put("id", String.valueOf(id));
        map.put("userId", PrefsManager.getUserId());
        HttpManager.getInstance().postRequestUpJson(UrlPaths.selectApiQzHdandPl, EventDetailsActivity.this, (new JSONObject(map)).toString(), new JsonCallback<LzyResponse<EventDetailsBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<EventDetailsBean>> response) {
                if (response.body().data != null) {
                    if (response.body().data.getQzHdPlViewList().size() != 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        if (pageNo == 1) {
                            comments.clear();
                        }
                        comments.addAll(response.body().data.getQzHdPlViewList()); //添加
                        commentAdapter.setList(comments);
                    } else {
                        if (pageNo == 1) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                recyclerView.setRefreshing(false);
            }
        });
    }

    /**
     * 关注
     */
    private void toggleFollowLecturer() {
        // Status 0 or 1 means the viewer already follows this user, so the delete endpoint is
        // called; any other status calls the add endpoint.
        if (followStatus == 0 || followStatus == 1) {
            followUser(UrlPaths.deleteMyFollowLecturer, targetUserId);
        } else {
            followUser(UrlPaths.addMyFollowLecturer, targetUserId);
        }
    }

    /**
     * 关注/取消关注
     *
     * @param url 请求地址
     * @param userId 被关注人id
     */
    private void followUser(String url, int userId) {
        // Sends form parameters rather than a JSON body. The request is tagged with this activity,
        // so it can be cancelled by tag.
        OkGo.<LzyResponse<Integer>>post(url)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("followUserid", userId)
                .execute(new JsonCallback<LzyResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Integer>> response) {
                        // followStatus still holds the value from before the request, because it
                        // changes only when a comment is tapped again, so the toast matches the
                        // action just sent.
                        if (followStatus == 1 || followStatus == 0) {
                            ToastUtils.show("取消关注成功");
                        } else {
                            ToastUtils.show("关注成功");
                            // Only a new follow sends a message to the followed user through the
                            // base class helper.
                            sendUMengMessage(PrefsManager.getUserId(), "被关注", "15", "", "", "", "", userId + "", "", "");
                        }
                        selectedIndex = 2;
                        // Resetting to page 1 and re-enabling the footer makes loadComments
                        // replace the list with fresh follow states.
                        pageNo = 1;
                        recyclerView.resetLoadMoreFooter();
                        loadComments();   //刷新评论
                    }
                });
    }

    /**
     * 发表评论
     */
    private void sendComment() {
        // The comment text goes under the "qzHdDesc" key, and the anonymity flag goes as
        // "cryptonym".
        Map map = new HashMap();
        map.put("qzHdId", String.valueOf(id));
        map.put("userId", PrefsManager.getUserId());
        map.put("qzHdDesc", barEditText.getText().toString());
        map.put("cryptonym", String.valueOf(anonymous));
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.addQzHdPl, EventDetailsActivity.this, jsonObject.toString(), new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                // No message is sent when the commenter is the event's creator.
                if (!PrefsManager.getUserId().equals(eventDetails.getUserId() + "")) {
                    sendUMengMessage(PrefsManager.getUserId(), "活动被评论", "6", "", "", "", id + "", "", anonymous + "", "");  //在xxx评论了你的活动
                }
                AppUtil.hideSoftKeyboard(EventDetailsActivity.this);
                ToastUtils.show("评论成功");
                barEditText.setText("");
                // Reloads the full details instead of only comments, so the comment count in the
                // header updates too.
                pageNo = 1;
                recyclerView.resetLoadMoreFooter();
                loadEventDetails();//刷新
            }
        });
    }

    /**
     * 删除活动
     */
    private void deleteEvent() {
        // Only the event id is sent. On success the confirm popup is dismissed and the screen
        // closes.
        Map map = new HashMap();
        map.put("id", String.valueOf(id));
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.deleteQzHdById, EventDetailsActivity.this, jsonObject.toString(), new JsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
                deleteDialog.dismiss();
                ToastUtils.show("删除成功");
                finish();
            }
        });
    }

    /**
     * 参加活动
     */
    private void joinEvent() {
        // The existing comment marks "state" 1 as signing up. On success the button and joinStatus
        // are updated locally, with no reload.
        Map map = new HashMap();
        map.put("qzHdId", String.valueOf(id));
        map.put("userId", PrefsManager.getUserId());
        map.put("state", String.valueOf(1));  //1：报名参加
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.addQzHdBm, EventDetailsActivity.this, jsonObject.toString(), new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                ToastUtils.show("参加成功");
                tvJoin.setText("已参加");
                tvJoin.setBackground(null);
                joinStatus = 1;
                sendUMengMessage("活动被参加", "6", "", "", "", String.valueOf(id), "");  //在xxx参加了你的活动
            }
        });
    }

    /**
     * 取消参加活动
     */
    private void cancelEventJoin(String sign, String userId) {
        // sign carries the event id. On success the join button and joinStatus are reset, so the
        // next tap joins again.
        Map map = new HashMap();
        map.put("qzHdId", sign);
        map.put("userId", userId);
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.deleteQzHdBm, EventDetailsActivity.this, jsonObject.toString(), new JsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
                ToastUtils.show("取消参加成功");
                tvJoin.setText("参加");
                tvJoin.setBackground(getResources().getDrawable(R.drawable.bg_kong_blue));
                joinStatus = 0;
            }
        });
    }

}
