/*
 * Shows a paged, pull-to-refresh list of event and lecture items. onResume and pull-to-refresh
 * request page 1, while load-more increments pageIndex; all three go through loadCourseData.
 * loadCourseData observes the view model's result and writes it into mList, the same list the
 * adapter displays and the click handler reads ids from. Tapping an item's content view routes to
 * the event details screen.
 */
package com.project.jifu.activity

import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.project.base.adapter.MyEventAdapter
import com.project.base.base.BaseActivity
import com.project.base.bean.EventBean
import com.project.base.refresh.SinaRefreshHeader
import com.project.base.utils.ToastUtils
import com.project.jifu.R
import com.project.jifu.model.CourseEventVM

class CourseEventActivity : BaseActivity<CourseEventVM>() {

    private var eventAdapter: MyEventAdapter? = null
    /**
     * The page number of the latest request, starting at 1.
     */
    private var pageIndex = 1
    /**
     * Shared with eventAdapter, so adapter positions index directly into this list.
     */
    private var mList: MutableList<EventBean> = mutableListOf()

    override fun getLayoutId(): Int = R.layout.activity_course_event

    override fun initData() {

    }

    override fun initView() {
        setTitleText("活动讲座")
        findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.setHeaderView(SinaRefreshHeader(this))

        eventAdapter = MyEventAdapter(R.layout.item_event_more, mList)
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view)!!.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = eventAdapter
    }

    override fun initListener() {
        // The listener is attached through a safe call, so it is set only if initView has already
        // created eventAdapter.
        eventAdapter?.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.content -> {
                    ARouter.getInstance()
                            .build("/activity/EventDetailsActivity")
                            .withInt("eventId", mList[i].id)
                            .withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation()
                }
            }
        }

        findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                pageIndex = 1
                loadCourseData(1, pageIndex)
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                pageIndex++
                loadCourseData(2, pageIndex)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Resetting on every resume reloads from the first page, for example when returning from
        // the details screen.
        pageIndex = 1
        loadCourseData(1, pageIndex)
    }

    // type 1 is a refresh, type 2 loads the next page
    private fun loadCourseData(type: Int, page: Int) {
        viewModel?.loadCourseMoreData(this, page)?.observe(this@CourseEventActivity, Observer {
            refreshUI(true)
            // Clearing happens only on a refresh of page 1, so load-more appends. For example,
            // page 1 returning 10 items and then page 2 returning 10 leaves 20 in mList.
            if (null != it && it.size != 0) {
                findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.visibility = View.VISIBLE
                if (page == 1 && type == 1) {
                    mList.clear()
                }
                mList.addAll(it)
                eventAdapter?.setList(mList)
            } else if (page == 1) {
                findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.visibility = View.GONE
            } else {
                ToastUtils.show(resources.getString(R.string.refresh_no_data))
            }
            // The type decides which indicator to stop: type 1 ends the refresh header, any other
            // value ends the load-more footer.
            if (type == 1) {
                findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.finishRefreshing()
            } else {
                findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.finishLoadmore()
            }
        })
    }

    override fun isTitleBarHidden(): Boolean = false
}
