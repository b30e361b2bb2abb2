/*
 * Binds home-page shortcut entries into a grid of at most ten cells. Each cell shows the entry's
 * column name as its label, plus a bundled icon chosen by matching that name. Callers replace the
 * contents through setList, which hands the list to the base adapter's setNewData so the view
 * refreshes.
 */
package com.project.jifu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.jifu.R
import com.project.jifu.bean.HomeBean

class MainIconAdapter(layoutInt: Int, data: List<HomeBean>) :
    BaseQuickAdapter<HomeBean, BaseViewHolder>(layoutInt, data) {

    private var beans: List<HomeBean> = data

    fun setList(list: List<HomeBean>) {
        beans = list
        setNewData(list)
    }

    /**
     * Caps the count at ten, so with 14 entries only the first ten bind.
     */
    override fun getItemCount(): Int {
        return if (data.size > 10) 10 else data.size
    }

    override fun convert(helper: BaseViewHolder, bean: HomeBean) {
        helper.setText(R.id.tv_home1, bean.columnName)
        // A name that matches none of these eight cases sets no icon.
        when (bean.columnName) {
            "直播" -> helper.setImageResource(R.id.iv_home1, R.mipmap.icon_zhibo)
            "排行榜" -> helper.setImageResource(R.id.iv_home1, R.mipmap.icon_paihangbang)
            "产品课堂" -> helper.setImageResource(R.id.iv_home1, R.mipmap.icon_chanpinketang)
            "技术课堂" -> helper.setImageResource(R.id.iv_home1, R.mipmap.icon_jishuketang)
            "活动讲座" -> helper.setImageResource(R.id.iv_home1, R.mipmap.icon_huodongjiangzuo)
            "职场有料" -> helper.setImageResource(R.id.iv_home1, R.mipmap.icon_zhichangyouliao)
            "考证现场" -> helper.setImageResource(R.id.iv_home1, R.mipmap.icon_kaozhengxianchang)
            "资讯动态" -> helper.setImageResource(R.id.iv_home1, R.mipmap.icon_zixundongtai)
        }
    }
}
