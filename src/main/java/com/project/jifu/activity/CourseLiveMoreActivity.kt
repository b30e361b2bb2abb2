/*
 * Shows a horizontal row of column tabs above a paged, pull-to-refresh list of live courses.
 * initView prepares the views and starts loadColumns; when the columns arrive, the first child is
 * selected and loadLiveCourses fetches page 1 for its id. Tab taps, pull-to-refresh and onResume
 * also reset page to 1 and go through loadLiveCourses, while load-more increments page and calls
 * loadPage, which appends. liveList, columnList, page and courseColumnId are shared by all these
 * callbacks, and initListener dereferences mainAdapter with !!, so initData has to run before it.
 */
package com.project.jifu.activity

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.project.base.base.BaseViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lzy.okgo.model.Response
import com.project.base.base.BaseActivity
import com.project.base.bean.HomeLiveBean
import com.project.base.config.UrlPaths
import com.project.base.core.callback.JsonCallback
import com.project.base.core.model.LzyResponse
import com.project.base.core.utils.HttpManager
import com.project.base.refresh.SinaRefreshHeader
import com.project.base.utils.AnimalUtil
import com.project.base.utils.ToastUtils
import com.project.courses.adapter.ColumTextAdapter
import com.project.courses.bean.ColmunSubBean
import com.project.jifu.R
import com.project.jifu.activity.search.SearchActivity
import com.project.jifu.adapter.MainLiveMoreAdapter
import app.session.PrefsManager
import kotlinx.android.synthetic.main.activity_course_live_more.*
import org.json.JSONObject

class CourseLiveMoreActivity : BaseActivity<BaseViewModel>(), View.OnClickListener {

    private lateinit var textAdapter: ColumTextAdapter

    private var mainAdapter: MainLiveMoreAdapter? = null
    /**
     * One-based page number sent as "page"; every full reload sets it back to 1 and only load-more
     * increments it.
     */
    private var page = 1
    /**
     * Sent as "num" with both list requests.
     */
    private val pageSize = 10
    /**
     * The same list object is passed to mainAdapter and to each setNewData call, so it is cleared
     * and filled in place rather than replaced.
     */
    private var liveList = mutableListOf<HomeLiveBean>()
    private var columnList = mutableListOf<ColmunSubBean>()
    /**
     * Id of the selected child column, sent as "courseColumn"; it stays empty until loadColumns
     * succeeds, and onResume relies on that to skip reloading.
     */
    private var courseColumnId = ""


    override fun getLayoutId(): Int = R.layout.activity_course_live_more

    override fun useImmersiveStatusBar(): Boolean {
        return false
    }

    override fun initView() {
        setTitleText("直播")
        val headerView = SinaRefreshHeader(this)
        // The !! throws if the layout has no refreshLayout view.
        findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.setHeaderView(headerView)
        setRightImage(R.mipmap.icon_search, View.OnClickListener {
            AnimalUtil.startActivityWithTransition(this, it, "search_name", SearchActivity::class.java)

        })

        iv_top.setOnClickListener(this)
        initTextRecycler()
        (findViewById<View>(R.id.iv_empty) as ImageView).setImageResource(R.mipmap.empty_course)
        (findViewById<View>(R.id.tv_empty_tip) as TextView).text = "还没有任何课程~"
        // page is still 1 at this point, so the list container starts hidden and only becomes
        // visible once a list request returns a non-empty page.
        if (page == 1) {
            findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.visibility = View.GONE
        }


    }


// <editor-fold desc="专栏目相关请求">
    private fun initTextRecycler() {
        // The adapter holds columnList itself, which loadColumns later clears and refills.
        textAdapter = ColumTextAdapter(R.layout.course_item_text,  columnList)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        recycler_text.layoutManager = manager
        recycler_text.adapter = textAdapter
        //请求专栏目
        loadColumns()

    }
    private fun loadColumns() {
        val map = HashMap<String, Any>()
        map["columnType"] = "5"
        map["rootcompanyid"] = PrefsManager.getRootCompanyId()
        // The body goes out as a JSON string holding the two keys above.
        val json = JSONObject(map).toString()
        HttpManager.getInstance().postRequestUpJson(UrlPaths.liveCourseColumnByLiveType, this, json, object :
            JsonCallback<LzyResponse<List<ColmunSubBean>>>(this) {
            override fun onSuccess(response: Response<LzyResponse<List<ColmunSubBean>>>) {
                refreshUI(true)
                val lzyResponse = response.body()
                val data = lzyResponse.data
                    // A null or empty response leaves the tab row and the live list as they were,
                    // and no list request is made.
                    if (data.isNullOrEmpty()) {
                        return
                    }
                    if (columnList.size != 0) {
                        columnList.clear()
                    }
                    // Only the first returned column's childList becomes the tab row; the first
                    // child starts selected and its id drives the live list. With no children
                    // the row stays empty and no list is asked for.
                    columnList.addAll(lzyResponse.data!![0].childList.orEmpty())
                    val size = columnList.size
                    // Marks exactly one tab as selected; with three children the flags become
                    // true, false, false.
                    for (i in 0 until size) {
                        if (i == 0) {
                            columnList[0].isClick = true
                        } else {
                            columnList[i].isClick = false
                        }
                    }
                    textAdapter.setNewData(columnList)
                    if (columnList.isEmpty()) {
                        return
                    }
                    courseColumnId = columnList[0].id.toString()
                    // Starts the newly selected column from its first page.
                    this@CourseLiveMoreActivity.page = 1
                    loadLiveCourses()

            }

        })


    }
// <editor-fold desc="直播列表相关请求">

