/*
 * Shows one circle topic. Each onResume asks the view model for the topic details, and the
 * observed result fills the author row, counts, description, image grid and two post-list tabs.
 * The view model's LiveData streams also handle deletion, which dismisses the popup and closes the
 * screen, and follow changes, which update followStatus. The follow button reads followStatus to
 * choose between following and unfollowing. Leaving by either back path posts a view record for
 * topicId, which initView reads from the intent and every request reuses.
 */
package com.project.circles.topic.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.lzy.okgo.model.Response;
import com.project.base.activity.BigImageActivity;
import com.project.base.adapter.CircleItemImgAdapter;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.GlideUtils;
import com.project.base.utils.ToastUtils;
import com.project.base.widgets.expendtext.SpannableFoldTextView;
import com.project.circles.R;
import com.project.circles.R2;
import com.project.circles.bean.TopDetailsBean;
import com.project.circles.model.TopicDetailsVM;
import com.project.circles.topic.fragment.CircleTopicDetailsFragment;

import app.session.PrefsManager;
import com.project.base.widgets.ConfirmPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Other screens open this one through this route path, passing the "id" and "name" extras that the
 * autowired fields receive.
 */
@Route(path = "/circles/topic/activity/CircleTopicDetailsActivity")
public class CircleTopicDetailsActivity extends BaseActivity<TopicDetailsVM> {

    @BindView(R2.id.iv_delete)
    public ImageView iv_delete;

    @BindView(R2.id.iv_edit)
    public ImageView iv_edit;

    @BindView(R2.id.ll_edit_deleted)
    public LinearLayout ll_edit_deleted;

    @BindView(R2.id.tv_count)
    public TextView tvCount;
    @BindView(R2.id.tv_tiezi)
    public TextView tvTiezi;
    @BindView(R2.id.tv_attention)
    public TextView tvAttention;
    @BindView(R2.id.iv_img)
    public ImageView ivImg;
    @BindView(R2.id.tv_people_name)
    public TextView tvPeopleName;
    @BindView(R2.id.tv_content)
    public SpannableFoldTextView tvContent;
    @BindView(R2.id.rv_grid_img)
    public RecyclerView rvGridImg;
    @BindView(R2.id.tab)
    public XTabLayout tab;
    @BindView(R2.id.view_pager)
    public ViewPager viewPager;
    @BindView(R2.id.iv_release)
    public ImageView iv_release;
    /**
     * Left empty for the topic's owner and set to "发起" for other viewers.
     */
    @BindView(R2.id.tv_my_start)
    public TextView tv_my_start;

    /**
     * Made visible only for the owner's topic that has not passed audit, where it carries the
     * audit label.
     */
    @BindView(R2.id.tv_state)
    public TextView tv_state;


