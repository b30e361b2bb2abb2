/*
 * Shows a user's follow list in two tabs, 用户 and 讲师, each a MineStudentFragment for the userId
 * passed in the intent. The title is "我的关注" when that id is the signed-in user's, and otherwise
 * puts the passed userName in front of 的关注.
 */
package com.project.mine.student.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.project.base.base.BaseActivity;
import com.project.base.base.BaseTitleFragmentAdapter;
import com.project.mine.R;
import com.project.mine.R2;
import com.project.mine.student.fragment.MineStudentFragment;

import app.session.PrefsManager;

import java.util.ArrayList;

/**
 * 我的关注
 */
public class MineStudentATActivity extends BaseActivity {

    @BindView(R2.id.viewPager)
    public ViewPager viewPager;
    @BindView(R2.id.tab_highTeacher)
    public XTabLayout tab_highTeacher;

    public ArrayList<Fragment> fragments = new ArrayList<>();
    public String userId;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_student_attention;
    }

    @Override
    public void initView() {
        // The userId extra must be present: it is compared with equals and then passed to every
        // tab fragment.
        userId = getIntent().getStringExtra("userId");
        String userName = getIntent().getStringExtra("userName");
        if (userId.equals(PrefsManager.getUserId())) {
            setTitleText("我的关注");
        } else {
            setTitleText(userName + "的关注");
        }
    }

    @Override
    public void initData() {
        setupTabs();
    }

    @Override
    public void initListener() {

    }

    /**
     * 选项卡
     */
    private void setupTabs() {
        String[] otherTitles = new String[]{
                "用户",
                "讲师"
        };
        for (int i = 0; i < otherTitles.length; i++) {
            // Tab index i becomes type i + 1, so 用户 is 1 and 讲师 is 2.
            Fragment fragment = MineStudentFragment.newInstance(i + 1, userId);
            fragments.add(fragment);
        }
        BaseTitleFragmentAdapter adapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(), fragments, otherTitles);
        viewPager.setAdapter(adapter);
        tab_highTeacher.setupWithViewPager(viewPager);
        // With two fragments the limit is 1, so both tabs stay in memory.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    /**
     * 设置左右滑动关闭
     */
    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
