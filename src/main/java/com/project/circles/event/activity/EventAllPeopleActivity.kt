/*
 * Shows the people signed up for one event as a paged list with pull-to-refresh and load-more,
 * requesting them from selectQzHdBm by the event id taken from the intent's "id" extra. initView
 * reads that id and sets the refresh header and footer. initData builds the adapter over the
 * shared people list and runs the first refreshData. initListener wires a pull to reset the page
 * to 1 and reload, and a load-more to append the next page. A row tap opens the student profile
 * route with that person's user id; initListener reads mAdapter, so initData must already have
 * assigned it.
 */
package com.project.circles.event.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lzy.okgo.model.Response
import com.project.base.base.BaseActivity
import com.project.base.base.BaseViewModel
import com.project.base.config.UrlPaths
import com.project.base.core.callback.JsonCallback
import com.project.base.core.model.LzyResponse
import com.project.base.core.utils.HttpManager
import com.project.base.refresh.LoadBottomView
import com.project.base.refresh.SinaRefreshHeader
import com.project.base.utils.ToastUtils
import com.project.circles.R
import com.project.circles.adapter.PeopleAllAdapter
import com.project.circles.bean.CircleEventBean

import kotlinx.android.synthetic.main.circle_activity_all_people.*

import org.json.JSONObject

class EventAllPeopleActivity : BaseActivity<BaseViewModel>() {
    override fun getLayoutId(): Int = R.layout.circle_activity_all_people
    /**
     * Assigned in initData and read in initListener; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: PeopleAllAdapter<CircleEventBean>
    /**
     * Stays 0 when the intent has no "id" extra, and that 0 is still sent as qzHdId.
     */
    var eventId: Int = 0
    /**
     * The adapter is given this same list instance. refreshData clears and refills it, loadMore
     * appends to it, and the click handler indexes it by row position, so it must stay in step
     * with the rows shown.
     */
    val people: MutableList<CircleEventBean> = mutableListOf()
    /**
     * One-based page number sent as "page". A pull resets it to 1, and loadMore raises it before
     * each request.
     */
    var page: Int = 1
    val pageSize: Int = 10
    override fun initView() {
        setTitleText("参加人员")
        refreshLayout.setHeaderView(SinaRefreshHeader(this))
        refreshLayout.setBottomView(LoadBottomView(this))
        // Both request builders send this value as qzHdId.
        eventId = intent.getIntExtra("id", 0)
    }



    override fun initData() {
        mAdapter = PeopleAllAdapter(R.layout.circle_item_people, people)
        mAdapter.setHasStableIds(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter
        refreshData()
    }

    /**
     * Requests the next page and appends its rows to the existing ones, showing a no-data toast
     * when the response has no rows.
     */
    private fun loadMore() {
        val map = hashMapOf<String, String>()
        map["qzHdId"] = eventId.toString()
        // Raised before the request, so with page 1 this asks for page 2, the second batch of 10.
        page += 1
        map["page"] = page.toString()
        map["num"] = pageSize.toString()
        // Every value is a string, giving a body such as {"qzHdId":"5","page":"2","num":"10"}.
        val json = JSONObject(map as Map<*, *>)
        HttpManager.getInstance()
            .postRequestUpJson(UrlPaths.selectQzHdBm, this, json.toString(), object : JsonCallback<LzyResponse<MutableList<CircleEventBean>>>() {
                override fun onSuccess(response: Response<LzyResponse<MutableList<CircleEventBean>>>) {
                    refreshUI(true)
                    val lzyResponse = response.body() as LzyResponse<*>
                    if (lzyResponse.data != null) {
                        val data = lzyResponse.data as MutableList<CircleEventBean>
                        if (!data.isNullOrEmpty()) {
                            people.addAll(data)
                            // Passes back the list the adapter already holds, so every accumulated
                            // row is rebound.
                            mAdapter.setNewData(people)
                        } else {
                            ToastUtils.show(resources.getString(R.string.refresh_no_data))
                        }
                    } else {
                        ToastUtils.show(resources.getString(R.string.refresh_no_data))

                    }
                    // Runs at the end of every success, with or without new rows, so the load-more
                    // footer stops.
                    refreshLayout.finishLoadmore()
                }
            })
    }


    /**
     * Loads the current page and replaces the list with it, or shows the empty view when nothing
     * comes back.
     */
    private fun refreshData() {
        val map = hashMapOf<String, String>()
        map["qzHdId"] = eventId.toString()
        map["page"] = page.toString()
        map["num"] = pageSize.toString()
        val json = JSONObject(map as Map<*, *>)
        HttpManager.getInstance()
                .postRequestUpJson(UrlPaths.selectQzHdBm, this, json.toString(), object : JsonCallback<LzyResponse<MutableList<CircleEventBean>>>() {
                    override fun onSuccess(response: Response<LzyResponse<MutableList<CircleEventBean>>>) {
                        refreshUI(true)
                        val lzyResponse = response.body() as LzyResponse<*>
                        if (lzyResponse.data != null) {
                            val data = lzyResponse.data as MutableList<CircleEventBean>
                            if (!data.isNullOrEmpty()) {
                                // The list is cleared only once non-empty data has arrived, so an
                                // empty response keeps the rows already shown.
                                people.clear()
                                ll_layout_empty.visibility = View.GONE
                                people.addAll(data)
                                mAdapter.setNewData(people)
                                refreshLayout.finishRefreshing()
                                // Returning here skips the empty-view branch and the second
                                // finishRefreshing call.
                                return
                            }
                        }

                        // A null or empty first page shows the empty placeholder, but the old rows
                        // are not cleared.
                        if (page == 1) {
                            ll_layout_empty.visibility = View.VISIBLE
                        }
                        refreshLayout.finishRefreshing()
                    }
                })
    }


    override fun initListener() {
        refreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                // Resetting to 1 lets the next load-more ask for page 2 again.
                page = 1
                refreshData()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                loadMore()
            }
        })

        // The position indexes people directly. The user id is passed to the route as a string
        // extra.
        mAdapter.setOnItemClickListener { adapter, view, position ->

            ARouter.getInstance().build("/mine/student/activity/StudentPersonActivity").withString("userId", people[position].getUserId().toString()).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation()
        }

    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

}
