/*
 * Shows one circle post with its author, text, images, like count and paged comments, and lets the
 * viewer comment, like, follow, report or delete it. loadDetails fetches the post and the first
 * comment page from one endpoint and fills the header and commentList, while loadMoreComments asks
 * the same endpoint for later pages and only appends their comments. Comments and follow changes
 * reload through loadDetails on success; likes instead update praiseCount and the icon locally
 * from the server's reply. Fields such as detailsData, followStatus, actionType and page are
 * shared state set by those replies and read by the click handlers. initListener and onBackPressed
 * use commentAdapter and mEmotionKeyboard, both created in initData.
 */
package com.project.circles.dynamic.activity;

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
import com.lzy.okgo.request.PostRequest;
import com.project.base.adapter.CircleItemImgAdapter;
import com.project.base.base.BaseActivity;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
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
import com.project.base.widgets.refreshrecyclerview.FooterView;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;
import com.project.circles.R2;
import com.project.circles.adapter.DynamicCommentAdapter;
import com.project.circles.bean.DynamicDetailsData;
import com.project.circles.bean.QzDtPlDetails;

import app.session.PrefsManager;
import com.project.base.widgets.ConfirmPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reachable through ARouter at this path; the companion Autowired class maps the extras "id" and
 * "userId" onto dynamicId and authorUserId.
 */
@Route(path = "/circles/dynamic/activity/DynamicDetailsActivity")
public class DynamicDetailsActivity extends BaseActivity {

    @BindView(R2.id.ll_parent)
    public LinearLayout ll_parent;

    @BindView(R2.id.recyclerView)
    public IRecyclerView recyclerView;

    @BindView(R2.id.ll_emotion)
    public LinearLayout llEmotion;

    @BindView(R2.id.ll_emotion_layout)
    public LinearLayout llEmotionLayout;

    @BindView(R2.id.vp_emotionview_layout)
    public NoHorizontalScrollerViewPager vpEmotionviewLayout;

    @BindView(R2.id.iv_img)
    public ImageView ivImg;

    @BindView(R2.id.rv_grid_img)
    public RecyclerView rvGridImg;

    @BindView(R2.id.tv_people_name)
    public TextView tvPeopleName;

    @BindView(R2.id.tv_attention)
    public TextView tvAttention;

    @BindView(R2.id.tv_content)
    public SpannableFoldTextView tvComment;

    @BindView(R2.id.tv_time)
    public TextView tvTime;

    @BindView(R2.id.iv_prise)
    public ImageView ivPrise;

    @BindView(R2.id.tv_praise_count)
    public TextView tvPraiseCount;

    @BindView(R2.id.tv_pinglun_count)
    public TextView tvPinglunCount;

    /**
     * Sent as the post id in every request of this screen and as the target of deleteDynamic; 0
     * when the extra is missing.
     */
    @Autowired
    public int dynamicId; //动态Id

    /**
     * Compared with the logged-in user id to decide on the report menu, the follow button and the
     * delete icon; also the followUserid when following the author.
     */
    @Autowired
    public int authorUserId;  //作者的Id

    /**
     * Comment page counter: loadDetails resets it to 1 and loadMoreComments pre-increments it
     * before each request, so the first load-more asks for page 2.
     */
    public int page = 1;

    /**
     * Comments per page, sent as "num" in both detail requests.
     */
    public int pageSize = 10;

    /**
     * Created in initData over commentList; initListener attaches the item-child click handler to
     * it.
     */
    public DynamicCommentAdapter commentAdapter;

    /**
     * Kept so deleteDynamic can dismiss the popup once the server confirms the delete.
     */
    public ConfirmPopup deleteDialog;

    /**
     * Null until the first loadDetails reply arrives; the profile click, sendComment and
     * updatePraise read its user id, user status and anonymity flag.
     */
    public DynamicDetailsData detailsData;  //动态详情

    /**
     * 0 means followed, 1 mutual follow, any other value not followed; the attention click
     * unfollows for 0 or 1 and follows otherwise.
     */
    public int followStatus;  //关注状态

