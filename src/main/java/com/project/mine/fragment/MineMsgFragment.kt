/*
 * Shows one category of the user's messages, picked by type, in a RecyclerView inside a
 * TwinklingRefreshLayout, loading it page by page from UrlPaths.getUserMessage. onResume,
 * pull-to-refresh and clearMessages set pageNum to 1 and call loadMessages, which replaces the
 * list for the type. Pulling up calls loadPage, which appends the next page and rolls pageNum back
 * when nothing arrives. The three lists are shared with MineMsgAdapter, and each reply writes only
 * into the list whose number equals type. views and mAdapter are lateinit, so initView and
 * initData must have run before a callback or addListener touches them.
 */
package com.project.mine.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lzy.okgo.model.Response
import com.project.base.base.BaseFragment
import com.project.base.base.BaseViewModel
import com.project.base.config.UrlPaths
import com.project.base.core.callback.JsonCallback
import com.project.base.core.model.LzyResponse
import com.project.base.core.utils.HttpManager
import com.project.base.refresh.SinaRefreshHeader
import com.project.base.utils.AppUtil
import com.project.base.utils.ClassCommentUtils
import com.project.base.utils.ToastUtils
import com.project.mine.R
import com.project.mine.activity.MineMsgActivity
import com.project.mine.adapter.MineMsgAdapter
import com.project.mine.bean.MineMsgBeanItem

import app.session.PrefsManager

/**
 * type selects which message category is requested and which list is filled; it is sent as the
 * type parameter of every request.
 */
class MineMsgFragment(var type: Int) : BaseFragment<BaseViewModel>() {
    /**
     * Item last tapped, assigned in the click listener before its id and fields are used.
     */
    private lateinit var beans: MineMsgBeanItem
    /**
     * Root view saved by initView; every refresh-layout and RecyclerView lookup goes through it.
     */
    private lateinit var views: View
    private lateinit var mAdapter: MineMsgAdapter
    /**
     * One list per type, all handed to MineMsgAdapter; request callbacks only fill the list whose
     * number equals type.
     */
    private val list1 = mutableListOf<MineMsgBeanItem>()
    private val list2 = mutableListOf<MineMsgBeanItem>()
    private val list3 = mutableListOf<MineMsgBeanItem>()
    /**
     * 1-based page of the last request, sent as page; onLoadMore raises it before asking and
     * loadPage lowers it again on an empty or failed reply.
     */
    private var pageNum = 1
    /**
     * Page size sent as num with every list request.
     */
    private val pageSize = 20

    // type goes into the arguments, which a recreated fragment gets back through the no-argument
    // constructor.
    init {
        arguments = Bundle().apply { putInt("type", type) }
    }

