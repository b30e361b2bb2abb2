/*
 * Shows paged search results for one category inside SearchActivity, reading the query from that
 * activity on each load. searchType is kept in the fragment arguments and picks the adapter and
 * item layout. It is also sent with each loadSearch call. Results come back through the view
 * model's LiveData observer, which merges them into searchList, the list the adapters display.
 * page and refreshType are shared between the refresh callbacks and that observer, which uses them
 * to choose between replace and append and to pick the indicator to close. Tapping an item records
 * it through addUserHotSearch and opens a detail screen chosen by searchType, or by the item's own
 * type for mixed results.
 */
package com.project.jifu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.project.base.base.BaseFragment;
import com.project.base.bean.SearchBean;
import com.project.base.refresh.LoadBottomView;
import com.project.base.refresh.SinaRefreshHeader;
import com.project.base.utils.ClassCommentUtils;
import com.project.base.utils.ToastUtils;
import com.project.jifu.R;
import com.project.jifu.activity.news.NewsDetailsActivity;
import com.project.jifu.activity.search.SearchActivity;
import com.project.jifu.adapter.SearchAdapter;
import com.project.jifu.adapter.SearchOneAdapter;
import com.project.jifu.model.SearchVM;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 搜索结果
 */
public class SearchFragment extends BaseFragment<SearchVM> {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    public TwinklingRefreshLayout refreshLayout;

    @BindView(R.id.iv_empty)
    public ImageView ivEmpty;

    @BindView(R.id.tv_empty_tip)
    public TextView tvEmptyTip;

    /**
     * Backs whichever adapter initData creates. The observer edits it in place and passes the same
     * list back to the adapter.
     */
    public List<SearchBean> searchList = new ArrayList<>();
    /**
     * Page last requested. initData and onRefresh reset it to 1 and onLoadMore pre-increments it.
     * The observer reads it to decide between clearing and appending.
     */
    public int page = 1;
    /**
     * 0是其他搜索结果
     * 1是精品课程
     * 2直播课程
     * 3老师
     * 4就是新闻
     */
    public int searchType;
    /**
     * 刷新类型,1刷新,2加载更多
     */
    public int refreshType = 1;

    /**
     * Used when the system recreates the fragment. onAttach then reads searchType back from the
     * saved arguments.
     */
    public SearchFragment() {
    }

