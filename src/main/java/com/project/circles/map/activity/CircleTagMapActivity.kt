/*
 * Loads the knowledge-map columns for the stored root company and shows one CircleTagMapFragment
 * per column in a ViewPager tied to a tab bar. loadTags fetches the columns and, only when data
 * arrives, calls setupViewPager to build the pages. That step then selects the tab whose id
 * matches the intent's "id" extra. The PrefsManager created in initView is handed to every
 * fragment, so initView has to run before the tags come back.
 */
package com.project.circles.map.activity

import androidx.fragment.app.Fragment

import com.lzy.okgo.model.Response
import com.project.base.base.BaseActivity
import com.project.base.base.BaseListFragmentAdapter
import com.project.base.base.BaseViewModel
import com.project.base.bean.NameIdBean
import com.project.base.config.UrlPaths
import com.project.base.core.callback.JsonCallback
import com.project.base.core.model.LzyResponse
import com.project.base.core.utils.HttpManager
import com.project.circles.R
import com.project.circles.map.fragment.CircleTagMapFragment

import app.session.PrefsManager

import kotlinx.android.synthetic.main.circle_activity_tag_map.*

import org.json.JSONObject

class CircleTagMapActivity : BaseActivity<BaseViewModel>() {
    val tags: MutableList<NameIdBean> = mutableListOf()
    /**
     * 0 means no preselection, which leaves the first tab selected.
     */
    var selectedId = 0
    lateinit var manager: PrefsManager
    override fun getLayoutId() = R.layout.circle_activity_tag_map

    override fun initView() {
        selectedId = intent.getIntExtra("id", 0)
        setTitleText("知识地图")
        manager = PrefsManager(this)

    }

    override fun initData() {
        loadTags()
    }

    override fun initListener() {

    }

    private fun loadTags() {
        val map = hashMapOf<String, String>()
        map["rootcompanyid"] = PrefsManager.getRootCompanyId()
        map["page"] = "0"
        map["num"] = "0"
        val json = JSONObject(map as Map<*, *>?)
        HttpManager.getInstance().postRequestUpJson(UrlPaths.getKnowledgeMapColumn, this, json.toString(), object : JsonCallback<LzyResponse<List<NameIdBean>>>() {
            override fun onSuccess(response: Response<LzyResponse<List<NameIdBean>>>) {
                val lzyResponse = response.body() as LzyResponse<List<NameIdBean>>
                if (lzyResponse.data != null) {
                    // The tags are appended rather than replaced, and the pager is built only when
                    // data is non-null.
                    tags.addAll(lzyResponse.data!!)
                    setupViewPager()
                }
                // Called on every success, whether or not any tags arrived.
                refreshUI(true)

            }
        })
    }

    private fun setupViewPager() {
        val fragments = mutableListOf<Fragment>()
        for (i in tags.indices) {
            fragments.add(CircleTagMapFragment(tags[i].getId(), manager))
        }
        // The fragments and tags share one order, so page i shows tag i's fragment and title.
        val adapter = BaseListFragmentAdapter(supportFragmentManager, fragments, tags)
        view_pager.adapter = adapter
        tab.setupWithViewPager(view_pager)
        // Keeps every page alive. For example, 4 tags give a limit of 3.
        view_pager.offscreenPageLimit = fragments.size - 1
        if (selectedId == 0) {
            view_pager.currentItem = 0
        } else {
            // The loop never breaks, so the last tag with a matching id wins, and no match leaves
            // the pager on its default page.
            for (i in tags.indices) {
                if (selectedId == tags[i].getId()) {
                    view_pager.currentItem = i
                }
            }
        }

    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }


}