    /**
     * Builds with type 0; onAttach then takes the type from whatever arguments bundle the fragment
     * carries.
     */
    constructor() : this(0)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads type back so a recreated fragment requests the same category as before.
        arguments?.let { type = it.getInt("type") }
    }

    override fun getLayoutId(): Int = R.layout.mine_fragment_msg

    override fun onResume() {
        super.onResume()
        // Each resume starts again from page 1, replacing any pages loaded earlier.
        pageNum = 1
        loadMessages(type)
    }

    /**
     * The type parameter hides the field of the same name; callers pass the field.
     */
    private fun loadMessages(type: Int) {
        // Copied now because onLoadMore can raise the shared pageNum before this reply arrives.
        // For example, refresh sets 1, a pull-up makes it 2, and the reply still clears the list
        // because requestedPage stays 1. Each caller in this class sets pageNum to 1 first.
        val requestedPage = pageNum
        val params = mutableMapOf<String, String>()
        params["userid"] = PrefsManager.getUserId()
        params["page"] = pageNum.toString()
        params["num"] = pageSize.toString()
        params["type"] = type.toString()
        HttpManager.getInstance()
                .GetRequets(UrlPaths.getUserMessage, this, params, object : JsonCallback<LzyResponse<List<MineMsgBeanItem>>>() {
                    override fun onSuccess(response: Response<LzyResponse<List<MineMsgBeanItem>>>) {
                        if (response.body().data != null && response.body().data.isNotEmpty()) {
                            // Shown again in case an earlier empty first page hid it.
                            views.findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.visibility = View.VISIBLE
                            if (type == 1) {
                                if (requestedPage == 1) {
                                    list1.clear()
                                }
                                list1.addAll(response.body().data)
                                // Hands the whole accumulated list to the adapter, not just the
                                // new page.
                                mAdapter.setNewData(list1)

                                views.findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.finishRefreshing()
                                // Types 1 and 2 return here after finishing. Type 3 and any other value
                                // fall through to the shared call below.
                                return
                            } else if (type == 2) {
                                if (requestedPage == 1) {
                                    list2.clear()
                                }
                                list2.addAll(response.body().data)
                                mAdapter.setNewData(list2)
                                views.findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.finishRefreshing()
                                return
                            } else if (type == 3) {
                                if (requestedPage == 1) {
                                    list3.clear()
                                }
                                list3.addAll(response.body().data)
                                mAdapter.setNewData(list3)
                            }
                            views.findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.finishRefreshing()
                        } else {
                            // Only a first page that comes back null or empty clears the list.
                            if (requestedPage == 1) {
                                when (type) {
                                    1 -> list1.clear()
                                    2 -> list2.clear()
                                    3 -> list3.clear()
                                }
                                // The list was cleared in place, so the adapter is told to redraw
                                // instead of being given a list.
                                mAdapter.notifyDataSetChanged()
                                // Hides the refresh layout, and with it the list, when the type
                                // has no messages.
                                views.findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.visibility = View.GONE
                            }
                            views.findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.finishRefreshing()
                        }
                    }

                    override fun onError(response: Response<LzyResponse<List<MineMsgBeanItem>>>) {
                        super.onError(response)
                        // A failed request only ends the refresh animation; the lists and pageNum
                        // stay as they were.
                        views.findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.finishRefreshing()
                    }
                })
    }

    override fun initView(view: View) {
        views = view
        // Uses SinaRefreshHeader as the pull-down header; activity!! means the fragment must be
        // attached here.
        views.findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!
                .setHeaderView(SinaRefreshHeader(activity!!))

        (views.findViewById<View>(R.id.tv_empty_tip) as TextView).text = "还没有消息~"
        // Empty-state text and image for this list.
        views.findViewById<ImageView>(R.id.iv_empty)!!.setImageResource(R.mipmap.empth_msg)
    }

    override fun addListener() {
        // onRefresh reloads from the first page, onLoadMore loads the next page
        views.findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!
                .setOnRefreshListener(object : RefreshListenerAdapter() {
                    override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                        // Reset before loadMessages so the reply is treated as a first page and
                        // replaces the list.
                        pageNum = 1
                        loadMessages(type)
                    }

                    override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                        // Raised before the request; loadPage lowers it again when the page is
                        // empty or fails.
                        pageNum++
                        loadPage(pageNum)
                    }
                })

        // Needs mAdapter from initData, so initData must run before addListener.
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // position indexes the list for this type, so the item is taken from that list.
                if (type == 1) {
                    beans = list1[position]
                } else if (type == 2) {
                    beans = list2[position]
                } else if (type == 3) {
                    beans = list3[position]
                }
                // Marking read and routing only happen when AppUtil.isClickAllowed(1000) returns
                // true; a rejected tap still sets beans.
                if (AppUtil.isClickAllowed(1000)) {
                    markRead(beans.id.toString())
                    // All routing data comes from the tapped item's fields, passed with the host
                    // activity to ClassCommentUtils.routeByNotifyType.
                    ClassCommentUtils.routeByNotifyType(activity, beans.type, beans.courseId, beans.circleId,
                            beans.activityLectureId, beans.coursewareId, beans.userid, beans.channelId,
                            beans.livebroadcastId, beans.graoupId, beans.coursewareType, beans.lecturerId,
                            beans.luserId, beans.url, beans.typeId, beans.homeworkType, beans.coursewareCommitId,
                            beans.headimg, beans.nickname)
                }
            }
        })
    }

    override fun initData() {
        // The adapter gets all three lists and type; later replies pass it the list for this type
        // through setNewData.
        mAdapter = MineMsgAdapter(R.layout.mine_item_msg, list1, list2, list3, type)
        views.findViewById<RecyclerView>(R.id.recycler_view)!!.layoutManager = LinearLayoutManager(activity)
        views.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = mAdapter
    }

    /**
     * Appends one page to the list for type without clearing it. The pageNum parameter hides the
     * field, so changes to the field go through this@MineMsgFragment.
     */
    private fun loadPage(pageNum: Int) {
        val params = mutableMapOf<String, String>()
        params["userid"] = PrefsManager.getUserId()
        params["page"] = pageNum.toString()
        params["num"] = pageSize.toString()
        params["type"] = type.toString()
        HttpManager.getInstance()
                .GetRequets(UrlPaths.getUserMessage, this, params, object : JsonCallback<LzyResponse<List<MineMsgBeanItem>>>() {
                    override fun onSuccess(response: Response<LzyResponse<List<MineMsgBeanItem>>>) {
                        setLoading(true)
                        if (response.body().data != null && response.body().data.size != 0) {
                            if (type == 1) {
                                list1.addAll(response.body().data)
                                mAdapter.setNewData(list1)
                            } else if (type == 2) {
                                list2.addAll(response.body().data)
                                mAdapter.setNewData(list2)
                            } else if (type == 3) {
                                list3.addAll(response.body().data)
                                mAdapter.setNewData(list3)
                            }
                        } else {
                            // Undoes the increment from onLoadMore so the next pull asks for the
                            // same page: at 3, pulling makes 4, an empty reply sets it back to 3.
                            this@MineMsgFragment.pageNum--
                            ToastUtils.show(resources.getString(R.string.refresh_no_data))
                        }
                        // Load-more ends with finishLoadmore, while loadMessages ends with
                        // finishRefreshing.
                        views.findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.finishLoadmore()
                    }

                    override fun onError(response: Response<LzyResponse<List<MineMsgBeanItem>>>) {
                        super.onError(response)
                        // Same rollback on failure, so the failed page is requested again on the
                        // next pull.
                        this@MineMsgFragment.pageNum--
                        views.findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)!!.finishLoadmore()
                    }
                })

    }

    /**
     * Called before routing, with the item id turned into a string.
     */
    private fun markRead(id: String) {
        updateReadStatus(id)
    }

    override fun useContentPage(): Boolean = false

    /**
     * Posts userid and type to UrlPaths.clearUserMessage; the type parameter hides the field, and
     * no onError is overridden here.
     */
    fun clearMessages(type: Int) {
        val params = HashMap<String, String>()
        params["userid"] = PrefsManager.getUserId()
        params["type"] = type.toString()
        HttpManager.getInstance()
                .PostRequets(UrlPaths.clearUserMessage, this, params, object : JsonCallback<LzyResponse<Any>>() {
                    override fun onSuccess(response: Response<LzyResponse<Any>>) {
                        // After clearing, the list restarts from page 1: the host activity gets
                        // index type - 1 (type 1 is index 0) set to 0, then the first page loads
                        // again. The cast needs the host to be a MineMsgActivity.
                        this@MineMsgFragment.pageNum = 1
                        (activity as MineMsgActivity).setPageNum(type - 1, 0)
                        loadMessages(type)
                    }
                })
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