    /**
     * searchType picks both the item layout in initData and the detail route when an item is
     * tapped. It is kept in the arguments, which a recreated fragment gets back.
     */
    public SearchFragment(int searchType) {
        Bundle args = new Bundle();
        args.putInt("searchType", searchType);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt yields 0 when the key is missing, which selects the mixed-result
            // layout.
            searchType = args.getInt("searchType");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public boolean useContentPage() {
        return false;
    }


    @Override
    public void initView(View view) {
        // requireNonNull throws if the fragment has no activity at this point.
        refreshLayout.setHeaderView(new SinaRefreshHeader(Objects.requireNonNull(getActivity())));
        refreshLayout.setBottomView(new LoadBottomView(getActivity()));
        ivEmpty.setImageResource(R.mipmap.empty_search);
        tvEmptyTip.setText("还没有相关内容~");
    }

    /**
     * Scratch value for the teacher branches of openDetail and openDetailByType: the item's
     * lecturerType parsed as an int, or 0 when blank.
     */
    public int lecturerType;

    @Override
    public void initData() {
        // Resets paging so a rebuilt list starts from the first page.
        page = 1;
        //其他
        if (searchType == 0) {
            oneAdapter = new SearchOneAdapter(searchList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(oneAdapter);
            //精品课程
        } else if (searchType == 1) {
            adapter = new SearchAdapter<>(R.layout.item_quality_goods, searchList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            //直播课程
        } else if (searchType == 2) {
            adapter = new SearchAdapter<>(R.layout.item_live_more, searchList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            //老师
        } else if (searchType == 3) {
            adapter = new SearchAdapter<>(R.layout.item_teacher, searchList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            //新闻
        } else if (searchType == 4) {
            adapter = new SearchAdapter<>(R.layout.item_news_more, searchList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void addListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //刷新
                page = 1;
                refreshType = 1;
                // The cast requires the host to be SearchActivity; any other host throws
                // ClassCastException here.
                viewModel
                        .loadSearch(getActivity(), page, ((SearchActivity) getActivity()).getSearch(), searchType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is incremented before the request, e.g. 1 becomes 2, so the observer
                // appends instead of clearing.
                refreshType = 2;
                //加载更多
                viewModel
                        .loadSearch(getActivity(), ++page, ((SearchActivity) getActivity()).getSearch(), searchType);
            }
        });
        // The listener is only attached if initData has already created the typed adapter. The
        // click passes searchType as a string so openDetail can branch on it.
        if (adapter != null) {
            adapter.setOnItemClickListener((adapter, view, position) -> {
                openDetail(position, "" + searchType);
            });
        }
        if (oneAdapter != null) {
            // Mixed results route by each item's own type code rather than by searchType.
            oneAdapter.setOnItemClickListener((adapter, view, position) -> openDetailByType(position, searchList.get(position).getType()));
        }
        // Results posted to the view model's data arrive here; page and refreshType tell a refresh
        // apart from a load more.
        viewModel.getData().observe(this, list -> {
            setLoading(true);
            // An empty first page clears the list and hides the whole refresh layout. An empty
            // later page keeps the current items and only shows a toast.
            if (list == null || list.size() == 0) {
                if (page == 1) {
                    searchList.clear();
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    ToastUtils.show("暂无更多数据!");
                }

            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                // Clears only for a first-page refresh. For example, after onLoadMore sets page 2
                // and refreshType 2, the new items are appended to the existing ones.
                if (page == 1 && refreshType == 1) {
                    searchList.clear();
                }
                searchList.addAll(list);
            }
            if (searchType == 0) {
                oneAdapter.setNewData(searchList);
            } else {
                if (adapter != null) {
                    adapter.setNewData(searchList);
                }
            }
            // Closes whichever indicator the request opened, based on refreshType.
            if (refreshType == 1) {
                refreshLayout.finishRefreshing();
            } else {
                refreshLayout.finishLoadmore();
            }
        });
    }

    public SearchAdapter adapter;
    public SearchOneAdapter oneAdapter;

    /**
     * Handles typed results, where type is searchType as a string: 1 course, 2 live course, 3
     * teacher and 4 news. Any other value only records the hot search.
     */
    private void openDetail(int position, String type) {
        addUserHotSearch(String.valueOf(searchList.get(position).getId()), searchList.get(position).getType());
        if (type.equals("1")) {
            ARouter.getInstance()
                    .build("/courses/activitys/CourseDetailsActivity")
                    .withInt("courseId", searchList.get(position).getId())
                    .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                    .navigation();
        } else if (type.equals("2")) {
            ARouter.getInstance()
                    .build("/courses/activitys/LiveDetailsActivity")
                    .withInt("courseId", searchList.get(position).getId())
                    .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                    .navigation();
        } else if (type.equals("3")) {
            // A blank lecturerType becomes 0; a non-numeric value makes parseInt throw
            // NumberFormatException.
            if (TextUtils.isEmpty(searchList.get(position).getLecturerType())) {
                lecturerType = 0;
            } else {
                lecturerType = Integer.parseInt(searchList.get(position).getLecturerType());
            }
            ClassCommentUtils.openPersonOrTeacher(lecturerType, searchList.get(position).getUserid(),"2",  searchList.get(position).getId());
        } else if (type.equals("4")) {
            startActivity(new Intent(getActivity(), NewsDetailsActivity.class).putExtra("newsId", searchList.get(position).getId()));
        }

    }

    /**
     * 也是打开详情,不过是针对于其他搜索
     */
    private void openDetailByType(int position, String type) {
        // Mixed results use codes that differ from searchType: 1 course, 2 teacher, 3 news, 5
        // live. For example, an item typed "5" opens LiveDetailsActivity even though live courses
        // are searchType 2. Other codes, 4 included, open nothing.
        addUserHotSearch(String.valueOf(searchList.get(position).getId()), searchList.get(position).getType());
        switch (type) {
            case "1":
                //课程
                ARouter.getInstance()
                        .build("/courses/activitys/CourseDetailsActivity")
                        .withInt("courseId", searchList.get(position).getId())
                        .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                        .navigation();
                break;
            case "2":
                //老师
                if (TextUtils.isEmpty(searchList.get(position).getLecturerType())) {
                    lecturerType = 0;
                } else {
                    lecturerType = Integer.parseInt(searchList.get(position).getLecturerType());
                }
                ClassCommentUtils.openPersonOrTeacher(lecturerType, searchList.get(position).getUserid(),"2", searchList.get(position).getId());
                break;
            case "3":
                //新闻
                startActivity(new Intent(getActivity(), NewsDetailsActivity.class).putExtra("newsId", searchList.get(position).getId()));
                break;
            case "5":
                //直播
                ARouter.getInstance()
                        .build("/courses/activitys/LiveDetailsActivity")
                        .withInt("courseId", searchList.get(position).getId())
                        .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                        .navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("fragment", "onCreateView: onResume" );
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start shows the refresh header and requests the current page again. refreshType is
        // not reset here, so the observer closes whichever indicator the last gesture set.
        refreshLayout.startRefresh();
        viewModel
                .loadSearch(getActivity(), page, ((SearchActivity) getActivity()).getSearch(), searchType);


    }

}
