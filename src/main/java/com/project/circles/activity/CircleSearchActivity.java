/*
 * Drives a search screen: typing shows a popup of suggestions fetched through the view model, and
 * confirming a query records it in a comma-joined history kept in PrefsManager and swaps the
 * history panel for a three-tab result pager. Text changes go through the TextWatcher into
 * historicalDialog, which rebuilds the popup, asks viewModel.loadData for type-1 data and then
 * attaches the LiveData observer in loadResults. search rejects empty input, updates historyList,
 * saves it and calls showResults. keyword is the shared state that each path writes before loading
 * or searching, and historyAdapter must exist (built by loadHistory from initData) before search
 * or clearing history touches it.
 */
package com.project.circles.activity;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.base.utils.AppUtil;
import com.project.base.utils.ClearEditText;
import com.project.base.utils.ToastUtils;
import com.project.base.view.TagCloudLayout;
import com.project.circles.R;
import com.project.circles.R2;
import com.project.circles.adapter.CircleHistorySearchAdapter;
import com.project.circles.bean.CircleSearchBean;
import com.project.circles.fragment.CircleSearchFragment;
import com.project.circles.model.CircleSearchVM;

import app.session.PrefsManager;
import e.p.circle.tag.CircleTagAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @explain 搜索
 */
public class CircleSearchActivity extends BaseActivity<CircleSearchVM> {

    @BindView(R2.id.et_search)
    public ClearEditText etSearch;
    @BindView(R2.id.ll_serch)
    public LinearLayout llSerch;
    @BindView(R2.id.iv_clear_history)
    public ImageView ivClearHistory;
    @BindView(R2.id.rv_tag)
    public TagCloudLayout rvTag;
    @BindView(R2.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R2.id.tab)
    public XTabLayout tab;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;
    @BindView(R2.id.ll_actionbar)
    public LinearLayout llActionbar;
    @BindView(R2.id.iv_fin)
    public ImageView ivFin;
    @BindView(R2.id.ll_histrory)
    public LinearLayout ll_histrory;
    @BindView(R2.id.ll_result)
    public LinearLayout ll_result;
    @BindView(R2.id.tv_search)
    public TextView tvSearch;

    /**
     * Rebuilt on every showResults call; holds one CircleSearchFragment for each entry in
     * tabTitles.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * There are three titles, and that count decides how many result fragments showResults
     * creates.
     */
    public String[] tabTitles = new String[]{"动态", "话题", "活动"};
    /**
     * In-memory copy of the saved history, oldest first; search appends new keywords at the end.
     */
    public List<String> historyList = new ArrayList<>();
    public CircleTagAdapter historyAdapter;
    public List<CircleSearchBean.CircleSearchBeanItem> resultList = new ArrayList<>();
    /**
     * Current query; the text watcher, editor action, search button, history pick and suggestion
     * click each write it before any load or search.
     */
    public String keyword = "";
    public PopupWindow historyPopup;
    /**
     * Index in historyList that search compares the keyword against; it stays 0 in this class, so
     * only the first saved entry is checked before deduplicating.
     */
    public int lastIndex = 0;

    /**
     * Returns null until historicalDialog has built a popup.
     */
    public static PopupWindow getHistoryPopup(CircleSearchActivity circleSearchActivity) {
        return circleSearchActivity.historyPopup;
    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_activity_search;
    }

    /**
     * 1、加载历史关键字
     */
    @Override
    public void initData() {
        loadHistory();
    }

