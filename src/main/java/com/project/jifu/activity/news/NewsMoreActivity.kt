/*
 * Builds a tabbed pager of news sub-columns for the column type passed in the intent. initView
 * reads the title and the columType extra. initData then requests the sub-column list over OkGo,
 * and when data arrives each NameIdBean becomes a tab title plus a NesMoreFragment keyed by its
 * id. Titles and fragments are built in the same column order, so tab i matches fragment i.
 */
package com.project.jifu.activity.news

import androidx.fragment.app.Fragment
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.project.base.base.BaseActivity
import com.project.base.base.BaseTitleFragmentAdapter
import com.project.base.base.BaseViewModel
import com.project.base.bean.NameIdBean
import com.project.base.config.UrlPaths
import com.project.base.core.callback.JsonCallback
import com.project.base.core.model.LzyResponse
import com.project.jifu.R
import com.project.jifu.fragment.NesMoreFragment
import app.session.PrefsManager
import kotlinx.android.synthetic.main.activity_news_more.*

class NewsMoreActivity : BaseActivity<BaseViewModel>() {

    private val fragments = ArrayList<Fragment>()
    private val columns = mutableListOf<NameIdBean>()
    private var columnType : Int = 0

    private fun setupViewPager() {
        val titleList = ArrayList<String>()
        for (i in columns.indices) {
            titleList.add(columns[i].columnName.toString())
        }
        val ss = titleList.toTypedArray()

        for (i in columns.indices) {
            val fragment = NesMoreFragment.newInstance(columns[i].id)
            fragments.add(fragment)
        }


        view_pager.adapter = BaseTitleFragmentAdapter(supportFragmentManager, fragments, ss)
        tab.setupWithViewPager(view_pager)
        // Keeps every page except the current one alive, so four columns give a limit of 3 and no
        // fragment is torn down while swiping.
        view_pager.offscreenPageLimit = fragments.size - 1
    }

    private fun loadColumns(){
        // The tag ties the request to this activity, so OkGo can cancel it by that tag.
        OkGo.get<LzyResponse<MutableList<NameIdBean>>>(UrlPaths.columnSubByColumnType)
                .tag(this)
                .params("columnType",columnType)
                .params("rootcompanyid", PrefsManager.getRootCompanyId())
                .execute(object : JsonCallback<LzyResponse<MutableList<NameIdBean>>>(this) {
                    override fun onSuccess(response: Response<LzyResponse<MutableList<NameIdBean>>>?) {
                        // A null body or null data leaves the pager without an adapter, so no tabs
                        // appear.
                        if (response?.body()?.data != null) {
                            columns.addAll(response.body()?.data as MutableList<NameIdBean>)
                            setupViewPager()
                        }
                    }
                })
    }

    override fun getLayoutId(): Int {
    return R.layout.activity_news_more
    }

    override fun initView() {
        setTitleText( intent.getStringExtra("columName"))
        // Defaults to 0 when the extra is absent, and this value is sent as the columnType request
        // parameter.
        columnType = intent.getIntExtra("columType", 0)
    }

    override fun initData() {
        loadColumns()
    }

    override fun useImmersiveStatusBar(): Boolean {
      return false
    }

    override fun initListener() {
    }
}