    /**
     * Backing list of commentAdapter; replaced by a page-1 reply and appended to by later pages,
     * and indexed by adapter position minus 2.
     */
    public List<QzDtPlDetails> commentList = new ArrayList<>(); //评论列表

    @BindView(R2.id.ll_comment)
    public LinearLayout ll_comment;

    @BindView(R2.id.empty_view)
    public LinearLayout emptyView;

    @BindView(R2.id.iv_delete)
    public ImageView iv_delete;

    @BindView(R2.id.ll_person)
    public LinearLayout ll_person;

    @BindView(R2.id.iv_niming)
    public ImageView iv_niming;

    @BindView(R2.id.ll_zan)
    public LinearLayout llZan;

    @BindView(R2.id.emotion_button)
    public ImageView emotionButton;

    @BindView(R2.id.bar_edit_text)
    public ClearEditText barEditText;

    @BindView(R2.id.bar_btn_send)
    public Button barBtnSend;

    @BindView(R2.id.rl_editbar_bg)
    public LinearLayout rlEditbarBg;

    /**
     * Sent as cryptonym with each new comment and toggled by the anonymity icon.
     */
    public int anonymous = 0; //是否匿名发布 0.否 1.是
    /**
     * Replaced by the server's reply in updatePraise, so the next click requests the opposite
     * action.
     */
    public int actionType = 0; //点赞状态 0取消点赞 1点赞
    /**
     * Local counter moved by one per like reply so the label updates without a reload; it never
     * drops below zero.
     */
    public int praiseCount = 0; //点赞数量

    /**
     * Built in initEmotionKeyboard; consulted on back press and when touches outside the input
     * hide it.
     */
    public EmotionKeyboard mEmotionKeyboard;

    /**
     * Follow status of the commenter whose menu was opened last; toggleCommentFollow reads it to
     * pick follow or unfollow.
     */
    public int selectedFollowStatus;

    /**
     * Read later by toggleCommentFollow, so it has to still point at the same comment when the
     * popup's callback runs.
     */
    public int selectedCommentIndex; //点击的评论的position