    private fun loadLiveCourses() {
        val map = HashMap<String, String>()
        map["courseColumn"] = courseColumnId
        map["page"] = page.toString()
        map["num"] = pageSize.toString()
        map["userid"] = PrefsManager.getUserId()
        map["rootcompanyid"] = PrefsManager.getRootCompanyId()
        map["lecturerid"] = "-1"
        HttpManager.getInstance().GetRequets(UrlPaths.getLiveBroadcastCourseList, this, map, object :
            JsonCallback<LzyResponse<List<HomeLiveBean>>>(this) {
            override fun onSuccess(response: Response<LzyResponse<List<HomeLiveBean>>>) {
                val data = response.body().data
                // An empty first page hides the list container so the empty-state image and tip
                // show through; liveList keeps whatever it held.
                if (data.isNullOrEmpty()) {
                    if (this@CourseLiveMoreActivity.page == 1) {
                        findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.visibility = View.GONE
                    }
                    // Ends the pull-to-refresh indicator on this path as well as on the success
                    // path.
                    refreshLayout.finishRefreshing()
                    return
                }
                findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.visibility = View.VISIBLE
                // Page 1 replaces the list's contents; any other page number appends to it.
                if (this@CourseLiveMoreActivity.page == 1) {
                    liveList.clear()
                }
                liveList.addAll(response.body().data!!)
                mainAdapter?.setNewData(liveList)
                refreshLayout.finishRefreshing()
            }
        })
    }
    // </editor-fold>
    override fun initListener() {
        // Selects only the tapped tab, for example tapping position 2 of 4 sets flags false,
        // false, true, false, then reloads page 1 for that column.
        textAdapter.setOnItemClickListener { adapter, view, position ->
            val size = columnList.size
            for (i in 0 until size) {
                if (position == i) {
                    columnList[position].isClick = true
                } else {
                    columnList[i].isClick = false
                }
            }
            // Every tab is redrawn, not just the tapped one, because the previously selected tab
            // also changed its flag.
            adapter.notifyDataSetChanged()
            courseColumnId = columnList[position].id.toString()
            this.page = 1
            loadLiveCourses()

        }

        // Pull-to-refresh goes through loadLiveCourses, which replaces the list; load-more goes
        // through loadPage, which appends.
        refreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                page = 1
                loadLiveCourses()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                // page is raised before the request and is not lowered again if that page comes
                // back empty.
                page++
                loadPage(page)
            }
        })

        // <editor-fold desc="直播列表相关点击">
        mainAdapter!!.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/courses/activitys/LiveDetailsActivity")
                .withInt("courseId", liveList[position].id)
                .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out)
                .navigation()
        }
        // </editor-fold>
        /*************************回到顶部**************************/

       recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {  //监听回到顶部，显示隐藏

            // Shows the back-to-top button once the first visible position is above 6, e.g.
            // position 7 shows it and position 6 hides it.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val pos = layoutManager.findFirstVisibleItemPosition()

                    if (pos > 6) {
                        iv_top.visibility = View.VISIBLE
                    } else {
                        iv_top.visibility = View.GONE
                    }
                }
            }
        })

    }


    /**
     * Creates mainAdapter over liveList; initListener uses mainAdapter!!, so this must run before
     * initListener.
     */
    override fun initData() {
        mainAdapter = MainLiveMoreAdapter(R.layout.item_live_more, liveList)

        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = mainAdapter
    }

    override fun onClick(v: View) {
        // Only iv_top registers this listener, so the check just guards the scroll.
        if (v == iv_top) {
            recycler_view.smoothScrollToPosition(0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 whenever the screen comes back into view, but only after loadColumns has
        // set a column id.
        if (!TextUtils.isEmpty(courseColumnId)) {
            page = 1
            loadLiveCourses()
        }

    }

    /**
     * Sends the same query as loadLiveCourses for the given page, but always appends and ends the
     * load-more indicator instead of the refresh one; the parameter shadows the page field.
     */
    private fun loadPage(page: Int) {
        val map = HashMap<String, String>()
        map["rootcompanyid"] = PrefsManager.getRootCompanyId()
        map["page"] = page.toString()
        map["num"] = pageSize.toString()
        map["courseColumn"] = courseColumnId
        map["userid"] = PrefsManager.getUserId()
        map["lecturerid"] = "-1"
        HttpManager.getInstance().GetRequets(UrlPaths.getLiveBroadcastCourseList, this, map, object :
            JsonCallback<LzyResponse<List<HomeLiveBean>>>(this) {
            override fun onSuccess(response: Response<LzyResponse<List<HomeLiveBean>>>) {
                refreshUI(true)
                val data = response.body().data
                if (data.isNullOrEmpty()) {
                    // Here page is the parameter: an empty first page hides the list, and an empty
                    // later page shows a toast instead.
                    if (page == 1) {
                        findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.visibility = View.GONE
                    } else {
                        ToastUtils.show("暂无更多数据!")
                    }
                    // Ends the load-more indicator on the empty path too.
                    refreshLayout.finishLoadmore()
                    return
                }
                findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.visibility = View.VISIBLE
                liveList.addAll(response.body().data!!)
                mainAdapter?.setNewData(liveList)
                refreshLayout.finishLoadmore()

            }
        })
    }
    // </editor-fold>
}
