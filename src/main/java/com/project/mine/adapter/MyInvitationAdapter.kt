/*
 * Declares an invitation list adapter that takes only a layout and starts with no data.
 */
package com.project.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.project.mine.bean.MineMyInvitationBean

/**
 * 我的邀请
 */
class MyInvitationAdapter(layoutResId: Int) :
    BaseQuickAdapter<MineMyInvitationBean, BaseViewHolder>(layoutResId) {

    /**
     * Binds nothing, so each row shows only what its layout holds.
     */
    override fun convert(holder: BaseViewHolder, bean: MineMyInvitationBean?) {
    }
}
