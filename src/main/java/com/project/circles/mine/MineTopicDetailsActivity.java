/*
 * Shows one of the user's own topics (author, text and image grid), followed by two tabs of
 * CircleTopicDetailsFragment pages, with edit and delete actions for topics that are not under
 * review. Each onResume calls loadTopicDetails. That method fills the header from the response and
 * then rebuilds the tab pager through setupViewPager, so the tabs appear only after the details
 * load. The delete button opens a ConfirmPopup whose listener runs deleteTopic, and that request's
 * success dismisses the popup and closes the screen. The paging values and orderBy are sent with
 * the details request but never changed here.
 */
package com.project.circles.mine;

import android.content.Intent;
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
import com.project.circles.R;
import com.project.circles.bean.TopDetailsBean;
import com.project.circles.topic.activity.CircleReleaseTopicActivity;
import com.project.circles.topic.fragment.CircleTopicDetailsFragment;

import app.session.PrefsManager;
import com.project.base.widgets.ConfirmPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MineTopicDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_img)
    public ImageView ivImg;
    @BindView(R.id.tv_people_name)
    public TextView tvPeopleName;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.rv_grid_img)
    public RecyclerView rvGridImg;
    @BindView(R.id.tab)
    public XTabLayout tab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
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
     * Topic id from the "id" extra, defaulting to 0. It goes into the details and delete requests
     * and into each tab fragment.
     */
    public int topicId;
    public int page = 1;
    public int pageSize = 10;
    /**
     * Tab titles, "hottest" and "newest"; their positions decide each fragment's state in
     * setupViewPager.
     */
    public String[] titles = {"最热", "最新"};
    /**
     * Sent as orderBy in the details request.
     */
    public int orderBy = 1;

    /**
     * Review state from the Intent: 0 means under review, and any other value means not approved.
     */
    public int state;
    public PrefsManager userHelper;
    /**
     * Held so deleteTopic's success callback can dismiss the popup that triggered it.
     */
    public ConfirmPopup deleteDialog;

    @Override
    public void initView() {
        userHelper = new PrefsManager(this);
        topicId = getIntent().getIntExtra("id", 0);
        state = getIntent().getIntExtra("state", 0);
        setTitleText(getIntent().getStringExtra("name"));

        // A missing "state" extra reads as 0, so such a topic shows as under review with no edit
        // or delete row.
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

    }

    @OnClick({R.id.iv_delete, R.id.iv_edit})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_delete) {
            // This only builds the popup; the listener passed in runs deleteTopic.
            deleteDialog = new ConfirmPopup(this, ll_parent, "删除话题，跟帖、评论将" + "\n\n" + "一并删除，确认删除吗？" + "?", view1 -> deleteTopic());
        } else if (viewId == R.id.iv_edit) {
            // Editing passes the topic id; returning here triggers onResume, which reloads the
            // details and rebuilds the tabs.
            startActivity(new Intent(this, CircleReleaseTopicActivity.class).putExtra("id", topicId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the header and tabs reflect edits made on the
        // edit screen.
        loadTopicDetails();
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_topic_details;
    }

    @Override
    public void initData() {

    }

    private void loadTopicDetails() {
        Map<String, String> requestInfo = new HashMap();
        requestInfo.put("page", String.valueOf(page));
        requestInfo.put("num", String.valueOf(pageSize));
        requestInfo.put("userId", PrefsManager.getUserId());
        requestInfo.put("id", String.valueOf(topicId));
        requestInfo.put("orderBy", String.valueOf(orderBy));

        JSONObject obj = new JSONObject(requestInfo);

        HttpManager.getInstance().postRequestUpJson(
                UrlPaths.htDetails, this,
                obj.toString(), new JsonCallback<LzyResponse<TopDetailsBean>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<TopDetailsBean>> response) {
                        if (response.body().data != null) {
                            TopDetailsBean bean = response.body().data;
                            // Without an avatar URL, the image view keeps whatever it already
                            // shows.
                            if (bean.getHeadimg() != null) {
                                GlideUtils.getInstance().loadImageWithPlaceholder(MineTopicDetailsActivity.this,
                                        bean.getHeadimg(), ivImg, R.color.color_f5);
                            }
                            // A cryptonym of 0 shows the author's nickname; any other value shows
                            // the "posted anonymously" label instead.
                            if (bean.getCryptonym() == 0) {
                                tvPeopleName.setText(bean.getNickname());
                            } else {
                                tvPeopleName.setText("匿名发布");
                            }
                            tvContent.setText(bean.getDtHtDesc());
                            // A null or empty picture string hides the grid. Otherwise the string
                            // is treated as a comma-separated list of image URLs.
                            if (bean.getDtHtPic() != null) {
                                if (!bean.getDtHtPic().equals("")) {
                                    rvGridImg.setVisibility(View.VISIBLE);
                                    // For example, "a.jpg,b.jpg,c.jpg,d.jpg" gives four cells laid
                                    // out three per row, so the fourth starts a second row.
                                    // Arrays.asList returns a fixed-size list backed by the split
                                    // array.
                                    List<String> imgList = Arrays.asList(bean.getDtHtPic().split(","));
                                    CircleItemImgAdapter adapter = new CircleItemImgAdapter(R.layout.item_circle_childimg, imgList);
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(MineTopicDetailsActivity.this, 3);
                                    rvGridImg.setLayoutManager(gridLayoutManager);
                                    rvGridImg.setAdapter(adapter);
                                    adapter.setList(imgList);
                                    // Tapping a cell opens the whole image list in
                                    // BigImageActivity, starting at the tapped position.
                                    adapter.setOnItemClickListener((adapter1, view, position) -> BigImageActivity.startActivityBigImg(MineTopicDetailsActivity.this, imgList, position));
                                } else {
                                    rvGridImg.setVisibility(View.GONE);
                                }
                            } else {
                                rvGridImg.setVisibility(View.GONE);
                            }
                            // The pager is built only after a successful response with data, so a
                            // failed or empty load leaves the tabs from any earlier load, or none.
                            setupViewPager();
                        }
                    }
                });
    }

    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Fragment state is the 1-based tab position (1 for "hottest", 2 for "newest"), and
            // each fragment also gets topicId.
            int state = i + 1;
            fragments.add(new CircleTopicDetailsFragment(state, topicId));
        }
        BaseTitleFragmentAdapter myAdapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(myAdapter);
        tab.setupWithViewPager(viewPager);
        // With two fragments the limit is 1, so both tabs stay loaded.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    /**
     * 删除话题
     */
    private void deleteTopic() {
        Map<String, String> requestInfo = new HashMap();
        requestInfo.put("id", String.valueOf(topicId));
        JSONObject obj = new JSONObject(requestInfo);
        HttpManager.getInstance().postRequestUpJson(
                UrlPaths.deleteHt, this,
                obj.toString(), new JsonCallback<LzyResponse<Object>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        // On success this dismisses the popup, shows a "topic deleted" toast and
                        // finishes this activity.
                        deleteDialog.dismiss();
                        ToastUtils.show("删除话题成功");
                        finish();
                    }
                });
    }
}
