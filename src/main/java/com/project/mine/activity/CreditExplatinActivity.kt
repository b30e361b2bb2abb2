/*
 * Shows the credit rules as a one-shot list. A single GET to UrlPaths.getCreditRule carries the
 * root company id. Refresh and load-more are turned off, so the layout only over-scrolls. The list
 * adapter and layout manager are made inside the success callback, so mAdapter stays unassigned
 * until a response with data arrives.
 */
package com.project.mine.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.project.base.base.BaseActivity
import com.project.base.base.BaseViewModel
import com.project.base.config.UrlPaths
import com.project.base.core.callback.JsonCallback
import com.project.base.core.model.LzyResponse
import com.project.mine.R
import com.project.mine.adapter.CreditExplatinAdapter
import com.project.mine.bean.MineBean
import app.session.PrefsManager
import kotlinx.android.synthetic.main.mine_activity_credit_explatin.*
import java.util.ArrayList

/**
 * 积分说明
 */
class CreditExplatinActivity : BaseActivity<BaseViewModel>() {

    private val items: MutableList<MineBean> = ArrayList()
    lateinit var mAdapter: CreditExplatinAdapter

    override fun isTitleBarHidden(): Boolean = true

    override fun getLayoutId(): Int = R.layout.mine_activity_credit_explatin

    override fun initView() {

        // 禁用刷新，加载更多，越界展示
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadmore(false)
        refreshLayout.setEnableOverScroll(true)

        setTitleText("积分说明")
    }

    override fun initData() {

        // tag(this) attaches this activity to the request as its OkGo tag.
        OkGo.get<LzyResponse<List<MineBean>>>(UrlPaths.getCreditRule)
            .params("rootcompanyid", PrefsManager.getRootCompanyId())
            .tag(this)
            .execute(object : JsonCallback<LzyResponse<List<MineBean>>>(this) {

                override fun onSuccess(response: Response<LzyResponse<List<MineBean>>>) {
                    // Runs on every success, before the data is checked, so it also runs when data
                    // is null.
                    refreshUI(true)
                    // A null data field leaves the list as it was, which on the first load means
                    // no adapter at all.
                    if (response.body().data != null) {

                        // Clearing first stops a repeat response from doubling the rows.
                        if (items.size != 0) {
                            items.clear()
                        }

                        items.addAll(response.body().data)

                        // A fresh adapter is built over items on every successful response.
                        mAdapter = CreditExplatinAdapter(R.layout.mine_item_credit_explatin, items)
                        rv_credit_explain.layoutManager = LinearLayoutManager(this@CreditExplatinActivity)
                        rv_credit_explain.adapter = mAdapter

                        // Stops the RecyclerView from taking part in nested scrolling with its
                        // scrolling parent.
                        rv_credit_explain.isNestedScrollingEnabled = false
                    }
                }

            })

    }

    override fun initListener() {
    }

}
