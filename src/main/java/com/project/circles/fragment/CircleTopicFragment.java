/*
 * Lists circle topics of one type in a refreshable IRecyclerView, fetching pages over HTTP
 * directly into the topics list. reloadTopics replaces the list with everything loaded so far by
 * folding the page count into pageSize. appendTopics adds the next page, and the load-more
 * listener turns an enlarged pageSize back into a page number. Child taps open topic, post or
 * profile screens, and the more button opens a follow/report popup whose follow action posts the
 * change and then reloads. loadType, page and pageSize are shared by all these paths and have to
 * change together.
 */
package com.project.circles.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseFragment;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.AlertDialogUtils;
import com.project.base.utils.ToastUtils;
import com.project.base.view.CustomSkeletonScreenView;
import com.project.base.widgets.refreshrecyclerview.FooterView;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.circles.R;
import com.project.circles.R2;
import com.project.circles.adapter.CircleTopicAdapter;
import com.project.circles.bean.TopicBean;
import com.project.circles.topic.activity.CircleTopicDetailsActivity;
import com.project.circles.topic.activity.TopicPostDetailsActivity;

import com.ethanhua.skeleton.SkeletonScreen;
import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述:话题Fragment
 */
public class CircleTopicFragment extends BaseFragment {

  @BindView(R2.id.recyclerView)
  public IRecyclerView recyclerView;
  @BindView(R2.id.iv_empty)
  public ImageView ivEmpty;
  @BindView(R2.id.tv_empty_tip)
  public TextView tvEmptyTip;
  public CircleTopicAdapter adapter;
  /**
   * loadType 0 is a normal load and 2 a reload of all loaded topics (on resume or after a follow
   * change). position holds the topics index of the last menu click.
   */
  public int page = 1, pageSize = 10, type, loadType, followersStatus, dialogType = 0, position;
  public String userIdText;
  public List<TopicBean> topics = new ArrayList<>();
  public SkeletonScreen skeletonScreen;

  public CircleTopicFragment() {
  }

  /**
   * Stores type in the arguments so onAttach can restore it after recreation through the
   * no-argument constructor.
   */
  public CircleTopicFragment(int type) {
    Bundle args = new Bundle();
    args.putInt("type", type);
    setArguments(args);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    Bundle args = getArguments();
    if (args != null) {
      type = args.getInt("type");
    }
  }

  @Override
  public boolean useContentPage() {
    return false;
  }

  @Override
  public int getLayoutId() {
    return R.layout.circle_fragment_dynamic;
  }

  @Override
  public void initData() {
    adapter = new CircleTopicAdapter(R.layout.circle_item_topic_img, topics, PrefsManager.getUserId());
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(manager);
    // The skeleton placeholder shown here is hidden by the first successful reloadTopics response.
    recyclerView.setIAdapter(adapter);

    //骨架视图
    skeletonScreen = CustomSkeletonScreenView.showSkeleton(skeletonScreen, recyclerView, adapter, R.layout.circle_item_skeleton_view);
  }

  @Override
  public void initView(View rootView) {
    ivEmpty.setImageResource(R.mipmap.empty_topic);
    tvEmptyTip.setText("还没有话题~");
  }

