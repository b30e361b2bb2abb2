/*
 * Shows a paged list of teachers inside a pull-to-refresh layout. It asks CourseAllPresenter for
 * pages of ten, and the results come back through the CourseAllView callbacks. onResume and
 * pull-down both reset pageNo to 1 and request the first page, which showTeacherList then puts in
 * place of teacherList. Pull-up increments pageNo before its request, and that result is appended.
 * The adapter and the item click handler read the same teacherList. If a load fails, showError
 * steps pageNo back so the same page is requested again next time.
 */
package com.project.jifu.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lzy.okgo.model.Response
import com.project.base.base.BaseActivity
import com.project.base.base.BaseViewModel
import com.project.base.bean.CourseAllBean
import com.project.base.bean.TeacherInfoList
import com.project.base.refresh.SinaRefreshHeader
import com.project.base.utils.ToastUtils
import com.project.courses.adapter.QualityGoodsAdapter
import com.project.jifu.R
import com.project.mine.student.activity.StudentPersonActivity
import app.courses.presenter.CourseAllPresenter
import kotlinx.android.synthetic.main.activity_teacher_list.*
import view.CourseAllView

class TeacherListActivity : BaseActivity<BaseViewModel>(), CourseAllView {
    override fun moreData(data: MutableList<CourseAllBean>?) {
    }

    override fun showNewsList(bean: MutableList<CourseAllBean>?) {
    }

    //老师
    override fun moreTeacherData(data: MutableList<TeacherInfoList>?) {
        refreshUI(true)
        // Non-empty results are appended to the accumulated list, and the whole list is handed to
        // the adapter again.
        if (data != null && data.size > 0) {
            refreshLayout.visibility = View.VISIBLE
            teacherList.addAll(data)
            adapter.setNewData(teacherList as List<TeacherInfoList?>)
        } else {
            // An empty first page hides the list entirely, while an empty later page only shows a
            // no-more-data toast.
            if (pageNo == 1) {
                if (data == null || data.size == 0) {
                    refreshLayout.visibility = View.GONE
                } else {
                    ToastUtils.show(resources.getString(R.string.refresh_no_data))
                }
            } else {
                ToastUtils.show(resources.getString(R.string.refresh_no_data))
            }
        }
        refreshLayout.finishLoadmore()
    }

    override fun showTeacherList(itemList: MutableList<TeacherInfoList>?) {
        refreshUI(true)
        // Page 1 replaces the list and ends the refresh animation. Any later page appends and ends
        // the load-more animation instead.
        if (pageNo == 1) {
            if (itemList != null && itemList.isNotEmpty()) {
                refreshLayout.visibility = View.VISIBLE
                teacherList.clear()
                teacherList.addAll(itemList)
                adapter.setNewData(teacherList as List<TeacherInfoList?>)
            } else {
                refreshLayout.visibility = View.GONE
            }

            refreshLayout.finishRefreshing()
        } else {
            if (itemList != null && itemList.isNotEmpty()) {
                refreshLayout.visibility = View.VISIBLE
                teacherList.addAll(itemList)
                adapter.setNewData(teacherList as List<TeacherInfoList?>)
            } else {
                ToastUtils.show(resources.getString(R.string.refresh_no_data))
            }
            refreshLayout.finishLoadmore()
        }
    }

    var teacherList = mutableListOf<TeacherInfoList>()
    get() = field
    var pageNo = 1
    private val pageSize = 10
    val presenter = CourseAllPresenter<CourseAllView>(this)
    /**
     * The adapter wraps this same teacherList instance, so teacherList must be declared above it
     * to be initialized first.
     */
    private val adapter = QualityGoodsAdapter<TeacherInfoList>(R.layout.item_teacher, teacherList, 1, 1)

    override fun initData() {
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        pageNo = 1
        presenter.loadTeacherList(pageNo, pageSize)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_teacher_list
    }

    override fun initView() {
        setTitleText("讲师")
        refreshLayout.setHeaderView(SinaRefreshHeader(this))
    }

    override fun initListener() {

        // Position indexes teacherList directly, which matches the adapter rows because every
        // setNewData call passes that same list.
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(this, StudentPersonActivity::class.java).
                    putExtra("userId", teacherList[position].userid.toString()))
        }

        refreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                pageNo = 1
                presenter.loadTeacherList(pageNo,pageSize)
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {

                // The increment happens before the call, so pageNo 1 becomes 2 and page 2 is
                // requested; showError undoes it on failure.
                presenter.loadTeacherList(++pageNo,pageSize)
            }
        })
    }

    override fun <T : Any?> showError(response: Response<T>?) {
        // Only pages above 1 are rolled back, so pageNo never drops below 1.
        if (pageNo > 1) {
            pageNo--
        }
        refreshErrorUI(false, response)
    }

    override fun useImmersiveStatusBar(): Boolean {
        return false
    }

}
