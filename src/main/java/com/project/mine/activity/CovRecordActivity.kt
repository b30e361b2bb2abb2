/*
 * Shows the signed-in user's redemption records as a paged list, fetched from
 * UrlPaths.getStockCourse with userid, page and num, ten records per page. The page field is
 * shared by both paths. Pull-to-refresh sets it to 1 and calls requestCourses, which replaces the
 * list. Load-more raises it first and calls loadPage, which appends to it. Both write into the one
 * items list and give it back to the adapter. initListener reads covAdapter, which initData
 * assigns, so initData has to have run first.
 */
package com.project.mine.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lzy.okgo.model.Response
import com.project.base.base.BaseActivity
import com.project.base.base.BaseViewModel
import com.project.base.config.UrlPaths
import com.project.base.core.callback.JsonCallback
import com.project.base.core.model.LzyResponse
import com.project.base.core.utils.HttpManager
import com.project.base.refresh.SinaRefreshHeader
import com.project.base.utils.ClassCommentUtils
import com.project.base.utils.ToastUtils
import com.project.mine.R
import com.project.mine.adapter.MineCovRecordAdapter
import com.project.mine.bean.MineConversionBeanItem
import app.session.PrefsManager
import kotlinx.android.synthetic.main.mine_activity_cov_record.*
import java.util.ArrayList
import java.util.HashMap

/**
 * 兑换记录
 */
class CovRecordActivity : BaseActivity<BaseViewModel>() {

    /**
     * Page to ask for next, starting at 1. Refresh resets it, load-more raises it before the
     * request, and a failed load-more steps it back.
     */
    private var page = 1
    /**
     * Sent as "num", the number of records asked for per page.
     */
    private var pageSize = 10
    private lateinit var covAdapter: MineCovRecordAdapter

    /**
     * The one list the adapter shows. Refresh clears and refills it; load-more only appends.
     */
    private val items: MutableList<MineConversionBeanItem> = ArrayList()

    override fun getLayoutId(): Int = R.layout.mine_activity_cov_record

    override fun initView() {
        setTitleText("兑换记录")
        refreshLayout.setHeaderView(SinaRefreshHeader(this))
    }

    override fun initData() {
        covAdapter = MineCovRecordAdapter(R.layout.item_mine_cover, items, 2)
        val mInearLayoutManager = LinearLayoutManager(this)
        recycler.layoutManager = mInearLayoutManager
        recycler.adapter = covAdapter
        // page is still 1 here, so this first load fills the list from empty.
        requestCourses()
    }

    /**
     * Refreshes page 1. If the server sends 10 records, items ends up holding exactly those 10,
     * whatever it held before.
     */
    private fun requestCourses() {
        val map: MutableMap<String, String> = HashMap()
        map["userid"] = PrefsManager.getUserId()
        map["page"] = page.toString()
        map["num"] = pageSize.toString()
        HttpManager.getInstance().GetRequets(UrlPaths.getStockCourse,
                this, map, object : JsonCallback<LzyResponse<List<MineConversionBeanItem>>>(this) {
            override fun onSuccess(response: Response<LzyResponse<List<MineConversionBeanItem>>>) {
                // A null list and an empty list are handled alike. On page 1 the whole list is
                // hidden; on later pages nothing changes.
                if (response.body().data == null || response.body().data.isEmpty()) {
                    if (page == 1) {
                        refreshLayout.visibility = View.GONE
                    }
                    // Called in both branches so the refresh header always stops, even when no
                    // data came back.
                    refreshLayout.finishRefreshing()
                } else {
                    refreshLayout.visibility = View.VISIBLE
                    if (page == 1) {
                        items.clear()
                    }
                    items.addAll(response.body().data)
                    // The same items instance is handed back, so the adapter and this activity
                    // keep sharing one list.
                    covAdapter.setNewData(items)
                    refreshLayout.finishRefreshing()
                }
            }
        })
    }

    // 加载下一页数据
    private fun loadPage(page: Int) {
        // The parameter page shadows the field, so the query uses the value passed in. After
        // load-more raises the field from 1 to 2, this asks for page 2.
        val map: MutableMap<String, String> = HashMap()
        map["userid"] = PrefsManager.getUserId()
        map["page"] = page.toString()
        map["num"] = pageSize.toString()
        HttpManager.getInstance().GetRequets(UrlPaths.getStockCourse,
                this, map, object : JsonCallback<LzyResponse<List<MineConversionBeanItem>>>(this) {
            override fun onSuccess(response: Response<LzyResponse<List<MineConversionBeanItem>>>) {
                if (response.body().data == null || response.body().data.isEmpty()) {
                    // 首页没数据隐藏列表
                    if (this@CovRecordActivity.page == 1) {
                        refreshLayout.visibility = View.GONE
                    } else {
                        ToastUtils.show("暂无更多数据!")
                    }
                } else {
                    refreshLayout.visibility = View.VISIBLE
                    // No clear here, so rows from earlier pages stay above the new ones.
                    items.addAll(response.body().data)
                    covAdapter.setNewData(items)
                }
                // Ends the load-more footer on every success, whether rows came back or not.
                refreshLayout.finishLoadmore()
            }

            override fun onError(response: Response<LzyResponse<List<MineConversionBeanItem>>>) {
                super.onError(response)
                // A failed page is requested again on the next load-more.
                if (this@CovRecordActivity.page == page) {
                    this@CovRecordActivity.page--
                }
                refreshLayout.finishLoadmore()
            }
        })
    }

    override fun initListener() {

        // position indexes items, the same list the adapter holds, so a tapped row maps to its own
        // record.
        covAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            ClassCommentUtils.openCourseDetailByType(items[position].courseType, items[position].id)
        }

        refreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                // Reset before the call, because requestCourses reads the field to build its
                // query.
                page = 1
                requestCourses()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                // Pre-increment: the field changes first, then the new value is passed in.
                loadPage(++page)
            }

        })
    }

    override fun isTitleBarHidden(): Boolean = false
}
