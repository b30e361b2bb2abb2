/*
 * Shows a paged list of recommended courses with pull-to-refresh and load-more, with rows coming
 * from the LiveData that CourseMoreVM.loadCourseMoreData returns. Each time the screen resumes,
 * and on each pull-to-refresh, the list reloads from page 1; load-more moves to the next page and
 * appends. All results collect in courseList, which is also the adapter's data. Tapping a row
 * opens the course detail screen with that row's id.
 */
package com.project.jifu.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.project.base.base.BaseActivity
import com.project.base.bean.CourseAllBean
import com.project.base.refresh.SinaRefreshHeader
import com.project.base.utils.ToastUtils
import com.project.jifu.R
import com.project.jifu.adapter.CourseRecomendAdapter
import com.project.jifu.model.CourseMoreVM

import kotlinx.android.synthetic.main.activity_re_course_more.*

class ReCourseMoreActivity :BaseActivity<CourseMoreVM>() {
    // Page to request next. It goes back to 1 on resume and on pull-to-refresh, and goes up by one
    // on each load-more.
    private var page = 1

    private lateinit var  mAdapter:CourseRecomendAdapter   //课程

    // The same list is given to the adapter and read by position in the click handler, so its
    // order must match the rows shown.
    private val courseList: MutableList<CourseAllBean.CourseRecommend> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_re_course_more
    }

    fun needEventBus(): Boolean {
      return false
    }

    override fun initView() {
        setTitleText("课程推荐")
        refreshLayout.setHeaderView(SinaRefreshHeader(this))
        (findViewById<View>(R.id.iv_empty) as ImageView).setImageResource(R.mipmap.empty_course)
        (findViewById<View>(R.id.tv_empty_tip) as TextView).text = "还没有任何课程~"

    }

    override fun initData() {

        val mLayoutManager= LinearLayoutManager(this)
        mAdapter = CourseRecomendAdapter(R.layout.course_item_column,courseList)
        recycler_view.layoutManager = mLayoutManager
        recycler_view.adapter = mAdapter


    }

    // Every return to the foreground reloads page 1 as a refresh, so the list is replaced, not
    // appended.
    override fun onResume() {
        super.onResume()
        page = 1
        loadCourseData(page, 1)

    }

    // type 1 means refresh and any other value means load-more. It decides whether page 1 clears
    // the list and whether the header or the footer is finished. Example: after one refresh and
    // two load-mores, page is 3 and courseList holds pages 1 to 3.
    private fun loadCourseData(page :Int,type : Int){
        viewModel.loadCourseMoreData(this,page).observe(this, Observer<List<CourseAllBean.CourseRecommend>> {// page是当前页码

            refreshUI(true)
            if (it != null) {
                refreshLayout.visibility=View.VISIBLE
                // Only a refresh of the first page clears the list. A load-more adds its items
                // after the ones already there.
                if (type == 1&&page==1) {

                    courseList.clear()
                }
                courseList.addAll(it)
                mAdapter.setNewData(courseList)
            }else{//返回是空的就展示没有数据
                // A null first page hides the whole refresh layout, which leaves the empty-state
                // views set up in initView. On a later page it only shows a toast.
                if (page ==1) {
                    refreshLayout.visibility=View.GONE
                }else
                    ToastUtils.show(resources.getString(R.string.refresh_no_data))
            }

            if (type == 1) {// type=1 下拉刷新 ，否则上拉加载
                refreshLayout.finishRefreshing();
            } else
                refreshLayout.finishLoadmore()

        })

    }

    override fun initListener() {

        refreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {//刷新回调
                page = 1
                loadCourseData(page, 1)
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) { //加载更多回调
                page++
                loadCourseData(page, 2)

            }
        })
        // position indexes courseList directly, so the id passed on is the id of the course in
        // that row.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->//跳转详情

                    ARouter.getInstance().build("/courses/activitys/CourseDetailsActivity").withInt("courseId", courseList[position].id).withTransition(
                        R.anim.push_bottom_in, R.anim.push_bottom_out).navigation()

        }
    }



}
