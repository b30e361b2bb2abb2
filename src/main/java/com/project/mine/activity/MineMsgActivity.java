package com.project.mine.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleLayoutFragmentAdapter;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.bean.MineMsgBeanItem;
import com.project.mine.fragment.MineMsgFragment;

import app.session.PrefsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：三类消息各一页，页签上显示未读数；右上角清空当前页的消息
 */
public class MineMsgActivity extends BaseActivity {

    @BindView(R2.id.tab)
    public XTabLayout tab;
    @BindView(R2.id.view_pager)
    public ViewPager viewPager;

    public String[] titles = {"课程", "圈子", "系统"};
    public List<Fragment> fragments = new ArrayList<>();
    public BaseTitleLayoutFragmentAdapter adapter;
    /** 每页的未读数 */
    public int[] unreadCounts = new int[titles.length];

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_msg;
    }

    @Override
    public void initView() {
        setTitleText("我的消息");
        setRightButton("清空", v -> {
            int index = viewPager.getCurrentItem();
            ((MineMsgFragment) fragments.get(index)).clearMessages(index + 1);
        });
    }

    @Override
    public void initData() {
        for (int type = 1; type <= titles.length; type++) {
            fragments.add(new MineMsgFragment(type));
        }
        // After a recreation the pager shows the pages the FragmentManager restored, not these:
        // they take their places in the list, so 清空 reaches the shown page.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof MineMsgFragment) fragments.set(((MineMsgFragment) restored).getType() - 1, restored);
        }
        adapter = new BaseTitleLayoutFragmentAdapter(this, getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        tab.setupWithViewPager(viewPager);
        for (int index = 0; index < titles.length; index++) {
            setPageNum(index, 0);
            loadUnreadCount(index);
        }
    }

    @Override
    public void initListener() {
    }

    /**
     * 设置第 index 页页签上的未读数
     */
    public void setPageNum(int index, int value) {
        unreadCounts[index] = value;
        XTabLayout.Tab pageTab = tab.getTabAt(index);
        if (pageTab != null) {
            pageTab.setCustomView(adapter.createTabView(index, value));
        }
    }

    private void loadUnreadCount(int index) {
        OkGo.<LzyResponse<List<MineMsgBeanItem>>>get(UrlPaths.getUserMessage)
                .tag(this)
                .params("userid", PrefsManager.getUserId())
                .params("type", index + 1)
                .execute(new JsonCallback<LzyResponse<List<MineMsgBeanItem>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<MineMsgBeanItem>>> response) {
                        int unread = 0;
                        if (response.body().data != null) {
                            for (MineMsgBeanItem message : response.body().data) {
                                if (message.isRead() == 0) {
                                    unread++;
                                }
                            }
                        }
                        setPageNum(index, unread);
                    }
                });
    }
}
