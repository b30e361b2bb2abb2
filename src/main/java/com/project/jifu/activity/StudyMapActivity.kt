/*
 * Lists the current user's own knowledge maps. They are fetched page by page with a JSON POST to
 * getOwnKnowledgeMap that carries the page, the page size and the user id. loadMapData handles the
 * first load and pull-to-refresh, and both callers set page to 1 first, so it replaces mData.
 * loadMoreMap handles load-more and appends to mData. mData backs the adapter and is indexed by
 * the click handler. A tap opens the teacher detail screen when the current user is the map's
 * speaker, and the student one otherwise. A scroll listener shows a back-to-top button once the
 * list has scrolled past its first few items.
 */
package com.project.jifu.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lzy.okgo.model.Response
import com.project.base.base.BaseActivity
import com.project.base.base.BaseViewModel
import com.project.base.config.Constant
import com.project.base.config.UrlPaths
import com.project.base.core.callback.JsonCallback
import com.project.base.core.model.LzyResponse
import com.project.base.core.utils.HttpManager
import com.project.base.refresh.SinaRefreshHeader
import app.session.PrefsManager
import com.project.base.utils.ToastUtils
import com.project.jifu.R
import com.project.mine.bean.MineBean
import com.project.mine.student.adapter.MineMapAdapter

import kotlinx.android.synthetic.main.activity_study_map.*

import org.json.JSONObject

class StudyMapActivity :BaseActivity<BaseViewModel>(){
    /**
     * The refresh listener sets this to 1 before calling loadMapData, and load-more adds one
     * before calling loadMoreMap. Both read it when they build the request.
     */
    private var page = 1

    /**
     * This list is passed to the adapter in initData, and each load adds to it or clears it in
     * place.
     */
    private var mData: MutableList<MineBean> = ArrayList()

    fun needEventBus(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_study_map
    }

    override fun initListener() {
        iv_top.setOnClickListener{
            recycler.smoothScrollToPosition(0)
        }

        refreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {//刷新回调

                page = 1
                loadMapData()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) { //加载更多回调
                page++
                loadMoreMap()

            }
        })

        // The check compares strings: the stored user id against speakerUserId turned into text.
        // When they are equal, the current user is the speaker.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (PrefsManager.getUserId() == mData[position].speakerUserId.toString()){
                ARouter.getInstance().build("/courses/teacher/activity/TeacherMapDetailsActivity")
                        .withInt("courseId", mData[position].id).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation()
            }else{
                ARouter.getInstance().build("/courses/student/activity/CourseMapDetailsActivity")
                        .withInt("courseId", mData[position].id).withTransition(R.anim.push_bottom_in, R.anim.push_bottom_out).navigation()
            }

        }

        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager
                if (manager is LinearLayoutManager) {
                    // Despite its name, this holds the first visible position. The button shows
                    // once it is 4 or more. For example, 4 shows the button and 3 hides it.
                    val lastItemPosition = manager.findFirstVisibleItemPosition()
                    if (lastItemPosition > 3) { //滚动超过前几项时显示回到顶部按钮
                        iv_top.visibility = View.VISIBLE

                    } else {
                        iv_top.visibility = View.GONE
                    }
                }
            }
        }

        )
    }

    override fun initView() {
        setTitleText("知识地图")
        refreshLayout.setHeaderView(SinaRefreshHeader(this))
    }

    override fun initData() {

        val mLayoutManager= LinearLayoutManager(this)
        mAdapter = MineMapAdapter(R.layout.item_live_more,mData)

        recycler.layoutManager = mLayoutManager
        recycler.adapter = mAdapter
        // First load when the screen is created. page is still 1 here, so the response fills mData
        // from empty.
        loadMapData()
    }

    private lateinit var  mAdapter:MineMapAdapter


    private fun loadMapData(){
        val params :MutableMap<String?,Any?> = java.util.HashMap()
        params.put("page",page.toString())
        params.put("num",  Constant.PageSize.toString())
        params["userId"]= PrefsManager.getUserId()
        HttpManager.getInstance().postRequestUpJson(UrlPaths.getOwnKnowledgeMap,this, JSONObject(params).toString(), object : JsonCallback<LzyResponse<MutableList<MineBean>>>(this){

            override fun onSuccess(response: Response<LzyResponse<MutableList<MineBean>>>?) {

                // The body and its data must both be non-empty. A null or empty list goes to the
                // else branch.
                if (response?.body()!!.data != null && !response?.body()!!.data.isNullOrEmpty()) {
                    if (page == 1) {
                        mData.clear()

                    }
                    mData.addAll(response?.body()!!.data!!)
                    mAdapter.setNewData(mData)
                }
                else{
                    // An empty result hides the refresh layout, even on a pull-to-refresh. This
                    // method never sets it back to visible; only the success branch of loadMoreMap
                    // does.
                    refreshLayout.visibility=View.GONE
                }
                // The refresh header is finished after every successful response, whether the data
                // was empty or not.
                refreshLayout.finishRefreshing();
                refreshUI(true)
            }

        })

    }

    /**
     * Requests the page that was just incremented and appends the result without clearing, so
     * earlier pages stay in mData.
     */
    private fun loadMoreMap(){
        val params :MutableMap<String,String> = HashMap()
        params["page"] = page.toString()
        params["num"] =  Constant.PageSize.toString()
        params["userId"]= PrefsManager.getUserId()

        HttpManager.getInstance().postRequestUpJson(UrlPaths.getOwnKnowledgeMap, this, JSONObject(params).toString(),object: JsonCallback<LzyResponse<MutableList<MineBean>>>(this) {
            override fun onSuccess(response: Response<LzyResponse<MutableList<MineBean>>>?) {
                refreshUI(true)
                if (response?.body()!!.data != null && !response?.body()!!.data.isNullOrEmpty()) {
                    // Shows the list again in case an earlier empty response hid it.
                    refreshLayout.visibility=View.VISIBLE
                    mData.addAll(response?.body()!!.data!!)
                    mAdapter.setNewData(mData)
                    refreshLayout.finishLoadmore()

                } else {
                    // An empty first page hides the layout. An empty later page only reports that
                    // there is no more data.
                    if (page == 1) {

                        refreshLayout.visibility=View.GONE
                    } else {
                        ToastUtils.show(resources.getString(R.string.refresh_no_data))
                    }
                    // The load-more footer is finished in both branches, so a later load-more can
                    // start.
                    refreshLayout.finishLoadmore()
                }
            }
        })
    }





}
