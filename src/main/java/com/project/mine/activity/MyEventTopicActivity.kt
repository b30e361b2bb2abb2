/*
 * Shows two tabs of the user's events in a ViewPager and lets one action-bar button switch the
 * fragment of the selected tab into and out of edit mode. initView sets up that button, setupPager
 * builds the two fragments and attaches them to the pager and tabs, and initListener keeps the
 * button's label and clicks tied to the selected page. The page listener and the click handler
 * share currentPosition, and both rely on the lateinit button and fragment fields being assigned
 * before any page change or click arrives.
 */
package com.project.mine.activity

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.project.base.base.BaseActivity
import com.project.base.base.BaseTitleFragmentAdapter
import com.project.base.base.BaseViewModel
import com.project.mine.R
import com.project.mine.fragment.MineCircleEventFragment
import com.project.mine.fragment.MineEventFragment

import kotlinx.android.synthetic.main.mine_activity_event_topic.*

class MyEventTopicActivity: BaseActivity<BaseViewModel>() {

    // Index of the selected page: 0 means the MineEventFragment tab, and any other index means the
    // circle tab. It starts at 0 to match the pager's first page.
    private var currentPosition = 0
    // Tab titles, given to the adapter in the same order as the fragments are added in setupPager.
    var titles = arrayOf("活动讲座", "圈子活动")
    var mFragments = mutableListOf<Fragment>()
    private lateinit var mineEventFragment: MineEventFragment
    private lateinit var circleEventFragment: MineCircleEventFragment

    lateinit var txt_operatiion: TextView

    override fun isSwipeBackEnabled() = false

    override fun getLayoutId() = R.layout.mine_activity_event_topic

    override fun initView() {
        setTitleText("我的活动")
        // The !! throws at once if the layout has no action-bar operation view.
        txt_operatiion = findViewById<TextView>(R.id.txt_actionbar_operation)!!
        txt_operatiion.visibility = View.VISIBLE
        // Neither tab is editing when the screen opens, so the label starts as 管理.
        txt_operatiion.text = "管理"
    }

    override fun initData() {
        setupPager()
    }

    private fun setupPager() {
        mineEventFragment = MineEventFragment()
        mFragments.add(mineEventFragment)

        circleEventFragment = MineCircleEventFragment()
        mFragments.add(circleEventFragment)
        // After a recreation the pager shows the fragments the FragmentManager restored, not
        // these: they are taken back, so 管理 and tab changes reach the shown ones.
        for (restored in supportFragmentManager.fragments) {
            if (restored is MineEventFragment) mineEventFragment = restored
            if (restored is MineCircleEventFragment) circleEventFragment = restored
        }

        val adapter = BaseTitleFragmentAdapter(supportFragmentManager, mFragments, titles)
        pager.adapter = adapter
        tab.setupWithViewPager(pager)
        // With two fragments this gives a limit of 1, which keeps both pages alive, so the hidden
        // tab's editLayout can still be read in onPageSelected.
        pager.offscreenPageLimit = mFragments.size - 1
    }

    override fun initListener() {
        pager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Swiping does not change edit mode; it only relabels the button: 保存 while the
            // selected fragment's editLayout is visible, and 管理 otherwise.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                if (currentPosition == 0) {
                    if (mineEventFragment.editLayout.visibility == View.VISIBLE) {
                        txt_operatiion.text = "保存"
                    } else {
                        txt_operatiion.text = "管理"
                    }
                } else {
                    if (circleEventFragment.editLayout.visibility == View.VISIBLE) {
                        txt_operatiion.text = "保存"
                    } else {
                        txt_operatiion.text = "管理"
                    }
                }
            }
        })
        // The click goes only to the selected tab's fragment, and the label is not changed here.
        txt_operatiion.setOnClickListener {
            if (currentPosition == 0) {
                mineEventFragment.toggleEditMode()
            } else {
                circleEventFragment.toggleEditMode()
            }
        }
    }
}
