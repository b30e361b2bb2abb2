/*
 * Redeems a code typed into et_search by posting it with the user id to UrlPaths.stockCodeKey.
 * When the result is not null, the returned courses are copied into mData. mData is then sent to
 * MeCovSuActivity as the "data" extra. The right title button opens CovRecordActivity, which lists
 * past redemptions.
 */
package com.project.mine.activity

import android.content.Intent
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
import app.session.PrefsManager
import kotlinx.android.synthetic.main.mine_activity_conversion.*
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * 兑换
 */
class MineConversionActivity : BaseActivity<BaseViewModel>() {

    /**
     * The courses of the last code redeemed, passed whole to MeCovSuActivity.
     */
    private var mData: MutableList<MineConversionBeanItem> = ArrayList()

    override fun isTitleBarHidden(): Boolean = false

    override fun getLayoutId(): Int = R.layout.mine_activity_conversion

    override fun initView() {
        setTitleText("兑换")
        setRightButton("兑换记录", View.OnClickListener { startActivity(Intent(this@MineConversionActivity, CovRecordActivity::class.java)) })

    }

    override fun initData() {}

    override fun initListener() {
        btn_commit.setOnClickListener {
            // The code goes to the server as typed; an empty or wrong one gets the server's message.
            requestCourseByCode()
        }
    }

    /**
     * 根据兑换码获取课程
     */
    private fun requestCourseByCode() {
        val map: HashMap<String, String> = HashMap()
        map["userid"] = PrefsManager.getUserId()
        // The text is sent untrimmed, exactly as it stands in the field.
        map["codeKey"] = et_search.text.toString()

        HttpManager.getInstance().PostRequets(UrlPaths.stockCodeKey, this, map, object : JsonCallback<LzyResponse<List<MineConversionBeanItem>>>(this) {

            override fun onSuccess(response: Response<LzyResponse<List<MineConversionBeanItem>>>) {
                // Only a null list stops here. An empty list still opens MeCovSuActivity, which
                // then shows its empty view.
                if (response.body().data == null) {
                    ToastUtils.show("该课程已不存在!")
                    return
                }
                // Cleared first so courses from an earlier redemption are not carried into this
                // one.
                mData.clear()
                mData.addAll(response.body().data)
                // mData is an ArrayList, which implements Serializable. MeCovSuActivity casts
                // "data" back to a MutableList when it reads it.
                startActivity(Intent(this@MineConversionActivity, MeCovSuActivity::class.java).putExtra("data", mData as Serializable))
            }
        })

    }
}
