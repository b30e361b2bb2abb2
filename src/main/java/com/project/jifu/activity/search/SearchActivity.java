/*
 * Search screen. It shows saved history as tags and a ranked hot list, suggests matches in a popup
 * while the user types, and on a confirmed search shows result tabs backed by one SearchFragment
 * per title. initView creates the presenter, and initData loads history from PrefsManager and asks
 * the presenter for hot entries. initListener attaches a listener to hotAdapter, which initData
 * creates, so initData must run first. Typed text becomes keyword, opens the popup if needed and
 * requests fuzzy matches into searchList. A confirmed search appends keyword to the comma-joined
 * history and rebuilds the tabs, and fragments read the term through getSearch.
 */
package com.project.jifu.activity.search;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClearEditText;
import com.project.base.utils.ToastUtils;
import com.project.base.view.TagCloudLayout;
import com.project.jifu.R;
import com.project.jifu.adapter.SearchHotAdapter;
import com.project.jifu.bean.NewsDetailBean;
import com.project.jifu.fragment.SearchFragment;

import app.session.PrefsManager;
import adapter.NewsListAdapter;
import adapter.TagAdapter;
import presenter.SearchPresenter;
import e.p.news.view.HotListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * function: 搜索界面
 */
@Route(path = "/activity/search/SearchActivity")
public class SearchActivity extends BaseActivity implements HotListView {
    /**
     * Static handle to the live screen. onDestroy clears it only while it still points to that
     * activity, so destroying an older instance never wipes a newer one.
     */
    public static SearchActivity instance;
    @BindView(R.id.ll_serch)
    public LinearLayout llSerch;
    @BindView(R.id.iv_fin)
    public ImageView ivFin;
    @BindView(R.id.et_search)
    public ClearEditText etSearch;
    @BindView(R.id.rv_tag)
    public TagCloudLayout rvTag;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.iv_clear_history)
    public ImageView ivClearHistory;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.ll_result)
    public LinearLayout llResult;
    @BindView(R.id.ll_actionbar)
    public LinearLayout ll_actionbar;
    @BindView(R.id.recyc_hot)
    public RecyclerView recyc_hot;
    @BindView(R.id.tab)
    public XTabLayout tab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.ll_scroll)
    public LinearLayout ll_scroll;
    public SearchFragment searchFragment;
    public TagAdapter tagAdapter;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * One result tab and one SearchFragment per entry. Each fragment gets its title's position as
     * the value passed to its constructor.
     */
    public String[] titles = {"综合","课程","直播","讲师","资讯"};
    /**
     * History in stored order, oldest first, with the newest search appended at the end. It is
     * persisted as one comma-joined string.
     */
    public List<String> mList = new ArrayList<>();
    /**
     * Current search term. Result fragments read it through getSearch.
     */
    public String keyword = "";
    public PopupWindow historyPopup;//历史弹窗
    public ListView historyListView;
    public SearchHotAdapter hotAdapter;
    public List<NewsDetailBean> hotList = new ArrayList<>();
    /**
     * Fuzzy matches for the typed text. The popup's adapter is given this same list, and popup
     * item clicks index into it.
     */
    public List<NewsDetailBean> searchList = new ArrayList<>();
    public NewsListAdapter historyAdapter;
    public SearchPresenter presenter;
    /**
     * Position of the last history entry, used to compare the new keyword with the most recent
     * search.
     */
    public int index=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * 是否使用透明状态栏，如果不用，需要复写为false
     */
    @Override
    public boolean useImmersiveStatusBar() {
        return false;
    }

    @Override
    public void initView() {
        instance = this;
        presenter = new SearchPresenter<>(this);
    }

    @Override
    public void initData() {
        initHistory();
        presenter.loadHotSearch();
        hotAdapter = new SearchHotAdapter(R.layout.item_text_hot,hotList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyc_hot.setLayoutManager(linearLayoutManager);
        recyc_hot.setAdapter(hotAdapter);
    }

    @Override
    public void initListener() {
        etSearch.setOnClickListener(view -> {
            etSearch.setCursorVisible(true);
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text only hides the suggestions. Any other text sends a match request on
                // every change.
                if (editable.length() == 0){
                    if (historyPopup != null){
                        historyPopup.dismiss();
                    }
                } else {
                    keyword = etSearch.getText().toString();
                    // A popup is built only when none is showing, so one popup is reused while the
                    // user keeps typing.
                    if (historyPopup == null || !historyPopup.isShowing()){
                        historicalDialog();
                    }
                    requestSearch();
                }
            }
        });
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Setting the text fires afterTextChanged, which opens suggestions and requests
                // matches for this term.
                keyword = hotList.get(position).getName();
                etSearch.setText(keyword);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key behaves like the search button, and returning true
                // consumes the action.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                   keyword = etSearch.getText().toString();
                    tvSearch.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Fills the field from the history entry at pos and does nothing when history is empty. pos
     * must be a valid index into mList.
     */
    public void initListener(int pos) {
        if (mList.size() != 0){
            keyword = mList.get(pos);
            etSearch.setText(keyword);
        }
    }

    @OnClick({R.id.tv_search, R.id.iv_clear_history, R.id.iv_fin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // A running search closes the suggestion popup before the results tabs replace the
                // screen.
                if(historyPopup != null && historyPopup.isShowing()){
                    historyPopup.dismiss();
                }
                keyword = etSearch.getText().toString();
                saveHistoryAndSearch();
                break;
            case R.id.iv_clear_history:
                ToastUtils.show("历史记录，清除成功");
                // Removes the persisted history as well as the in-memory list, so the cleared tags
                // stay cleared on the next launch.
                PrefsManager.removeKey("history");
                mList.clear();
                tagAdapter.setTags(mList);
                rvTag.setVisibility(View.GONE);
                break;
            case R.id.iv_fin:
                // Back first leaves the result view for the history and hot view. Only when
                // results are not shown does it close the screen, with the transition animation
                // where the platform supports it.
                if(llResult.getVisibility() == View.VISIBLE){
                    ll_scroll.setVisibility(View.VISIBLE);
                    llResult.setVisibility(View.GONE);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAfterTransition();
                    } else {
                        finish();
                    }
                }
                break;
        }
    }
    //保存历史并搜索
    private void saveHistoryAndSearch(){
        // Blank input only shows a prompt. The history update and the result tabs run inside the
        // callback passed to getCntScanEnd.
        if (!etSearch.getText().toString().equals("")){
            getCntScanEnd(etSearch.getText().toString(),()-> {
                AppUtil.hideSoftKeyboard(this);
                //保存历史
                if (mList.size() != 0){
                    index = mList.size() - 1;
                    if(!keyword.equals(mList.get(index))){
                        for (int i = 0; i <mList.size() ; i++) {
                            if(keyword.equals(mList.get(i))){
                                mList.remove(i);
                            }
                        }
                        mList.add(keyword);
                        tagAdapter.setTags(mList);
                        saveHistory(mList);
                    }
                }else {
                    // The first search goes straight into empty history.
                    mList.add(keyword);
                    tagAdapter.setTags(mList);
                    saveHistory(mList);
                }
                //搜索
                showResultTabs();
            });
        }else {
            ToastUtils.show("请输入搜索内容!");
        }

    }

    public void setSearch(String value){
        keyword = value;
    }

    public String getSearch(){
        return keyword;
    }

    private void initHistory(){
        String history = PrefsManager.getHistory();
        String[] mainHistory;
        // TextUtils.isEmpty treats null and an empty string alike, so nothing stored yields an
        // empty list rather than a single blank tag.
        if(!TextUtils.isEmpty(history)){
            mainHistory = history.split(",");
        } else{
            mainHistory = new String[]{};
        }
        mList.clear();
        mList.addAll(Arrays.asList(mainHistory));
        //设置流式布局
        tagAdapter = new TagAdapter(this,mList);
        rvTag.setAdapter(tagAdapter);
        tagAdapter.setTags(mList);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rvTag.setNestedScrollingEnabled(false);
        }
    }
    private void saveHistory(List<String> list){
        // Joins entries with commas and no trailing separator, for example [a, b] becomes "a,b".
        // initHistory splits this back on commas, so an entry that contains a comma returns as
        // separate tags.
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String str:list){
            if(first){
                first = false;
            }else {
                builder.append(",");
            }
            builder.append(str);
        }
        //反斜杠替换为斜杠
        String search = builder.toString().replaceAll("\\\\","/");
        PrefsManager.setHistory(search);
    }

    private void showResultTabs(){
        ll_scroll.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
        // Old fragments are dropped and a fresh set is built on every search, so each tab starts
        // from the current keyword.
        if (fragments.size() != 0){
            fragments.clear();
        }

        // Fragments get the term through getSearch, so keyword must be set before the adapter
        // creates them.
        setSearch(keyword);//把数值传过去请求
        for (int i = 0; i <titles.length; i++) {
            searchFragment = new SearchFragment(i);
            fragments.add(searchFragment);
        }
        BaseTitleFragmentAdapter adapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(), fragments,titles);
        viewPager.setAdapter(adapter);
        tab.setupWithViewPager(viewPager);
        etSearch.setCursorVisible(false);
    }

    /**
     * Sends the current keyword and the stored user id to the fuzzy search endpoint. Results
     * arrive later on the callback.
     */
    private void requestSearch(){
        Map<String,String>map = new HashMap<>();
        map.put("search",keyword);
        map.put("userid",PrefsManager.getUserId());
        HttpManager.getInstance().GetRequets(UrlPaths.getVagueSearch, this,map,new JsonCallback<LzyResponse<List<NewsDetailBean>>>(SearchActivity.this) {
            @Override
            public void onSuccess(Response<LzyResponse<List<NewsDetailBean>>> response) {
                // A non-empty result replaces searchList's contents in place, which keeps it the
                // same list the popup adapter holds. A null or empty result closes the popup and
                // shows a no-match toast instead.
                if (response.body().data != null && response.body().data.size() != 0){
                    if (searchList.size() != 0){
                        searchList.clear();
                    }
                    searchList.addAll(response.body().data);
                    if (historyAdapter != null){
                        historyAdapter.setNewsList(searchList);
                    }
                } else {
                    if (historyPopup != null){
                        historyPopup.dismiss();
                    }
                    ToastUtils.show("暂无匹配数据");
                }
            }
        });
    }

    /**
     * Each call inflates a new popup and replaces historyAdapter with one bound to searchList. The
     * final constructor argument false makes the popup non-focusable, so the text field keeps
     * receiving typing while it is open. It is shown at the top of the action bar's window, offset
     * 200 px down.
     */
    public void historicalDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_text_nobtn, null, false);
        historyPopup = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
        historyListView =  contentView.findViewById(R.id.lv_ppp);
        historyAdapter = new NewsListAdapter(this,searchList);
        historyListView.setAdapter(historyAdapter);
        // Picking a suggestion fills the field and runs the search through tvSearch's click
        // handler.
        historyListView.setOnItemClickListener((parent, view, position, id) -> {
            keyword = searchList.get(position).getName();
            etSearch.setText(keyword);
            tvSearch.performClick();
            if (historyPopup.isShowing()){
                historyPopup.dismiss();
            }
        });
        historyPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_se_grey));
        historyPopup.setOutsideTouchable(true);// 设置外部点击关闭ppw
        historyPopup.setTouchable(true); //设置POPUP内部是否可以点击
        historyPopup.showAtLocation(ll_actionbar, Gravity.TOP, 0, 200);
        historyPopup.update();
    }

    @Override
    public void showHotList(List<NewsDetailBean> list) {
        // Hot entries are appended to hotList and numbered by position from 1, so the third entry
        // gets index 3. A null list leaves the list unchanged.
        refreshUI(true);
        if (list != null){
            hotList.addAll(list);
            for (int i = 0; i <hotList.size() ; i++) {
                NewsDetailBean hot = hotList.get(i);
              hot.setIndex(i+1);
            }
            hotAdapter.setNewData(hotList);
        }
    }

    @Override
    public void showError(String msg) {
        refreshUI(false);
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer screen's handle when an older instance is destroyed
        // after it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
