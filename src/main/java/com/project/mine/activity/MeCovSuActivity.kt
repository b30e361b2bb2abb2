/*
 * Shows the courses just redeemed, which arrive as the serializable list in the intent extra
 * "data". initView reads that list and schedules the success banner to slide away after five
 * seconds. initData shows either the empty view or a list with an adapter. The delayed hide runs
 * on the handler, and onDestroy removes it so it cannot fire after the activity is gone.
 */
package com.project.mine.activity

import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.project.base.base.BaseActivity
import com.project.base.base.BaseViewModel
import com.project.base.utils.ClassCommentUtils
import com.project.mine.R
import com.project.mine.adapter.MineCovRecordAdapter
import com.project.mine.bean.MineConversionBeanItem
import com.project.base.widgets.ConfirmPopup
import kotlinx.android.synthetic.main.me_activity_cov_sus.*
import java.util.ArrayList

/**
 * 兑换成功
 */
class MeCovSuActivity : BaseActivity<BaseViewModel>() {

    /**
     * Replaced in initView by the list taken from the intent.
     */
    private var mData: MutableList<MineConversionBeanItem> = ArrayList()
    private lateinit var covAdapter: MineCovRecordAdapter

    /**
     * Made with no argument, so it uses the looper of the thread that builds the activity.
     */
    val handler = Handler()
    override fun isTitleBarHidden(): Boolean = false

    override fun getLayoutId(): Int = R.layout.me_activity_cov_sus

    override fun initView() {
        setTitleText("")
        setRightButton("兑换的课程在哪里?", View.OnClickListener { ConfirmPopup(this@MeCovSuActivity, ll_parent) })
        // The extra must be present: a missing one is null, and the cast to a non-null list then
        // fails.
        mData = intent.getSerializableExtra("data") as MutableList<MineConversionBeanItem>

        // 5000 ms after the view is set up, the banner is hidden.
        handler.postDelayed(Runnable { kotlin.run { hideConversionLayout() } }, 5000)
    }

    override fun initData() {
        if (mData.size == 0) {
            ll_empty.visibility = View.VISIBLE
        } else {
            // 1 is passed to the adapter as-is.
            covAdapter = MineCovRecordAdapter(R.layout.item_mine_cover, mData, 1)
            val mInearLayoutManager = LinearLayoutManager(this)
            recycler.layoutManager = mInearLayoutManager
            recycler.adapter = covAdapter

            ll_empty.visibility = View.GONE
        }
    }

    private fun hideConversionLayout() {
        // Relative to its own size: x stays at 0, and y goes from 0 to -1.0, so the view moves up
        // by its full height.
        val mHiddenAction =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                -1.0f
            )
        mHiddenAction.duration = 500
        ll_conversion.startAnimation(mHiddenAction)
        ll_conversion.visibility = View.GONE
    }

    override fun initListener() {
        // An empty list has no adapter, so no row to tap.
        if (!::covAdapter.isInitialized) return
        covAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            ClassCommentUtils.openCourseDetailByType(mData[position].courseType, mData[position].id)
        }
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, including the delayed hide.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
