/*
 * Hosts two fragments in a tabbed ViewPager with titles taken from titles; initView builds the
 * pager, and initListener and initData do nothing.
 */
package com.project.jifu.activity

import androidx.fragment.app.Fragment
import com.project.base.base.BaseActivity
import com.project.base.base.BaseTitleFragmentAdapter
import com.project.base.base.BaseViewModel
import com.project.jifu.R
import com.project.jifu.fragment.LiveBackMoreFragment
import com.project.jifu.fragment.LiveingMoreFragment
import kotlinx.android.synthetic.main.activity_liveing_more.*

class LiveingMoreActivity : BaseActivity<BaseViewModel>() {
    var titles = arrayOf("直播", "回放")
    override fun getLayoutId(): Int = R.layout.activity_liveing_more

    override fun useImmersiveStatusBar(): Boolean {
        return false
    }

    override fun initView() {
        setTitleText("最近直播")
        initViewPager()
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    private fun initViewPager() {
        val fragments = mutableListOf<Fragment>()
        fragments.add(LiveingMoreFragment())
        fragments.add(LiveBackMoreFragment())
        // Fragments and titles are paired by index: titles[0] labels LiveingMoreFragment and
        // titles[1] labels LiveBackMoreFragment.
        val adapter = BaseTitleFragmentAdapter(supportFragmentManager, fragments, titles)
        pager.adapter = adapter
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
        // set first.
        tab.setupWithViewPager(pager)

    }


}
