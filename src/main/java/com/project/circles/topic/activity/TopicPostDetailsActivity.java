/*
 * Shows one topic follow-up post with its paged comments. It lets the user like the post, follow
 * its author or a commenter, and comment on it, optionally anonymously. The author can edit or
 * delete the post, and other users get a report action. initData builds the comment adapter and
 * the emotion keyboard, then registers observers on the view model's data streams. Each action
 * calls a view model load method, and the result arrives in one of those observers, which updates
 * shared counters and often reloads page 1. The refresh and load-more listeners, the detail
 * observer and the follow-request path all share the paging state in pageNum, pageSize, loadType
 * and loadMoreFlag.
 */
package com.project.circles.topic.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.project.base.activity.BigImageActivity;
import com.project.base.adapter.CircleItemImgAdapter;
import com.project.base.base.BaseActivity;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.utils.AlertDialogUtils;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClearEditText;
import com.project.base.utils.DataUtils;
import com.project.base.utils.DisplayUtils;
import com.project.base.utils.GlideUtils;
import com.project.base.utils.GlobalOnItemClickManagerUtils;
import com.project.base.utils.ToastUtils;
import com.project.base.widgets.emotionkeyboardview.EmotionKeyboard;
import com.project.base.widgets.emotionkeyboardview.NoHorizontalScrollerViewPager;
import com.project.base.widgets.emotionkeyboardview.adapter.NoHorizontalScrollerVPAdapter;
import com.project.base.widgets.emotionkeyboardview.fragment.EmotiomComplateFragment;
import com.project.base.widgets.emotionkeyboardview.fragment.FragmentFactory;
import com.project.base.widgets.expendtext.SpannableFoldTextView;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;
import com.project.circles.R2;
import com.project.circles.bean.QzHtPlDetailsListBean;
import com.project.circles.bean.TopicPostBean;
import com.project.circles.model.TopicPostDetailsVM;
import com.project.circles.topic.adapter.TopicPostCommentAdapter;

import app.session.PrefsManager;
import com.project.base.widgets.ConfirmPopup;
import app.circles.topic.TopicReportClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 话题跟帖的详情
 */
@Route(path = "/circles/topic/activity/TopicPostDetailsActivity")
public class TopicPostDetailsActivity extends BaseActivity<TopicPostDetailsVM> {


    /*EditText*/
    @BindView(R2.id.bar_edit_text)
    public ClearEditText barEditText;
    /*RecyclerView*/
    @BindView(R2.id.recyclerView)
    public IRecyclerView recyclerView;
    /*引入的表情控件布局*/
    @BindView(R2.id.ll_emotion_layout)
    public LinearLayout llEmotionLayout;
    @BindView(R2.id.vp_emotionview_layout)
    public NoHorizontalScrollerViewPager vpEmotionviewLayout;


    /*表情按钮*/
    @BindView(R2.id.emotion_button)
    public ImageView emotionButton;
    /*发送*/
    @BindView(R2.id.bar_btn_send)
    public Button barBtnSend;

    @BindView(R2.id.ll_content_view)
    public LinearLayout ll_content_view;

    @BindView(R2.id.ll_input)
    public LinearLayout ll_input;

    @BindView(R2.id.ll_parent)
    public LinearLayout ll_parent;
    //是否有关注   ，// 1 --- 相互关注   0 ---- 已关注   其他----关注
    @BindView(R2.id.tv_attention)
    public TextView tvAttention;
    @BindView(R2.id.tv_people_name)
    public TextView tvPeopleName;
    @BindView(R2.id.tv_pinglun_count)
    public TextView tvPinglunCount;
    @BindView(R2.id.ll_zan)
    public LinearLayout llZan;
    @BindView(R2.id.tv_praise_count)
    public TextView tvPraiseCount;
    @BindView(R2.id.iv_prise)
    public ImageView ivPrise;
    @BindView(R2.id.iv_niming)
    public ImageView iv_niming;
    @BindView(R2.id.iv_edit)
    public ImageView iv_edit;
    @BindView(R2.id.iv_delete)
    public ImageView iv_delete;

    @BindView(R2.id.iv_img)
    public ImageView ivImg;
    @BindView(R2.id.tv_time)
    public TextView tvTime;
    @BindView(R2.id.tv_content)
    public SpannableFoldTextView tv_content;
    @BindView(R2.id.tv_tag)
    public TextView tv_tag;
    @BindView(R2.id.rv_grid_img)
    public RecyclerView rvGridImg;