  @Override
  public void addListener() {
    recyclerView.setOnRefreshListener(() -> {
      // Runs the reload on a later pass of the view's message queue, and any exception is printed
      // rather than thrown.
      recyclerView.post(() -> {
        try {
          //首次刷新、下拉刷新
          loadType = 0;
          page = 1;
          pageSize = 10;
          // reloadTopics multiplies pageSize by page, so resetting both first makes this a plain
          // first-page request for 10 topics. reloadTopics then sets loadType to 2 itself.
          reloadTopics();
          recyclerView.resetLoadMoreFooter();
        } catch (Exception e) {
          e.printStackTrace();
        }
      });
    });

    //加载更多
    recyclerView.setOnLoadMoreListener(() -> {
      FooterView footerView = recyclerView.getLoadMoreFooterView();
      // Nothing is requested while the footer reports that it cannot load more.
      if (footerView.canLoadMore()) {
        //关注状态变更后，按已加载条数计算下一页
        if (loadType == 2) {
          // After a follow change, pageSize counts every item loaded so far, so the next page
          // comes after them: with 30 loaded, page = 30 / 10 + 1 = 4, of 10 items again.
          page = pageSize / 10 + 1;
          pageSize = 10;
        } else {
          // Otherwise pages advance one at a time, with 10 items each.
          page++;
        }
        // loadType goes back to 0 so the next load-more steps by one page instead of recomputing
        // from pageSize.
        loadType = 0;
        appendTopics();
        recyclerView.setLoadMoreLoading();
      }
    });

    // Child positions here run two ahead of the topics index, so each branch reads
    // topics.get(position - 2).
    adapter.setOnItemChildClickListener((adapter, view, position) -> {
      if (view.getId() == R.id.tv_tag) {
        startActivity(new Intent(getActivity(), CircleTopicDetailsActivity.class)
            .putExtra("id", topics.get(position - 2).getDtHtId())
            .putExtra("name", topics.get(position - 2).getTitle()));
      } else if (view.getId() == R.id.ll_header) {
        // The profile screen opens only when cryptonym is 0; otherwise the header tap does
        // nothing.
        if (topics.get(position - 2).getCryptonym() == 0) {
          ARouter.getInstance().build("/mine/student/activity/StudentPersonActivity")
              .withString("userId", String.valueOf(topics.get(position - 2).getUserId()))
              .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
              .navigation();
        }
      } else if (view.getId() == R.id.ll_details) {
        startActivity(new Intent(getActivity(), TopicPostDetailsActivity.class)
            .putExtra("id", topics.get(position - 2).getId())
            .putExtra("DtHtId", topics.get(position - 2).getDtHtId()));
      } else if (view.getId() == R.id.iv_more) {
        this.position = position - 2;
        String followText = "";
        // The popup offers follow only when the topic's status is 1 and cryptonym is not 1. A
        // followersStatus of 1 or 0 counts as already followed, so toggleFollow will unfollow.
        if (topics.get(this.position).getStatus() == 1 && topics.get(this.position).getCryptonym() != 1) {
          dialogType = 0;
          followersStatus = topics.get(this.position).getFollowersStatus();
          if (followersStatus == 1) {
            //相互关注
            followText = "相互关注";
          } else if (followersStatus == 0) {
            //已关注
            followText = "已关注";
          } else {
            //未关注
            followText = "关注";
          }
        } else {
          dialogType = 1;
        }
        userIdText = "" + topics.get(this.position).getUserId();
        CircleTopicFragment fragment = this;
        // The popup callback calls toggleFollow through this captured reference. The report
        // arguments are type "7", the topic's DtHtId, the post id and the author's user id.
        AlertDialogUtils.showAirSettingPopup(getActivity(), dialogType, followText, "举报",
            () -> {
              fragment.toggleFollow();
            }, "7", String.valueOf(topics.get(position - 2).getDtHtId()),
            //举报动态的用户id
            String.valueOf(topics.get(position - 2).getId()), String.valueOf(topics.get(this.position).getUserId()));
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // On the first resume, page 1 and pageSize 10 make this a request for 10 topics.
    reloadTopics();
  }

  /*加载函数处理*/
  public void reloadTopics() {
    // Every reload (a resume, a tab switch, a follow change) asks for every loaded topic from page
    // 1, so the answer replaces the list.
    loadType = 2;
    // Worked example: after loading pages 1 to 4 of 10, page is 4, so pageSize becomes 40 and page
    // becomes 1, and num=40 brings back every loaded topic. A second reload with page still 1
    // keeps num at 40.
    pageSize = pageSize * page;
    page = 1;
    Map<String, String> params = new HashMap<>();
    //页数
    params.put("page", String.valueOf(page));
    //每页数量
    params.put("num", String.valueOf(pageSize));
    params.put("type", String.valueOf(type));
    params.put("userid", PrefsManager.getUserId());
    //公司id
    params.put("rootcompanyid", PrefsManager.getRootCompanyId());
    HttpManager.getInstance().GetRequets(UrlPaths.getQzHtCommentHottestOrLatestList, this, params, new JsonCallback<LzyResponse<List<TopicBean>>>() {
      @Override
      public void onSuccess(Response<LzyResponse<List<TopicBean>>> response) {
        if (response.body().data != null && response.body().data.size() != 0) {
          recyclerView.setVisibility(View.VISIBLE);
          // Either check clears the list, so a non-empty answer replaces it. An empty answer keeps
          // the old topics and hides the list only when page is 1.
          if (page == 1) {
            topics.clear();
          }
          if (loadType == 2) {
            topics.clear();
          }
          topics.addAll(response.body().data);
          adapter.setNewData(topics);
        } else {
          if (page == 1) {
            recyclerView.setVisibility(View.GONE);
          }
        }
        recyclerView.setRefreshing(false);
        setLoading(true);
        CustomSkeletonScreenView.hideSkeleton(skeletonScreen);
        // On every successful response the skeleton is hidden and the adapter is set again.
        recyclerView.setIAdapter(adapter);
      }
    });
  }

  /**
   * Uses page and pageSize as the load-more listener left them. A non-empty page is appended and
   * the footer reset, while an empty one calls setLoadMoreEnd.
   */
  private void appendTopics() {
    Map<String, String> params = new HashMap<>();
    //页数
    params.put("page", String.valueOf(page));
    //每页数量
    params.put("num", String.valueOf(pageSize));
    params.put("type", String.valueOf(type));
    params.put("userid", PrefsManager.getUserId());
    //公司id
    params.put("rootcompanyid", PrefsManager.getRootCompanyId());
    HttpManager.getInstance().GetRequets(UrlPaths.getQzHtCommentHottestOrLatestList, this, params, new JsonCallback<LzyResponse<List<TopicBean>>>() {
      @Override
      public void onSuccess(Response<LzyResponse<List<TopicBean>>> response) {
        if (response.body().data != null && response.body().data.size() != 0) {
          topics.addAll(response.body().data);
          adapter.setNewData(topics);
          recyclerView.resetLoadMoreFooter();
        } else {
          recyclerView.setLoadMoreEnd();
        }
        setLoading(true);
      }
    });
  }

  /**
   * actionType 1 marks an unfollow and 2 a follow; sendFollowRequest uses it only to pick the
   * toast and to decide whether to send the followed-user message.
   */
  private void toggleFollow() {
    if (followersStatus == 0 || followersStatus == 1) {
      //FLAG：取消关注
      sendFollowRequest(UrlPaths.deleteMyFollowLecturer, 1, userIdText);
    } else {
      //FLAG：关注
      sendFollowRequest(UrlPaths.addMyFollowLecturer, 2, userIdText);
    }
  }

  private void sendFollowRequest(String url, int actionType, String followUserId) {
    OkGo.<LzyResponse<Object>>post(url)
        .tag(this)
        .params("userid", PrefsManager.getUserId())
        .params("followUserid", followUserId)
        .execute(new JsonCallback<LzyResponse<Object>>() {
          @Override
          public void onSuccess(Response<LzyResponse<Object>> response) {
            if (actionType == 1) {
              ToastUtils.show("取消关注成功");
            } else {
              ToastUtils.show("关注成功");
              //被关注消息
              sendUMengMessage(PrefsManager.getUserId(), "被关注", "15", "", "", "", ""
                  , followUserId, "0", "");
            }
            loadType = 2;
            // reloadTopics repeats this same fold, so with page already 1 it multiplies by 1 and
            // the refetch keeps the same num.
            pageSize = pageSize * page;
            page = 1;
            reloadTopics();
          }
        });
  }

}