    /**
     * Always 1 here, and only onResume passes it to loadData, so every reload asks for the first
     * page.
     */
    public int page = 1;
    /**
     * The array order sets each tab's fragment argument in setupTabs, so index 0 is passed as 1
     * and index 1 as 2.
     */
    public String[] tabTitles = new String[]{"最热", "最新"};

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_topic_details;
    }

    /**
     * Not changed in this class, so loadData is called with sort type 1.
     */
    public int sortType = 1;

    /**
     * Filled from the "id" extra by the injector, then read again from the same extra in initView.
     */
    @Autowired(name = "id")
    public int topicId;
    @Autowired(name = "name")
    public String topicName;
    /**
     * Stays null until the first non-null details arrive, and the release click checks it before
     * opening the post screen.
     */
    public TopDetailsBean topDetails;

    @Override
    public void initView() {
        // The title-bar back button records the view before finishing, matching the system back
        // path in onBackPressed.
        setBackClick(v -> {
            loadaddQzDtHtLl(topicId);
            finish();
        });
        // Falls back to 0 when the intent has no "id". The loads, follow, delete, edit and
        // view-record calls all use this value.
        topicId = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The view is recorded after the default back handling has already begun closing the
        // screen.
        loadaddQzDtHtLl(topicId);
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public void initListener() {
        // showTopicDetails handles both a found topic and a null result.
        viewModel.getLiveData().observe(this, bean -> showTopicDetails(bean));

        viewModel.getDeletedData().observe(this, o -> {
            // Closes the popup opened by the delete click, then closes the screen because the
            // topic no longer exists.
            deleteDialog.dismiss();
            ToastUtils.show("删除话题成功");
            finish();
        });

        viewModel.getAttentionData().observe(this, o -> {
            // A result of 1 means a follow succeeded and maps to followStatus 0, which means
            // followed. Any other value is taken as an unfollow and maps to -1, so the next tap
            // sends the opposite request.
            if ((int) o == 1) {
                followStatus = 0;
                ToastUtils.show("关注成功");
                tvAttention.setText("已关注");
            } else {
                followStatus = -1;
                ToastUtils.show("取消关注成功");
                tvAttention.setText("关注话题");
            }
        });

    }

    /**
     * Builds one CircleTopicDetailsFragment per tab title, passing index+1 and topicId, so "最热"
     * gets 1 and "最新" gets 2. It runs after every non-null details result, so each resume installs
     * a fresh adapter and fragment list.
     */
    private void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++)
            fragments.add(new CircleTopicDetailsFragment(i + 1, topicId));

        BaseTitleFragmentAdapter mAdapter = new BaseTitleFragmentAdapter(
                getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(mAdapter);

        tab.setupWithViewPager(viewPager);
        // With two tabs the limit is 1, which keeps the other page alive while swiping.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

    }

    /**
     * Sends each of the four bound click targets to its action by view id.
     */
    @OnClick({R2.id.tv_attention, R2.id.iv_release, R2.id.iv_delete, R2.id.iv_edit})
    public void onClick(View view) {

        if (view.getId() == R.id.tv_attention) {
            // Only 0 and -1 send a request. followStatus is set from the details and from the
            // follow observer.
            if (followStatus == 0)
                viewModel.loadCancelAttention(topicId);
            else if (followStatus == -1)
                viewModel.loadAttention(topicId);
        } else if (view.getId() == R.id.iv_release) {
            // Posting needs the topic author's user id from the loaded details, so the tap does
            // nothing until they arrive.
            if (topDetails == null) return;
            startActivity(new Intent(this, TopicCommentActivity.class)
                    .putExtra("topicid", topicId)
                    .putExtra("isEdit", 0)
                    .putExtra("userid", topDetails.getUserId()));
        } else if (view.getId() == R.id.iv_delete) {

            // Confirming only starts the delete request. The deleted-data observer dismisses this
            // popup and finishes the screen.
            deleteDialog = new ConfirmPopup(this, ll_parent, "删除话题，跟帖、评论将\n\n一并删除，确认删除吗？?", v -> {
                viewModel.loadDeleted(topicId);
            });

        } else if (view.getId() == R.id.iv_edit) {
            // Opens the topic editor with the same id, and onResume reloads the details on return.
            startActivity(new Intent(this, CircleReleaseTopicActivity.class)
                    .putExtra("id", topicId));

        }
    }

    /**
     * Created on each delete tap and dismissed when the delete result arrives.
     */
    public ConfirmPopup deleteDialog;
    // 0 = followed, -1 = not followed
    public int followStatus;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, so returning from the editor or the post
        // screen shows fresh details.
        viewModel.loadData(page, topicId, sortType, this);
    }

    @BindView(R2.id.ll_parent)
    public LinearLayout ll_parent;

    private void showTopicDetails(TopDetailsBean details) {
        // A null result is treated as a deleted topic: a toast is shown and posting is hidden,
        // while the rest of the screen keeps its layout state.
        if (details != null) {
            this.topDetails = details;
            setTitleText(topDetails.getTitle());

            // A user status of 1 shows the author's identity and the owner controls. Any other
            // status shows the fixed deactivated-account label and the follow button instead.
            if (details.getUserStatus() == 1) {
                if (topDetails.getCryptonym() == 0) {
                    // The logged-in id is compared as a string with the author id plus "", so 42
                    // becomes "42". A match shows edit and delete instead of follow.
                    if (PrefsManager.getUserId().equals(topDetails.getUserId() + "")) {
                        tv_my_start.setText("");
                        tvAttention.setVisibility(View.GONE);
                        ll_edit_deleted.setVisibility(View.VISIBLE);

                    } else {
                        tv_my_start.setText("发起");
                        tvAttention.setVisibility(View.VISIBLE);
                        ll_edit_deleted.setVisibility(View.GONE);
                    }

                    tvPeopleName.setText(topDetails.getNickname());
                    // With an empty avatar url no image is requested, and ivImg keeps whatever it
                    // showed before.
                    if (!TextUtils.isEmpty(topDetails.getHeadimg()))
                        GlideUtils.getInstance().loadImageWithPlaceholder(this,
                                topDetails.getHeadimg(), ivImg, R.color.color_f5);

                } else {
                    // Any nonzero getCryptonym() shows a fixed anonymous name and avatar and
                    // leaves the follow and edit/delete visibility unchanged.
                    tvPeopleName.setText("匿名发布");
                    GlideUtils.getInstance().loadResourceImageWithPlaceholder(this,
                            R.drawable.icon_header_anonym, ivImg, R.color.color_f5);

                }

                // A topic of the owner still in review (0) or refused (2): the edit/delete row, the
                // counts and the release button give way to the audit label.
                if(TextUtils.equals(topDetails.getUserId()+"",PrefsManager.getUserId()) && topDetails.getAuditState() != 1){
                    ll_edit_deleted.setVisibility(View.GONE);
                    tvCount.setVisibility(View.GONE);
                    tvTiezi.setVisibility(View.GONE);
                    iv_release.setVisibility(View.GONE);

                    // The audit codes of the release lists: 0 审核中, 2 未通过.
                    if (topDetails.getAuditState() == 0) {
                        tv_state.setText("审核中");

                    } else if (topDetails.getAuditState() == 2) {
                        tv_state.setText("未通过");
                    }
                    tv_state.setVisibility(View.VISIBLE);

                }

            } else {
                tvPeopleName.setText("已注销");
                GlideUtils.getInstance().loadResourceImageWithPlaceholder(this,
                        R.drawable.icon_unuser, ivImg, R.color.color_f5);
                tvAttention.setVisibility(View.VISIBLE);
            }

            // Counts are filled for every non-null topic. For the owner's unapproved topic they
            // are set but stay hidden.
            tvCount.setText(topDetails.getLlCount() + "次浏览");
            tvTiezi.setText(topDetails.getPlCount() + "篇帖子");
            tvContent.setText(topDetails.getDtHtDesc());
            // Values other than 0 and -1 leave the button text unchanged, and the click handler
            // then ignores the tap.
            followStatus = topDetails.getFollowersStatus();
            if (followStatus == 0)
                tvAttention.setText("已关注");
            else if (followStatus == -1)
                tvAttention.setText("关注话题");

            if (!TextUtils.isEmpty(topDetails.getDtHtPic())) {
                rvGridImg.setVisibility(View.VISIBLE);
                // The picture field is split on commas, so "a.jpg,b.jpg,c.jpg,d.jpg" gives four
                // cells, three per row, and tapping the fourth opens the viewer at position 3.
                List<String> imgUrlList = Arrays.asList(topDetails.getDtHtPic().split(","));
                CircleItemImgAdapter adapter = new CircleItemImgAdapter(R.layout.item_circle_childimg, imgUrlList);
                GridLayoutManager g = new GridLayoutManager(this, 3);
                rvGridImg.setLayoutManager(g);
                rvGridImg.setAdapter(adapter);
                adapter.setList(imgUrlList);
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    BigImageActivity.startActivityBigImg(this, imgUrlList, position);
                });
            } else {
                rvGridImg.setVisibility(View.GONE);
            }
            // Tabs are rebuilt after every non-null result so the fragments receive the current
            // topicId.
            setupTabs();
        } else {
            ToastUtils.show("话题被删除");
            iv_release.setVisibility(View.GONE);
        }


    }

    /**
     * 记录一次话题浏览（离开详情页时）。The request is tagged with the view model, which outlives
     * the closing screen's cancel of its own requests.
     */
    public void loadaddQzDtHtLl(int id) {
        // Sends {"userId": current user, "byId": id} as a JSON body. The success callback is
        // empty, so the response is not used here.
        Map<String, String> map = new HashMap<>();
        map.put("userId", PrefsManager.getUserId());
        map.put("byId", String.valueOf(id));
        HttpManager.getInstance().postRequestUpJson(UrlPaths.addQzDtHtLl, viewModel, new JSONObject(map).toString(),
                new JsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                    }
                });
    }
}