    @BindView(R2.id.empty_view)
    public LinearLayout emptyView;


    @BindView(R2.id.ll_edit_deleted)
    public LinearLayout ll_edit_deleted;


    @Autowired
    public int topicId;
    /**
     * 1-based comment page last requested; every refresh and each action observer resets it to 1
     * before reloading.
     */
    public int pageNum = 1;
    public TopicPostBean topicPost;
    public List<QzHtPlDetailsListBean> comments = new ArrayList<>();  // 评论

    public EmotionKeyboard mEmotionKeyboard;
    /**
     * Sent with each new comment through loadAddComment and toggled by the iv_niming click.
     */
    public int anonymous = 0;  //0正常  1 匿名

    /**
     * Set from getActionType when the detail loads and from each like result; the ll_zan click
     * sends its opposite.
     */
    public int praiseStatus = 0;// 0 --- 未点赞   1 ---- 点赞
    public int praiseCount = 0;
    /**
     * Follow state of the post's author from getFollowersStatus; the tv_attention click cancels
     * the follow when it is 0 or 1 and follows otherwise.
     */
    public int attentionStatus;

    public TopicPostCommentAdapter commentAdapter;
    /**
     * User id of the commenter whose more button was tapped last; toggleFollowUser sends its
     * request for this id.
     */
    public int commentUserId;
    public int dialogType; // 0---显示已关注、相互关注    1--隐藏

