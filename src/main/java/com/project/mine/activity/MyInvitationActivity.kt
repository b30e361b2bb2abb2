/*
 * Shows the user's invitation records as a paged list, with pull-to-refresh and load-more. The
 * refresh listener sets page before each request: refresh resets it to 1, and load-more moves it
 * to the next page. requestInvitations sends page and pageSize, and its success callback either
 * replaces the list held in invitations (page 1) or appends to it (later pages). It then stops
 * whichever refresh indicator matches. An empty first page hides the list area entirely, while an
 * empty later page only shows a toast.
 */
package com.project.mine.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.project.base.base.BaseActivity
import com.project.base.base.BaseViewModel
import com.project.base.config.UrlPaths
import com.project.base.core.callback.JsonCallback
import com.project.base.core.model.LzyResponse
import com.project.base.refresh.SinaRefreshHeader
import com.project.mine.R
import com.project.mine.adapter.MyInvitationAdapter
import com.project.mine.bean.MineMyInvitationBean

import app.session.PrefsManager

import kotlinx.android.synthetic.main.mine_activity_my_invitation.*

class MyInvitationActivity : BaseActivity<BaseViewModel>() {

    private lateinit var covAdapter: MyInvitationAdapter
    private val invitations = mutableListOf<MineMyInvitationBean>()
    private var page = 1
    // Number of records asked for per request, sent as the num parameter.
    private var pageSize = 10

    override fun isSwipeBackEnabled() = false

    override fun getLayoutId() = R.layout.mine_activity_my_invitation

    override fun initView() {
        setTitleText("我的邀请记录")
        refreshLayout.setHeaderView(SinaRefreshHeader(this@MyInvitationActivity))
        covAdapter = MyInvitationAdapter(R.layout.item_mine_cover)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = covAdapter
    }

    override fun initData() {
        requestInvitations()
    }

    override fun initListener() {
        covAdapter.setOnItemClickListener { adapter, view, position ->

        }
        refreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(layout: TwinklingRefreshLayout?) {
                page = 1
                requestInvitations()
            }

            override fun onLoadMore(layout: TwinklingRefreshLayout?) {
                // Incremented before the request, so after pages 1 and 2 the next load-more asks
                // for page 3.
                ++page
                requestInvitations()
            }
        })
    }

    private fun requestInvitations() {
        // The request is tagged with this activity, so OkGo can cancel it by that tag.
        OkGo.get<LzyResponse<List<MineMyInvitationBean>>>(UrlPaths.getStockCourse)
            .params("userid", PrefsManager.getUserId())
            .params("page", page.toString())
            .params("num", pageSize.toString())
            .tag(this)
            .execute(object : JsonCallback<LzyResponse<List<MineMyInvitationBean>>>(this) {
                override fun onSuccess(response: Response<LzyResponse<List<MineMyInvitationBean>>>?) {
                    val datas = response?.body()?.data
                    // page is read when the response arrives, so it decides replace versus append
                    // from the value current at that moment.
                    if (page == 1) {
                        if (datas != null && datas.isNotEmpty()) {
                            refreshLayout.visibility = View.VISIBLE
                            // Cleared first, so a refresh replaces the old records instead of
                            // appending to them.
                            invitations.clear()
                            invitations.addAll(datas)
                            covAdapter.setNewData(invitations)
                        } else {
                            // With no records on the first page, the whole refresh layout is
                            // hidden rather than showing an empty list.
                            refreshLayout.visibility = View.GONE
                        }
                        // This ends the pull-to-refresh animation for a page 1 result.
                        refreshLayout.finishRefreshing()
                    } else {
                        if (datas != null && datas.isNotEmpty()) {
                            refreshLayout.visibility = View.VISIBLE
                            invitations.addAll(datas)
                            covAdapter.setNewData(invitations)
                        } else {
                            // With no records on a later page, the existing list is kept and only
                            // this message is shown.
                            ToastUtils.showLong("暂无更多数据!")
                        }
                        // This ends the load-more animation for a later-page result.
                        refreshLayout.finishLoadmore()
                    }
                }
            })
    }
}
