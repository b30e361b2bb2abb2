package com.project.mine.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.lzy.okgo.model.Response
import com.project.base.base.BaseActivity
import com.project.base.base.BaseViewModel
import com.project.base.config.UrlPaths
import com.project.base.core.callback.JsonCallback
import com.project.base.core.model.LzyResponse
import com.project.base.core.utils.HttpManager
import com.project.base.utils.ToastUtils
import com.project.mine.R
import com.project.mine.bean.MineConversionBeanItem
import app.shared.core.prefs.PrefUtil
import kotlinx.android.synthetic.main.mine_activity_conversion.*
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * 兑换
 */
class MineConversionActivity : BaseActivity<BaseViewModel>() {

    /**
     * Results are appended here and then passed whole to MeCovSuActivity.
     */
    private var mData: MutableList<MineConversionBeanItem> = ArrayList()

    override fun hasTitleBar(): Boolean = false

    override fun getLayoutId(): Int = R.layout.mine_activity_conversion

    override fun initView() {
        initTitle("兑换")
        setRightTitle("兑换记录", View.OnClickListener { startActivity(Intent(this@MineConversionActivity, CovRecordActivity::class.java)) })

    }

    override fun initData() {}

    override fun setListeners() {
        btn_commit.setOnClickListener {
            // Only an empty string is rejected. Whitespace-only input still reaches the request.
            if (TextUtils.isEmpty(et_search.text.toString())) {
                ToastUtils.show("请输入邀请码")
                return@setOnClickListener
            }
            requestCourseByCode()
        }
    }

    /**
     * 根据兑换码获取课程
     */
    private fun requestCourseByCode() {
        val map: HashMap<String, String> = HashMap()
        map["userid"] = PrefUtil.getUserId()
        // The code is sent exactly as typed, without trimming.
        map["codeKey"] = et_search.text.toString()

        HttpManager.getInstance().PostRequets(UrlPaths.stockCodeKey, this, map, object : JsonCallback<LzyResponse<List<MineConversionBeanItem>>>(this) {

            override fun onSuccess(response: Response<LzyResponse<List<MineConversionBeanItem>>>) {
                // Only null counts as "course missing". An empty list still opens the success
                // screen, which then shows its empty view.
                if (response.body().data == null) {
                    ToastUtils.show("该课程已不存在!")
                    return
                }
                mData.addAll(response.body().data)
                // The extra key "data" must match the key MeCovSuActivity reads. The list is
                // passed as Serializable so it fits in the Intent.
                startActivity(Intent(this@MineConversionActivity, MeCovSuActivity::class.java).putExtra("data", mData as Serializable))
            }
        })

    }
}