    /**
     * Delete confirmation, created anew on each iv_delete click and dismissed by the delete
     * observer.
     */
    public ConfirmPopup dialog;
    public int loadType = 1;  //1 --下拉刷新   2-上拉加载
    public int loadMoreFlag;  //关注操作后为2，按已加载条数计算下一页
    /**
     * Set once reloadData has registered its extra observer, so later follows don't register
     * another.
     */
    public boolean reloadObserved;
    /**
     * Rows per request; postFollowRequest multiplies it by pageNum, and the next load-more sets it
     * back to 10.
     */
    public int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_topic_post_details;
    }

    @Override
    public void initView() {
        // Reads the "id" extra with 0 as the default and assigns topicId, overwriting any earlier
        // value.
        topicId = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void initListener() {
        // Pull-to-refresh posts the reload to the view's queue, restarts from page 1 with loadType
        // 1, then resets the footer so load-more can run again.
        recyclerView.setOnRefreshListener(() -> recyclerView.post(() -> {
            try {
                loadType = 1;
                pageNum = 1;
                viewModel.loadData(topicId,pageNum,pageSize,loadType, this);
                recyclerView.resetLoadMoreFooter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));


        recyclerView.setOnLoadMoreListener(() -> {
            // Load-more runs only while the footer allows it; the detail observer turns an empty
            // page into setLoadMoreEnd.
            if (recyclerView.getLoadMoreFooterView().canLoadMore()) {
                loadType = 2;
                // For example, with 10 per page and 3 pages loaded, a follow sets pageSize to 30.
                // The next load-more then asks for page 30/10+1 = 4, of 10 rows again.
                if(loadMoreFlag == 2){
                    pageNum =pageSize/10+1;
                    pageSize = 10;
                }else {
                    pageNum++;
                }
                // The flag is consumed by this one load, so later pages advance by pageNum++.
                loadMoreFlag = 0;
                viewModel.loadData(topicId, pageNum, pageSize, loadType, this);
                recyclerView.setLoadMoreLoading();
            }
        });

        // commentAdapter is assigned only in initData, so this line needs initData to have run
        // first.
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_more) {
                String string = "";
                // Adapter positions run two ahead of the indices in comments, hence position - 2.
                // A follow label is offered only for a commenter with userStatus 1 whose cryptonym
                // is not 1; otherwise dialogType 1 hides it.
                if (comments.get(position - 2).getUserStatus() == 1 && comments.get(position - 2).getCryptonym() != 1) {
                    dialogType = 0;
                    // Kept in followState so that toggleFollowUser and the request callback know
                    // whether this is a follow or an unfollow.
                    followState = comments.get(position - 2).getFollowersStatus();
                    if (followState == 1) {
                        string = "相互关注";
                    } else if (followState == 0) {
                        string = "已关注";
                    } else {
                        string = "关注";
                    }
                } else {  //匿名或已注销
                    dialogType = 1;
                }
                commentUserId = comments.get(position - 2).getUserId();
                // Opens the follow/report popup; its follow action runs toggleFollowUser for
                // commentUserId, and the remaining strings are passed through unchanged.
                AlertDialogUtils.showAirSettingPopup(this, dialogType, string, "举报", () -> {
                    toggleFollowUser();
                }, "8", String.valueOf(topicId), String.valueOf(comments.get(position - 2).getId()), String.valueOf(comments.get(position - 2).getUserId()));


            }
        });


    }
    @Override
    public void initData() {
        // The first detail request goes out before the adapter and observers exist, with the
        // initial pageNum 1, pageSize 10 and loadType 1.
        viewModel.loadData(topicId, pageNum, pageSize, loadType, this);
        commentAdapter = new TopicPostCommentAdapter(R.layout.item_comment_news, comments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setIAdapter(commentAdapter);

        // Observers are registered after the adapter is created, because the detail observer
        // writes into commentAdapter.
        initEmotionKeyboard();
        observeTopicDetail();
        observeActions();
    }

    private void observeActions() {
        // A like result of 1 means liked and any other value means unliked. Every observer here
        // reads topicPost, so each assumes a detail load has already set it.
        viewModel.getIsZanData().observe(this, isZan -> {
            praiseStatus = isZan;
            if (praiseStatus == 1) {
                // Points and a push message go out only when the current user is not the post's
                // author; the ids are compared as strings.
                if (!PrefsManager.getUserId().equals("" + topicPost.getUserId())) {
                    BaseActivity.insertJiFen(PrefsManager.getUserId(), "跟帖话题被点赞", "");
                    sendUMengMessage("话题跟帖被点赞", "13", "", "", "", String.valueOf(topicId), "");
                }
                ToastUtils.show("点赞成功");
                praiseCount++;
                tvPraiseCount.setText(praiseCount + "");
                ivPrise.setImageResource(R.mipmap.icon_prise);
                praiseStatus = 1;
            } else {
                ToastUtils.show("取消点赞成功");
                // On unlike the count never drops below 0.
                if (praiseCount > 0) {
                    praiseCount--;
                }
                tvPraiseCount.setText(praiseCount + "");
                ivPrise.setImageResource(R.mipmap.icon_unprise);
                praiseStatus = 0;
            }
        });

        viewModel.getIsCancelAttentionData().observe(this, voidRespond -> {
            ToastUtils.show("取消关注成功");
            // The assignments inside the call reset pageNum and loadType to 1 and pass those
            // values, so the first page is reloaded as a refresh.
            viewModel.loadData(topicId, pageNum = 1, pageSize, loadType = 1, this);
        });

        viewModel.getIsAttentionData().observe(this, voidRespond -> {
            if (!PrefsManager.getUserId().equals("" + topicPost.getUserId())) {
                BaseActivity.insertJiFen(PrefsManager.getUserId(), "话题被关注", "");
                sendUMengMessage("被关注", "15", "", "", "", "", String.valueOf(topicPost.getUserId()));
            }
            ToastUtils.show("关注成功");
            viewModel.loadData(topicId, pageNum = 1, pageSize, loadType = 1, this);

        });

        viewModel.getAddCommentData().observe(this, ignored -> {
            if (!PrefsManager.getUserId().equals("" + topicPost.getUserId())) {
                BaseActivity.insertJiFen(PrefsManager.getUserId(), "跟帖话题被评论", "");
                sendUMengMessage(PrefsManager.getUserId(), "话题跟帖被评论", "13", "", "", "", String.valueOf(topicId), "", String.valueOf(anonymous),"");
            }
            ToastUtils.show("评论成功");
            AppUtil.hideSoftKeyboard(this);
            // Clears the input so the next send starts empty.
            barEditText.setText("");
            viewModel.loadData(topicId, pageNum = 1, pageSize, loadType = 1, this);
        });

        viewModel.getDeletedData().observe(this, ignored -> {
            // dialog holds the popup from the iv_delete click that led to this delete.
            dialog.dismiss();
            ToastUtils.show("删除帖子成功");
            finish();
        });
    }

    private void observeTopicDetail() {
        // The lambda parameter shadows the field. The field is set from it only when it is
        // non-null, and the UI code below reads this.topicPost.
        viewModel.getTopicPostData().observe(this, topicPost -> {
            refreshUI(true);
            if (topicPost != null) {
                this.topicPost = topicPost;
                if (this.topicPost.getUserStatus() == 1) {   // 非1为已注销
                    // The author sees the edit and delete controls instead of the follow button;
                    // other users see the follow button.
                    if (PrefsManager.getUserId().equals("" + this.topicPost.getUserId())) {  // 自己
                        tvAttention.setVisibility(View.GONE);
                        ll_edit_deleted.setVisibility(View.VISIBLE);
                    } else {
                        tvAttention.setVisibility(View.VISIBLE);
                        ll_edit_deleted.setVisibility(View.GONE);
                    }
                    // Name and avatar depend on cryptonym; the anonymous avatar and placeholder
                    // passed here are used only when the post is anonymous.
                    updateHeadAvatar(R.color.color_f5, R.drawable.icon_header_anonym, R.color.color_f5);
                } else {
                    tvPeopleName.setText("已注销");
                    tvAttention.setVisibility(View.GONE);
                    GlideUtils.getInstance().loadResourceImageWithPlaceholder(this, R.drawable.icon_unuser,ivImg, R.color.color_f5);
                }
                // The report icon appears only on posts not written by the current user.
                if (!PrefsManager.getUserId().equals(String.valueOf(this.topicPost.getUserId()))) {  //不是当前登录者，添加举报按钮
                    setRightImage(R.drawable.icon_verticals, new TopicReportClickListener(this));
                }

                tv_tag.setText("#" + this.topicPost.getTitle());
                tv_content.setText(this.topicPost.getDtHtPlDesc());
                tvTime.setText(DataUtils.formatDate(this.topicPost.getCreateTime()));
                tvPinglunCount.setText("全部评论" + this.topicPost.getPlCount());


                attentionStatus = this.topicPost.getFollowersStatus();
                if (attentionStatus == 1) {    //1 相互关注   0 --已关注   其他 --未关注
                    tvAttention.setText("相互关注");
                } else if (attentionStatus == 0) {
                    tvAttention.setText("已关注");
                } else {
                    tvAttention.setText("关注");
                }
                tvPinglunCount.setText("全部评论" + this.topicPost.getPlCount());
                praiseCount = this.topicPost.getThumbCount();
                tvPraiseCount.setText(praiseCount + "");
                praiseStatus = this.topicPost.getActionType();
                if (praiseStatus == 1) {
                    ivPrise.setImageResource(R.mipmap.icon_prise);
                } else {
                    ivPrise.setImageResource(R.mipmap.icon_unprise);
                }
                //图片
                if (!TextUtils.isEmpty(this.topicPost.getDtHtPlPic())) {
                    rvGridImg.setVisibility(View.VISIBLE);
                    // Pictures arrive as one comma-separated string, so "a,b" gives two images in
                    // a 3-column grid, and tapping one opens the viewer at that index.
                    List<String> list = Arrays.asList(this.topicPost.getDtHtPlPic().split(","));
                    CircleItemImgAdapter adapter = new CircleItemImgAdapter(R.layout.item_circle_childimg, list);
                    GridLayoutManager layout = new GridLayoutManager(this, 3);
                    rvGridImg.setLayoutManager(layout);
                    rvGridImg.setAdapter(adapter);
                    adapter.setList(list);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        BigImageActivity.startActivityBigImg(this, list, position);
                    });

                } else {
                    rvGridImg.setVisibility(View.GONE);
                }

                // A refreshType of 1 marks a refresh result: page 1 replaces comments, later pages
                // append, and an empty page 1 swaps the list for emptyView. Any other type is a
                // load-more page, which appends its rows or, when empty, ends loading.
                if (topicPost.getRefreshType() == 1) {
                    if (topicPost.getQzHtPlDetailsList().size() != 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        if (pageNum == 1) {
                            comments.clear();
                        }
                        comments.addAll(topicPost.getQzHtPlDetailsList());
                        commentAdapter.setNewData(comments);
                    } else {
                        // An empty page after the first leaves the current list visible.
                        if (pageNum == 1) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    recyclerView.setRefreshing(false);
                } else {
                    if (topicPost.getQzHtPlDetailsList().size() != 0) {
                        comments.addAll(topicPost.getQzHtPlDetailsList());
                        commentAdapter.setNewData(comments);
                        recyclerView.resetLoadMoreFooter();
                    } else {
                        recyclerView.setLoadMoreEnd();
                    }
                }
            }
        });
    }


    //关注操作后，按已加载条数重新加载第一页
    private void reloadData() {
        // Requests page 1 with the enlarged pageSize set in postFollowRequest.
        loadType = 1;
        viewModel.loadData(topicId, 1, pageSize, loadType, this);


        // Page 1 is fetched with the enlarged pageSize, so all rows shown so far come back at
        // once. The list is replaced only when the result is non-empty, and only by such a
        // page-1 result: the observer is added on the first reload only and stays, and later
        // load-more pages are appended elsewhere.
        if (reloadObserved) {
            return;
        }
        reloadObserved = true;
        // getTopicPostData then has two observers, so the one from observeTopicDetail also handles
        // each of these results.
        viewModel.getTopicPostData().observe(this, responseData -> {
            refreshUI(true);
            if (responseData.getRefreshType() == 1 && responseData.getQzHtPlDetailsList().size() != 0) {
               //评论
                comments.clear();
                comments.addAll(responseData.getQzHtPlDetailsList());
                commentAdapter.setNewData(comments);
            }
            recyclerView.setRefreshing(false);
        });
    }


    /**
     * Follow state of the commenter last picked in the more popup: 1 is mutual, 0 is followed, and
     * anything else is not followed.
     */
    public int followState;

    private void toggleFollowUser() {
        // A value of 0 or 1 means the commenter is already followed, so the delete endpoint is
        // used; otherwise the add endpoint is used.
        if (followState == 0 || followState == 1) {  //1 相互关注   0 --已关注
            postFollowRequest(UrlPaths.deleteMyFollowLecturer, commentUserId);
        } else {   // 其他 --未关注
            postFollowRequest(UrlPaths.addMyFollowLecturer, commentUserId);
        }
    }

    /**
     * 添加或者取消关注此人
     */
    private void postFollowRequest(String url, int followerId) {
        OkGo.<LzyResponse<Integer>>post(url)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("followUserid", followerId)
                .execute(new JsonCallback<LzyResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Integer>> response) {
                        // The request does not change followState, so it still tells which of the
                        // two calls this was.
                        if (followState == 1 || followState == 0) {
                            ToastUtils.show("取消关注成功");
                        } else {
                            ToastUtils.show("关注成功");
                            sendUMengMessage(PrefsManager.getUserId(), "被关注", "15", "", "", "", "", String.valueOf(followerId), "", "");
                        }
                        // Sizes the reload to cover every row loaded so far: pageSize 10 at
                        // pageNum 3 becomes 30 rows on page 1. loadMoreFlag 2 tells the load-more
                        // listener to work out its next page from this size.
                        loadMoreFlag = 2;
                        pageSize = pageSize * pageNum;
                        pageNum = 1;
                        reloadData();
                    }
                });
    }

    private void initEmotionKeyboard() {
        List<Fragment> fragments = new ArrayList<>();
        // Binds the emoji panel, the content view, the edit text and the toggle button together,
        // so the keyboard can switch between soft input and the emoji panel.
        mEmotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(llEmotionLayout)
                .bindToContent(ll_content_view)
                .bindToEditText(barEditText)
                .bindToEmotionButton(emotionButton)
                .build();
        // There is one emoji page, and the global click manager inserts the picked emoji into
        // barEditText.
        EmotiomComplateFragment fragment1 = (EmotiomComplateFragment) FragmentFactory.getInstance().getFragment(1);
        fragments.add(fragment1);
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragments);
        vpEmotionviewLayout.setAdapter(adapter);
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(this);
        globalOnItemClickManager.setEditText(barEditText);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first hides the soft input or emoji panel if it lands outside the views from
        // getExcludeTouchHideInputViews.
        DisplayUtils.hideInputOnTouchOutside(this, ev, getExcludeTouchHideInputViews(), mEmotionKeyboard);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity only when interceptBackPress returns false.
        if (!mEmotionKeyboard.interceptBackPress()) {      //表情布局在显示
            super.onBackPressed();
        }
    }

    @OnClick({R2.id.tv_attention, R2.id.bar_btn_send, R2.id.ll_zan, R2.id.iv_niming,R2.id.iv_edit,R2.id.iv_delete, R2.id.ll_person,R2.id.tv_tag})
    public void onClick(View view) {
        int itemid = view.getId();
        if (itemid == R.id.tv_attention) {
            // Following the author goes through the view model, while following a commenter posts
            // directly; in both cases page 1 is reloaded afterwards.
            if (attentionStatus == 1 || attentionStatus == 0) {  //1 相互关注   0 --已关注
                viewModel.loadCancelAttention(topicPost.getUserId());
            } else {
                viewModel.loadAttention(topicPost.getUserId());

            }
        } else if (itemid == R.id.bar_btn_send) {
            // Blank input only shows a hint. Otherwise getCntScanEnd runs first, and its callback
            // sends the comment, reading the text again at that point.
            if (TextUtils.isEmpty(barEditText.getText().toString())) {
                ToastUtils.show("请输入内容!");
            } else {
                getCntScanEnd(barEditText.getText().toString(), () -> viewModel.loadAddComment(topicId, barEditText.getText().toString(), anonymous));
            }
        } else if (itemid == R.id.ll_zan) {
            // Sends the opposite of the current like state: 0 sends 1, and 1 sends 0.
            if (praiseStatus == 0) {
                viewModel.loadPrise(topicId, 1);
            } else {
                viewModel.loadPrise(topicId, 0);
            }
        } else if (itemid == R.id.iv_niming) {
            // Changes only local state and the icon tint; the value takes effect on the next
            // comment send.
            if (anonymous == 0) {
                AppUtil.tintImage(iv_niming, R.color.ThemeColor);
                anonymous = 1;
                ToastUtils.show("匿名发布");
            } else {
                iv_niming.setImageResource(R.drawable.icon_topic_niming);
                anonymous = 0;
                ToastUtils.show("取消匿名发布");
            }
        } else  if (itemid == R.id.iv_delete) {
            // The popup is kept in dialog so the delete observer can dismiss it once the delete
            // succeeds.
            dialog = new ConfirmPopup(this, ll_parent, "删除话题跟帖，评论将\n\n一并删除，确认删除吗？", view1 -> {
                viewModel.loadDeleted(topicId);
            });
        } else if (itemid == R.id.iv_edit) {
            // Edit passes the post id as "topicid" together with isEdit 1.
            startActivity(new Intent( this, TopicCommentActivity.class).putExtra("topicid", this.topicId).putExtra("isEdit",1));
        } else if (itemid == R.id.ll_person) {
            // Profiles of anonymous authors cannot be opened.
            if (topicPost.getCryptonym() == 0) {//1 匿名， 0 实名
                ARouter.getInstance().build("/mine/student/activity/StudentPersonActivity")
                        .withString("userId", String.valueOf(topicPost.getUserId()))
                        .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                        .navigation();
            }
        } else if (itemid == R.id.tv_tag) {
            startActivity(new Intent(this, CircleTopicDetailsActivity.class).putExtra("id",topicPost.getDtHtId())
                    .putExtra("name",topicPost.getTitle()));
        }
    }


    /**
     * 获取不需要触发隐藏表情的键盘的View
     */
    public List<View> getExcludeTouchHideInputViews() {
        // Builds a new list on each call, holding the send button, the emoji button, the input bar
        // and the emoji panel.
        List<View> mExcludeTouchHideInputViews = new ArrayList<>();
        mExcludeTouchHideInputViews.clear();
        mExcludeTouchHideInputViews.add(barBtnSend);
        mExcludeTouchHideInputViews.add(emotionButton);
        mExcludeTouchHideInputViews.add(ll_input);
        mExcludeTouchHideInputViews.add(llEmotionLayout);
        return mExcludeTouchHideInputViews;
    }

    private void updateHeadAvatar(int pic_info, int pic_person_img, int pic_person_img_back) {
        // pic_info is the placeholder while the head image loads; the other two are the anonymous
        // avatar and its placeholder.
        if (topicPost.getCryptonym() == 0) {//1 匿名， 0 实名
            tvPeopleName.setText(topicPost.getNickname());
            GlideUtils.getInstance().loadImageWithPlaceholder(this, topicPost.getHeadimg(), ivImg, pic_info);
        } else {
            tvPeopleName.setText("匿名发布");
            tvAttention.setVisibility(View.GONE);
            GlideUtils.getInstance().loadResourceImageWithPlaceholder(this, pic_person_img, ivImg, pic_person_img_back);
        }
    }

}