    /**
     * Passed to the popup as its first argument; the post's own report menu also passes 1.
     */
    public int reportFlag = 0; //评论者是否不可关注 0.可关注 1.不可关注
    /**
     * Label for the popup's follow entry; it is only recomputed when reportFlag is 0.
     */
    public String followText; //关注的文字

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_dynamic_details;
    }

    @Override
    public void initView() {
        // Reads the extras again with 0 as the default and overwrites the injected values; a
        // missing "id" makes every request use post id 0.
        int id = getIntent().getIntExtra("id",0);
        dynamicId = id;

        int userId = getIntent().getIntExtra("userId",0);
        authorUserId = userId;

        // The report menu is added only when the viewer is not the author; the ids are compared as
        // strings, so author id 12 matches a stored "12".
        if (!PrefsManager.getUserId().equals(String.valueOf(authorUserId))) {
            setRightImage(R.drawable.icon_verticals, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the settings popup with flag 1, an empty follow label and the report
                    // entry, passing the constant "6", the post id, an empty comment id and the
                    // author id.
                    AlertDialogUtils.showAirSettingPopup(DynamicDetailsActivity.this, 1, "", "举报", () -> onConfirmReport(), "6", String.valueOf(dynamicId),"",String.valueOf(authorUserId));
                }

                private void onConfirmReport() {

                }
            });
        }

    }

    @Override
    public boolean useImmersiveStatusBar() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Runs before normal dispatch so a tap outside the input hides the keyboard or emoticon
        // panel, unless it lands on one of the excluded views.
        DisplayUtils.hideInputOnTouchOutside(this, ev, getExcludeTouchHideInputViews(), mEmotionKeyboard);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Taps on these views leave the input and emoticon panel open, so sending, toggling emoticons
     * or toggling anonymity works while typing.
     */
    public List<View> getExcludeTouchHideInputViews() {
        //过滤点击事件view
        List<View> list = new ArrayList<>();
        list.clear();
        list.add(barBtnSend);
        list.add(emotionButton);
        list.add(iv_niming);
        list.add(llEmotionLayout);
        return list;
    }

    @Override
    public void initData() {
        //初始化RecyclerView
        commentAdapter = new DynamicCommentAdapter(R.layout.item_comment_news, commentList);
        // Nested scrolling is turned off so the list moves with the enclosing layout rather than
        // scrolling on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setIAdapter(commentAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        // loadDetails is asynchronous, so the keyboard setup below runs before its reply arrives.
        loadDetails();

        initEmotionKeyboard();

    }

    @Override
    public void onBackPressed() {
        // The emotion keyboard gets the back press first; only when it does not consume it does
        // the activity handle it as usual.
        if (!mEmotionKeyboard.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * 初始化表情布局
     */
    private void initEmotionKeyboard() {

        //添加表情框对应的Fragment
        List<Fragment> fragments = new ArrayList<>();
        // The builder ties the panel, the content area, the edit text and the toggle button
        // together into one keyboard controller.
        mEmotionKeyboard = EmotionKeyboard.with(this).setEmotionView(llEmotionLayout).bindToContent(ll_comment).bindToEditText(barEditText).bindToEmotionButton(emotionButton).build();

        // Index 1 of FragmentFactory gives the single emoticon page shown in the pager.
        EmotiomComplateFragment f2 = (EmotiomComplateFragment) FragmentFactory.getInstance().getFragment(1);
        fragments.add(f2);

        //适配器初始化并设置
        NoHorizontalScrollerVPAdapter adapter = new NoHorizontalScrollerVPAdapter(getSupportFragmentManager(), fragments);
        vpEmotionviewLayout.setAdapter(adapter);

        // 设置监听
        GlobalOnItemClickManagerUtils globalOnItemClickListener = GlobalOnItemClickManagerUtils.getInstance(this);
        // Emoticon item clicks are routed to barEditText through this shared manager.
        globalOnItemClickListener.setEditText(barEditText);

    }

    @OnClick({R2.id.tv_attention, R2.id.bar_btn_send, R2.id.ll_zan,
    R2.id.iv_niming, R2.id.ll_person, R2.id.iv_delete})
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.tv_attention) {

            // Status 0 or 1 means the author is already followed, so the click unfollows with
            // action 1; any other status follows with action 2.
            if (followStatus == 0 || followStatus == 1) {
                requestFollowAuthor(UrlPaths.deleteMyFollowLecturer, 1);
            } else {
                requestFollowAuthor(UrlPaths.addMyFollowLecturer, 2);
            }

        } else if (id == R.id.bar_btn_send) {
            // Empty text only shows a toast; otherwise sendComment runs as the callback handed to
            // getCntScanEnd along with the typed text.
            if (TextUtils.isEmpty(barEditText.getText().toString())) {
                ToastUtils.show("请输入内容!");
            } else {
                getCntScanEnd(barEditText.getText().toString(), () -> sendComment());
            }

        }else if (id == R.id.ll_zan) {

            // actionType 0 means not liked yet, so the click asks for 1; otherwise it asks for 0.
            if (actionType == 0) {
                updatePraise(1);
            } else {
                updatePraise(0);
            }

        }else if (id == R.id.iv_niming) {

            // Flips the flag used by the next comment and swaps the icon between the theme-color
            // tint and its default image.
            if (anonymous == 0) {
                AppUtil.tintImage(iv_niming, R.color.ThemeColor);
                anonymous = 1;
                ToastUtils.show("匿名发布");
            } else {
                iv_niming.setImageResource(R.drawable.icon_topic_niming);
                anonymous = 0;
                ToastUtils.show("取消匿名发布");
            }

        }else if (id == R.id.ll_person) {

            // Only a non-anonymous author opens a profile; this reads detailsData, which is set
            // only after loadDetails succeeds.
            if (detailsData.getCryptonym() == 0) {

                ARouter.getInstance().build("/mine/student/activity/StudentPersonActivity")
                        .withString("userId", String.valueOf(detailsData.getUserId()))
                        .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                        .navigation();

            }

        } else if (id == R.id.iv_delete) {

            // The popup's confirm action deletes this post; the popup is kept in deleteDialog so
            // it can be dismissed on success.
            deleteDialog = new ConfirmPopup(DynamicDetailsActivity.this, ll_parent, "确认删除该条动态吗?", v -> deleteDynamic(dynamicId));

        }

    }

    @Override
    public void initListener() {

        // Pull-to-refresh resets the footer so load-more works again, then reloads from page 1.
        recyclerView.setOnRefreshListener(() -> {
            recyclerView.resetLoadMoreFooter();
            page = 1;
            loadDetails();
        });

        recyclerView.setOnLoadMoreListener(() -> {
            FooterView loadMoreFooterView = recyclerView.getLoadMoreFooterView();
            // Load-more only fires while the footer still allows it; setLoadMoreEnd in
            // loadMoreComments turns that off once a page comes back empty.
            if (loadMoreFooterView.canLoadMore()) {
                recyclerView.setLoadMoreLoading();
                loadMoreComments();
            }
        });

        // commentAdapter is created in initData, so this handler relies on that having run first.
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (view.getId() == R.id.iv_more) {

                // Adapter positions run two ahead of commentList, so position 2 is comment 0; the
                // index is stored for toggleCommentFollow.
                selectedCommentIndex = position - 2;

                // Only an active (user status 1), non-anonymous commenter can be followed, giving
                // reportFlag 0 and a label from their follow status; anyone else gets flag 1 and
                // followText keeps its last value.
                if (commentList.get(selectedCommentIndex).getUserStatus() == 1 && commentList.get(selectedCommentIndex).getCryptonym() != 1) {

                    reportFlag = 0;

                    selectedFollowStatus = commentList.get(selectedCommentIndex).getFollowersStatus();

                    if (selectedFollowStatus == 1) {
                        followText = "相互关注";
                    } else if (selectedFollowStatus == 0) {
                        followText = "已关注";
                    } else {
                        followText = "关注";
                    }

                } else {

                    reportFlag = 1;

                }

                // The popup's follow entry calls toggleCommentFollow; the constant "6", the post
                // id, the comment id and the commenter id are passed along to the popup.
                AlertDialogUtils.showAirSettingPopup(DynamicDetailsActivity.this, reportFlag, followText, "举报", () -> toggleCommentFollow(), "6", String.valueOf(dynamicId), String.valueOf(commentList.get(selectedCommentIndex).getId()), String.valueOf(commentList.get(selectedCommentIndex).getUserId()));

            } else if (view.getId() == R.id.ll_header) {

                // Avatar taps open the commenter's profile only when the comment is not anonymous,
                // with the same two-row offset.
                if (commentList.get(position - 2).getCryptonym() == 0) {

                    ARouter.getInstance().build("/mine/student/activity/StudentPersonActivity")
                            .withString("userId", String.valueOf(commentList.get(position - 2).getUserId()))
                            .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                            .navigation();

                }

            }

        });

    }


    //加载动态详情
    private void loadDetails() {

        // The first page again, whatever load-more reached: the reply replaces commentList.
        page = 1;
        // The map becomes a JSON body of string values, e.g.
        // {"page":"1","num":"10","userId":"...","id":"42"}.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(pageSize));
        map.put("userId", PrefsManager.getUserId());
        map.put("id", String.valueOf(dynamicId));
        JSONObject jsonObject = new JSONObject(map);

        // One reply carries both the post and its first comment page; all screen updates happen in
        // the callback.
        HttpManager.getInstance().postRequestUpJson(UrlPaths.dtDetails, this, jsonObject.toString(), new JsonCallback<LzyResponse<DynamicDetailsData>>() {

            @Override
            public void onSuccess(Response<LzyResponse<DynamicDetailsData>> response) {

                // A null data field only shows the missing-data toast and leaves the screen as it
                // was.
                if (response.body().data != null) {

                    detailsData = response.body().data;

                    // User status 1 marks an active author; otherwise the header shows the
                    // deactivated label and icon with no follow button or delete icon.
                    if (detailsData.getUserStatus() == 1) {

                        if (detailsData.getCryptonym() == 0) {

                            tvPeopleName.setText(detailsData.getNickname());

                            // Integer.parseInt needs the stored user id to be numeric; when the
                            // viewer is the author the follow button is hidden and the delete icon
                            // shown.
                            if (authorUserId == Integer.parseInt(PrefsManager.getUserId())) {
                                tvAttention.setVisibility(View.GONE);
                                iv_delete.setVisibility(View.VISIBLE);
                            } else {
                                tvAttention.setVisibility(View.VISIBLE);
                            }

                            // Saved in followStatus for the attention click; 1 shows mutual
                            // follow, 0 followed, anything else the follow prompt.
                            followStatus = detailsData.getFollowersStatus();
                            if (followStatus == 1) {
                                tvAttention.setText("相互关注");
                            } else if (followStatus == 0) {
                                tvAttention.setText("已关注");
                            } else {
                                tvAttention.setText("关注");
                            }

                            // With no avatar URL the image view keeps whatever it already shows.
                            if (!TextUtils.isEmpty(detailsData.getHeadimg())) {
                                GlideUtils.getInstance().loadImageWithPlaceholder(DynamicDetailsActivity.this, detailsData.getHeadimg(), ivImg, R.color.color_f5);
                            }

                        } else {

                            // On an anonymous post the author still gets the delete icon, while
                            // others get neither delete nor a real name or avatar.
                            if (authorUserId == Integer.parseInt(PrefsManager.getUserId())) {
                                tvAttention.setVisibility(View.GONE);
                                iv_delete.setVisibility(View.VISIBLE);
                            } else {
                                iv_delete.setVisibility(View.GONE);
                            }

                            tvPeopleName.setText("匿名发布");
                            GlideUtils.getInstance().loadResourceImageWithPlaceholder(DynamicDetailsActivity.this, R.drawable.icon_header_anonym, ivImg, R.color.color_f5);

                        }

                    } else {
                        tvPeopleName.setText("已注销");
                        tvAttention.setVisibility(View.GONE);
                        iv_delete.setVisibility(View.GONE);
                        GlideUtils.getInstance().loadResourceImageWithPlaceholder(DynamicDetailsActivity.this, R.drawable.icon_unuser, ivImg, R.color.color_f5);
                    }

                    tvComment.setText(detailsData.getDtHtDesc());

                    tvTime.setText(DataUtils.formatDate(detailsData.getCreateTime()));

                    // praiseCount keeps the server count so updatePraise can add or subtract one
                    // locally.
                    praiseCount = detailsData.getThumbCount();
                    tvPraiseCount.setText(String.valueOf(praiseCount));

                    tvPinglunCount.setText("全部评论" + detailsData.getPlCount());

                    //是否点赞
                    actionType = detailsData.getActionType();
                    // The stored like state decides the icon here and the requested action on the
                    // next like click.
                    if (actionType == 1) {
                        ivPrise.setImageResource(R.mipmap.icon_prise);
                    } else {
                        ivPrise.setImageResource(R.mipmap.icon_unprise);
                    }

                    // dtHtPic is a comma-separated list, e.g. "a.jpg,b.jpg" gives two cells in a
                    // three-column grid; an empty value hides the grid.
                    if (!TextUtils.isEmpty(detailsData.getDtHtPic())) {
                        rvGridImg.setVisibility(View.VISIBLE);
                        List<String> gridImageList = Arrays.asList(detailsData.getDtHtPic().split(","));
                        CircleItemImgAdapter adapter = new CircleItemImgAdapter(R.layout.item_circle_childimg, gridImageList);
                        GridLayoutManager manager = new GridLayoutManager(DynamicDetailsActivity.this, 3);
                        rvGridImg.setLayoutManager(manager);
                        rvGridImg.setAdapter(adapter);
                        rvGridImg.setNestedScrollingEnabled(false);
                        rvGridImg.setFocusableInTouchMode(false);
                        rvGridImg.setFocusable(false);
                        adapter.setList(gridImageList);
                    } else {
                        rvGridImg.setVisibility(View.GONE);
                    }

                    // page is always 1 here, so a non-empty page replaces commentList, while an
                    // empty one shows the empty view instead of the list.
                    if (response.body().data.getQzDtPlDetailsList().size() != 0) {

                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        if (page == 1) {
                            commentList.clear();
                        }
                        commentList.addAll(response.body().data.getQzDtPlDetailsList());
                        commentAdapter.setList(commentList);

                    } else {

                        if (page == 1) {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    }

                } else {
                    ToastUtils.show("数据不存在");
                }

                // Ends the pull-to-refresh spinner whether or not data came back.
                recyclerView.setRefreshing(false);

            }

        });

    }


    //加载更多评论
    private void loadMoreComments() {
        Map<String, String> map = new HashMap<>();
        // Pre-increment: after loadDetails leaves page at 1 the first load-more sends 2, the next
        // 3, and page stays advanced even when that page is empty.
        map.put("page", String.valueOf(++page));
        map.put("num", String.valueOf(pageSize));
        map.put("userId", PrefsManager.getUserId());
        map.put("id", String.valueOf(dynamicId));
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.dtDetails, this, jsonObject.toString(), new JsonCallback<LzyResponse<DynamicDetailsData>>() {

            @Override
            public void onSuccess(Response<LzyResponse<DynamicDetailsData>> response) {

                // A page with comments is appended and the footer reset for the next load; a null
                // or empty reply marks the end so no further load-more fires.
                if (response.body().data != null && response.body().data.getQzDtPlDetailsList().size() != 0) {
                    commentList.addAll(response.body().data.getQzDtPlDetailsList());
                    commentAdapter.setList(commentList);
                    recyclerView.resetLoadMoreFooter();
                } else {
                    recyclerView.setLoadMoreEnd();
                }

            }
        });

    }

    private void sendComment() {

        Map<String, String> map = new HashMap<>();
        // dtHtId carries the post id and cryptonym the anonymity flag, while the picture field is
        // sent empty since no image is attached here.
        map.put("dtHtId", String.valueOf(dynamicId));
        map.put("userId", PrefsManager.getUserId());
        map.put("dtHtPlPic", "");
        map.put("dtHtPlDesc", barEditText.getText().toString());
        map.put("cryptonym", String.valueOf(anonymous));

        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.addQzDtHtPl, this, jsonObject.toString(), new JsonCallback<LzyResponse<Integer>>() {

            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {

                // Points and a push message go out only when the commenter is not the post author,
                // and the message only when the author's account is active.
                if (!PrefsManager.getUserId().equals(detailsData.getUserId() + "")) {
                    insertJiFen(PrefsManager.getUserId(), "动态被评", "");
                    if (detailsData.getUserStatus() == 1) {
                        sendUMengMessage(PrefsManager.getUserId(), "动态被评论", "4", "", "", "", String.valueOf(dynamicId), "", String.valueOf(anonymous), "");
                    }
                }

                // After success the keyboard hides, the input clears and loadDetails rebuilds the
                // list from page 1 so the new comment shows.
                AppUtil.hideSoftKeyboard(DynamicDetailsActivity.this);
                ToastUtils.show("评论成功");
                barEditText.setText("");
                loadDetails();

            }
        });

    }

    /**
     * 关注或取消关注 -- 博主
     * url
     * userid 当前用户Id
     * followUserid 被关注的用户Id
     */
    private void requestFollowAuthor(String url, int followAction) {

        // Unlike the JSON calls, this posts form parameters, and the request is tagged with this
        // activity.
        PostRequest request = OkGo.post(url).tag(this);
        request.params("userid", PrefsManager.getUserId());
        request.params("followUserid", authorUserId);
        request.execute(new JsonCallback<LzyResponse<Object>>() {

            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {

                // followAction 1 is unfollow; 2 is follow, which also notifies the author, and the
                // reload refreshes followStatus and the button label.
                if (followAction == 1) {
                    ToastUtils.show("取消关注成功");
                } else {
                    ToastUtils.show("关注成功");
                    sendUMengMessage("被关注", "15", "", "", "", "", String.valueOf(authorUserId));
                }

                loadDetails();

            }

        });

    }


    //点赞
    private void updatePraise(int actionType) {

        Map<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("byId", String.valueOf(dynamicId));
        map.put("actionType", String.valueOf(actionType));
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.updateQzDtHtDz, this, jsonObject.toString(), new JsonCallback<LzyResponse<Integer>>() {

            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                // The reply's data is the resulting like state and overrides the requested one;
                // the parameter shadows the field, hence the qualified name.
                DynamicDetailsActivity.this.actionType = response.body().data;

                if (DynamicDetailsActivity.this.actionType == 1) {

                    ToastUtils.show("点赞成功");

                    // Local update, e.g. 5 likes become 6 without refetching.
                    praiseCount = praiseCount + 1;
                    tvPraiseCount.setText(String.valueOf(praiseCount));

                    ivPrise.setImageResource(R.mipmap.icon_prise);

                    DynamicDetailsActivity.this.actionType = 1;

                    // Points and a message are sent only when the liker is not the author, the
                    // message only for an active author.
                    if (!PrefsManager.getUserId().equals(detailsData.getUserId() + "")) {
                        insertJiFen(PrefsManager.getUserId(), "动态被点赞", "");
                        if (detailsData.getUserStatus() == 1) {
                            sendUMengMessage("动态被点赞","4","","","",String.valueOf(dynamicId),"");
                        }
                    }

                } else {

                    ToastUtils.show("取消点赞成功");

                    // Clamped at zero, so 0 stays 0 while 3 becomes 2.
                    if (praiseCount > 0) {
                        praiseCount = praiseCount - 1;
                    }
                    tvPraiseCount.setText(String.valueOf(praiseCount));

                    ivPrise.setImageResource(R.mipmap.icon_unprise);

                    DynamicDetailsActivity.this.actionType = 0;

                }

            }
        });

    }

    private void toggleCommentFollow() {

        // Uses the index and follow status captured when the comment menu was opened.
        int userId = commentList.get(selectedCommentIndex).getUserId();

        // Same rule as the author follow: 0 or 1 unfollows with action 1, anything else follows
        // with action 2.
        if (selectedFollowStatus == 0 || selectedFollowStatus == 1) {

            requestFollowUser(UrlPaths.deleteMyFollowLecturer, 1, userId);

        } else {

            requestFollowUser(UrlPaths.addMyFollowLecturer, 2, userId);

        }

    }


    /**
     * 关注或取消关注 - 评论者
     * url
     * userid 当前用户
     * followuserid 需要关注的用户
     */
    private void requestFollowUser(String url, int followAction, int followUserId) {

        // Posts form parameters like requestFollowAuthor, but targets the commenter's id instead
        // of the author's.
        PostRequest request = OkGo.post(url).tag(this);
        request.params("userid", PrefsManager.getUserId());
        request.params("followUserid", followUserId);
        request.execute(new JsonCallback<LzyResponse<Object>>() {

            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {

                // On follow the commenter is notified; either way the reload from page 1 refreshes
                // each comment's follow status.
                if (followAction == 1) {
                    ToastUtils.show("取消关注成功");
                } else {
                    ToastUtils.show("关注成功");
                    sendUMengMessage("被关注", "15", "", "", "", "", String.valueOf(followUserId));
                }

                loadDetails();

            }

        });

    }

    //删除动态
    private void deleteDynamic(int id) {

        Map<String, String> map = new HashMap<>();
        // Only the post id is sent in the JSON body.
        map.put("id", String.valueOf(id));
        JSONObject jsonObject = new JSONObject(map);
        HttpManager.getInstance().postRequestUpJson(UrlPaths.deleteHt, this, jsonObject.toString(), new JsonCallback<LzyResponse<Object>>() {

            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
                // The popup is dismissed and the screen closed only inside the success callback.
                deleteDialog.dismiss();
                ToastUtils.show("删除成功");
                finish();
            }
        });

    }

}