    @Override
    public void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box closes any open suggestion popup instead of querying with empty
                // text.
                if (s.length() == 0) {//输入为空
                    if (getHistoryPopup(CircleSearchActivity.this) != null) {
                        getHistoryPopup(CircleSearchActivity.this).dismiss();// 关闭
                    }
                } else {//获取数据
                    keyword = etSearch.getText().toString();
                    historicalDialog();
                }
            }
        });
        // The keyboard's search key runs the same path as the search button, except that it does
        // not dismiss the popup; returning true marks the action as consumed.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = etSearch.getText().toString();
                search();
                return true;
            }
            return false;
        });
    }

    //请求数据
    public void historicalDialog() {
        // Each call builds a fresh popup, and the previous one is dismissed first so only one
        // stays on screen.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_text_nobtn, null, false);
        if (historyPopup != null) {
            historyPopup.dismiss();
        }
        // Not focusable, so the EditText keeps input focus and typing continues while suggestions
        // show.
        historyPopup = new PopupWindow(popView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, false);
        ListView lv_ppp = popView.findViewById(R.id.lv_ppp);
        historyPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_se_grey));
        // With a background drawable set, touches outside the popup dismiss it.
        historyPopup.setOutsideTouchable(true);
        historyPopup.setTouchable(true);
        // A freshly built popup is not yet showing, so the else branch runs: the popup is shown
        // 200 pixels below the top of the window that holds llActionbar, old results are cleared,
        // type-1 data is requested for the keyword, and then it is observed.
        if (historyPopup.isShowing()) {
            historyPopup.dismiss();
        } else {
            historyPopup.showAtLocation(llActionbar, Gravity.TOP, 0, 200);
            if (resultList.size() != 0) {
                resultList.clear();
            }
            viewModel.loadData(keyword, this, 1);
            loadResults(lv_ppp);
        }
        historyPopup.update();
    }

    @OnClick({R2.id.iv_fin, R2.id.tv_search, R2.id.iv_clear_history})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_fin) {
            // The back arrow first returns from results to the history panel; only when history is
            // already showing does it close the activity, using the transition-aware finish on API
            // 21 and above.
            if (ll_result.getVisibility() == View.VISIBLE) {
                ll_histrory.setVisibility(View.VISIBLE);
                ll_result.setVisibility(View.GONE);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }

        } else if (i == R.id.tv_search) {
            // Closes the suggestions so the popup does not cover the result tabs.
            if (historyPopup != null) {
                historyPopup.dismiss();
            }
            keyword = etSearch.getText().toString();
            search();

        } else if (i == R.id.iv_clear_history) {
            ToastUtils.show("历史记录，清除成功");
            // Deletes the stored history key, then empties the list and the tag adapter so that
            // memory and storage agree; the tag cloud is hidden rather than left as an empty box.
            PrefsManager.removeKey("circlehistory");
            historyList.clear();
            historyAdapter.refreshTags(historyList);
            rvTag.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the box with the history entry at index i; the TextWatcher then fires and, because the
     * text is non-empty, opens the suggestion popup for it. Does nothing when history is empty; an
     * i outside the list throws IndexOutOfBoundsException.
     */
    public void initListener(int i) {
        if (historyList.size() != 0) {
            keyword = historyList.get(i);
            etSearch.setText(keyword);
        }

    }

    /**
     * Joins the entries with commas, e.g. [java, kotlin] becomes "java,kotlin"; an empty list
     * stores an empty string.
     */
    private void saveHistory(List<String> list) {
        boolean sFirst = true;
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : list) {
            if (sFirst) {
                sFirst = false;
            } else {
                stringBuilder.append(",");
            }
            stringBuilder.append(s);
        }
        // Each backslash is rewritten as a forward slash before storing, so a\b is saved as a/b.
        PrefsManager.setCircleHistory(stringBuilder.toString().replaceAll("\\\\", "/"));
    }

    private void loadHistory() {
        String[] historyList;
        // A null or empty preference yields an empty list; otherwise the stored string is split on
        // commas, so a keyword that itself contained a comma comes back as separate entries.
        if (!TextUtils.isEmpty(PrefsManager.getCircleHistory())) {
            historyList = PrefsManager.getCircleHistory().split(",");
        } else {
            historyList = new String[]{};
        }
        this.historyList.clear();
        Collections.addAll(this.historyList, historyList);
        // A new adapter is created on each load and bound to the tag cloud; clearing and search
        // later reuse this instance.
        historyAdapter = new CircleTagAdapter(this, this.historyList);
        rvTag.setAdapter(historyAdapter);
        historyAdapter.refreshTags(this.historyList);

    }

    private void search() {
        // Empty input only shows a toast; this check reads the EditText, while the history update
        // inside the callback uses keyword.
        if (!etSearch.getText().toString().equals("")) {
            //本地判重 不存在历史记录添加
            getCntScanEnd(etSearch.getText().toString(), () -> {
                AppUtil.hideSoftKeyboard(CircleSearchActivity.this);
                if (historyList.size() != 0) {
                    // Skips the update when the keyword equals the entry at lastIndex; otherwise
                    // earlier copies are removed, the keyword is appended as the newest entry, and
                    // the list is refreshed and saved.
                    if (!keyword.equals(historyList.get(lastIndex))) {
                        for (int i = 0; i < historyList.size(); i++) {
                            if (keyword.equals(historyList.get(i))) {
                                historyList.remove(i);
                            }
                        }
                        historyList.add(keyword);
                        historyAdapter.refreshTags(historyList);
                        saveHistory(historyList);
                    }
                } else {
                    historyList.add(keyword);
                    historyAdapter.refreshTags(historyList);
                    saveHistory(historyList);
                }
                //检索结果
                showResults();
            });

        } else {
            ToastUtils.show("请输入搜索内容!");
        }
    }

    private void loadResults(ListView listView) {
        // Drops observers this activity registered before, so repeated calls from typing or
        // suggestion clicks leave a single observer reacting to each emission.
        viewModel.getLiveData().removeObservers(this);
        viewModel.getLiveData().observe(this, circleSearchBeans -> {
            // Null or empty data hides the list and shows a no-match toast.
            if (circleSearchBeans != null && circleSearchBeans.size() != 0) {
                listView.setVisibility(View.VISIBLE);
                if (resultList.size() != 0) {
                    resultList.clear();
                }
                resultList.addAll(circleSearchBeans);
                // Items are checked in order: each clickType-1 item installs the suggestion
                // adapter over the whole list along with its click handler, while the first item
                // with another clickType runs search, closes the popup and ends the scan. E.g.
                // types [1, 1, 2] set the adapter twice and then search.
                for (int i = 0; i < resultList.size(); i++) {
                    if (resultList.get(i).getClickType() == 1) {
                        listView.setAdapter(new CircleHistorySearchAdapter(this, resultList));
                        listView.setOnItemClickListener((parent, view, position, id) -> {
                            // Picking a suggestion makes its name the keyword and requests type-2
                            // data; loadResults re-registers the observer that handles the reply.
                            keyword = resultList.get(position).getName();
                            viewModel.loadData(keyword, this, 2);
                            loadResults(listView);
                        });
                    } else {
                        search();
                        historyPopup.dismiss();
                        break;
                    }
                }
            } else {
                listView.setVisibility(View.GONE);
                ToastUtils.show("暂无匹配数据");
            }

        });
    }

    private void showResults() {
        // Hides history, shows the result area, and rebuilds all fragments and the pager adapter
        // for the current keyword.
        ll_histrory.setVisibility(View.GONE);
        ll_result.setVisibility(View.VISIBLE);
        if (fragments.size() != 0) {
            fragments.clear();
        }
        setSearch(keyword);
        for (int i = 0; i < tabTitles.length; i++) {
            // The fragment argument is i + 1, so the tabs get 1, 2 and 3 in tabTitles order.
            CircleSearchFragment bbsSearchFragment = new CircleSearchFragment(i + 1);
            fragments.add(bbsSearchFragment);
        }
        BaseTitleFragmentAdapter baseTitleFragmentAdapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(baseTitleFragmentAdapter);
        // Tab labels come from the pager adapter's titles.
        tab.setupWithViewPager(viewPager);
    }

    public boolean useEventBus() {
        return false;
    }

    @Override
    public void initView() {
        // A static handle to the live activity, which exposes getSearch to other classes.
        instance = this;
        AppUtil.initStatusBar(CircleSearchActivity.this);
    }

    public static CircleSearchActivity instance;

    @Override
    protected void onDestroy() {
        // Clears the static handle only if it still points at this activity, so destroying an
        // older instance cannot null out a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void setSearch(String keyword) {
        this.keyword = keyword;
    }

    public String getSearch() {
        return keyword;
    }


}
