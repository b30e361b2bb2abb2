/*
 * Shows one kind of circle search result, chosen by type 1, 2 or 3, in a pull-to-refresh list
 * whose pages come from the view model and land in searchResults through the search-list observer.
 * Refresh, load-more, onStart and a follow change each set page and refreshType and then call
 * loadResult with the host activity's current query. The observer reads those same two fields to
 * decide whether to replace or append the results and which loading animation to finish. Tapping a
 * row opens its detail screen, and the more button opens a follow/report popup whose follow action
 * returns through the view model's attention data and then reloads page 1.
 */
package com.project.circles.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.base.base.BaseFragment;
import com.project.base.config.UrlPaths;
import com.project.base.refresh.LoadBottomView;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.AlertDialogUtils;
import com.project.base.utils.ToastUtils;
import com.project.circles.R;
import com.project.circles.R2;
import com.project.circles.activity.CircleSearchActivity;
import com.project.circles.adapter.CircleSearchAdapter;
import com.project.circles.bean.CircleSearchBean;
import com.project.circles.dynamic.activity.DynamicDetailsActivity;
import com.project.circles.event.activity.EventDetailsActivity;
import com.project.circles.model.CircleSearchVM;
import com.project.circles.topic.activity.CircleTopicDetailsActivity;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CircleSearchFragment extends BaseFragment<CircleSearchVM> {

  @BindView(R2.id.recycler_view)
  public RecyclerView recyclerView;
  @BindView(R2.id.refreshLayout)
  public TwinklingRefreshLayout refreshLayout;
  @BindView(R2.id.iv_empty)
  public ImageView ivEmpty;
  @BindView(R2.id.tv_empty_tip)
  public TextView tvEmptyTip;

  public CircleSearchAdapter adapter;
  public List<CircleSearchBean> searchResults = new ArrayList<>();
  /**
   * type selects the result kind and item layout, and refreshType is 1 for a refresh that replaces
   * results and 2 for a load-more that appends. clickedPosition, followersStatus and dialogType
   * hold what the last more-button click found for its row.
   */
  public int type, page = 1, refreshType = 1, pageSize = 10, loadState = 0, clickedPosition, followersStatus,
      dialogType;

  public String followText, userIdText, reportType;


  public CircleSearchFragment() {
  }

  /**
   * Puts type in the arguments Bundle, where onAttach reads it back, so it survives the system
   * recreating the fragment through the no-argument constructor.
   */
  public CircleSearchFragment(int type) {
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
    return R.layout.circle_fragment_search;
  }

  @Override
  public void addListener() {
    refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        page = 1;
        refreshType = 1;
        // Both refresh paths cast the host to CircleSearchActivity to read the current query, so
        // this fragment must live in that activity.
        viewModel.loadResult(((CircleSearchActivity) getActivity()).getSearch(), type, page, getActivity());
      }

      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        refreshType = 2;
        // The pre-increment makes the first load-more request page 2, and page stays advanced even
        // if that page comes back empty.
        viewModel.loadResult(((CircleSearchActivity) getActivity()).getSearch(), type, ++page, getActivity());
      }
    });

    // Row listeners attach only if initData has already built the adapter; for a type other than
    // 1, 2 or 3 the adapter stays null and rows get no listeners.
    if (adapter != null) {
      adapter.setOnItemClickListener((adapter, view, position) -> openDetails(position));
      adapter.setOnItemChildClickListener((adapter, view, position) -> {
        if (view.getId() == R.id.iv_more) {
          clickedPosition = position;

          // The popup carries the follow entry (dialogType 0) only when the row's user status is 1
          // and cryptonym is not 1; otherwise dialogType is 1.
          if (searchResults.get(clickedPosition).getUserStatus() == 1 && searchResults.get(position).getCryptonym() != 1) {
            dialogType = 0;
            followersStatus = searchResults.get(position).getFollowersStatus();
            // followersStatus values 1 and 0 both mean the user is already followed, so
            // toggleFollow unfollows in those cases and follows for any other value.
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
          // reportType is assigned only here, and only for type 1 results.
          if (type == 1) {
            reportType = "6";
          }
          userIdText = "" + searchResults.get(clickedPosition).getUserId();
          AlertDialogUtils.showAirSettingPopup(getActivity(), dialogType, followText, "举报",
              () -> toggleFollow(), reportType, String.valueOf(searchResults.get(position).getId()), "",
              //举报动态的用户id
              userIdText);
        }
      });
    }

    // The branch reads followersStatus as it was captured at the menu click, before the change, so
    // 0 or 1 means an unfollow has just succeeded.
    viewModel.getAttentionData().observe(this, s -> {
      if (followersStatus == 0 || followersStatus == 1) {
        ToastUtils.show("取消关注成功");
      } else {
        ToastUtils.show("关注成功");
        sendUMengMessage(PrefsManager.getUserId(), "被关注", "15", "", "", "", "",
            userIdText, "", "");
      }
      loadState = 2;
      // Requests page 1 as a refresh, so the list observer replaces the current results.
      page = 1;
      refreshType = 1;
      loadSearchResults();
    });

    viewModel.getSearchList().observe(this, list -> {
      setLoading(true);
      if (list != null && list.size() > 0) {
        // Only a refresh of page 1 clears the list; a load-more appends its page, and the adapter
        // is handed the same list again.
        if (refreshType == 1 && page == 1) {
          searchResults.clear();
        }
        searchResults.addAll(list);
        adapter.setNewData(searchResults);
        refreshLayout.setVisibility(View.VISIBLE);
      } else {
        // An empty first page with nothing shown hides the list. An empty load-more, or an empty
        // page 1 while older results are still held, keeps the list and shows the no-more-data
        // toast.
        if (page == 1 && searchResults.size() == 0) {
          refreshLayout.setVisibility(View.GONE);
        } else {
          ToastUtils.show("暂无更多数据!");
        }
      }
      // refreshType picks which animation to stop, so it must match the request that produced this
      // list.
      if (refreshType == 1) {
        refreshLayout.finishRefreshing();
      } else {
        refreshLayout.finishLoadmore();
      }
    });
  }

  @Override
  public void initData() {
    // Type 1 uses circle_item_img, type 2 uses circle_item_topic_find and type 3 uses
    // item_circle_huodong, each in a vertical LinearLayoutManager.
    page = 1;
    //动态
    if (type == 1) {
      adapter = new CircleSearchAdapter<>(R.layout.circle_item_img, searchResults, type, PrefsManager.getUserId());
      LinearLayoutManager manager = new LinearLayoutManager(getActivity());
      recyclerView.setLayoutManager(manager);
      recyclerView.setAdapter(adapter);
    } else if (type == 2) {
      adapter = new CircleSearchAdapter<>(R.layout.circle_item_topic_find, searchResults, type, PrefsManager.getUserId());
      LinearLayoutManager manager = new LinearLayoutManager(getActivity());
      recyclerView.setLayoutManager(manager);
      recyclerView.setAdapter(adapter);
    } else if (type == 3) {
      adapter = new CircleSearchAdapter<>(R.layout.item_circle_huodong, searchResults, type, PrefsManager.getUserId());
      LinearLayoutManager manager = new LinearLayoutManager(getActivity());
      recyclerView.setLayoutManager(manager);
      recyclerView.setAdapter(adapter);
    }
  }

  @Override
  public void initView(View mContentView) {
    // requireNonNull makes a detached fragment fail here with a NullPointerException instead of
    // passing a null context to the header.
    refreshLayout.setHeaderView(new SinaRefreshHeader(Objects.requireNonNull(getActivity())));
    refreshLayout.setBottomView(new LoadBottomView(getActivity()));
    ivEmpty.setImageResource(R.mipmap.empty_search);
    tvEmptyTip.setText("还没有相关内容~");
  }

  @Override
  public void onStart() {
    super.onStart();
    refreshLayout.startRefresh();
    // Each start reloads from page 1 as a refresh.
    page = 1;
    refreshType = 1;
    viewModel.loadResult(((CircleSearchActivity) getActivity()).getSearch(), type, page, getActivity());
  }

  /*加载函数处理*/
  private void loadSearchResults() {
    // Always asks for page 1 and leaves page and refreshType as the caller set them, so the
    // observer replaces the list only if the caller set refresh mode first.
    viewModel.loadResult(((CircleSearchActivity) getActivity()).getSearch(), type, 1, getActivity());
  }

  private void openDetails(int position) {
    // Each type opens its own detail screen with the row id, and only type 1 also passes the user
    // id. Any other type does nothing.
    switch (type) {
      case 1:
        startActivity(new Intent(getActivity(), DynamicDetailsActivity.class)
            .putExtra("id", searchResults.get(position).getId())
            .putExtra("userId", searchResults.get(position).getUserId()));
        break;
      case 2:
        startActivity(new Intent(getActivity(), CircleTopicDetailsActivity.class)
            .putExtra("id", searchResults.get(position).getId()));
        break;
      case 3:
        startActivity(new Intent(getActivity(), EventDetailsActivity.class)
            .putExtra("id", searchResults.get(position).getId()));
        break;
    }
  }

  private void toggleFollow() {
    // Acts on userIdText, the user of the last row whose more button was pressed; the result comes
    // back through getAttentionData.
    if (followersStatus == 0 || followersStatus == 1) {
      //FLAG：取消关注
      viewModel.loadAttention(UrlPaths.deleteMyFollowLecturer, userIdText);
    } else {
      //FLAG：关注
      viewModel.loadAttention(UrlPaths.addMyFollowLecturer, userIdText);
    }
  }
}
