/*
 * First-level row of a collapsible course list. It is an expandable item whose children are
 * CourseDoItem1 rows, and it reports level 0 and type TYPE_LEVEL_0 so a multi-type adapter can
 * tell parent rows from child rows.
 */
package com.project.courses.bean

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

import kotlin.jvm.JvmField

/**
 * 可折叠item的一级bean
 */
class CourseDoItem0 : AbstractExpandableItem<CourseDoItem1>(), Serializable, MultiItemEntity {
    /**
     * These are mutable JVM fields, and CourseDoItem1 reads TYPE_LEVEL_1, so both row classes
     * depend on these two values staying distinct.
     */
    companion object {
        @JvmField
        var TYPE_LEVEL_0 = 0
        @JvmField
        var TYPE_LEVEL_1 = 1
    }


    var id: Long = 0//ID
    var courseId: Int = 0
    var imgurl: String? = null
    var title: String? = null
    var downType: String? = null //VIP或者是免费
    var lableName: String? = null
    var speakName: String? = null
    var isExpend: Boolean = false
    var password: ByteArray? = null

    override fun getLevel(): Int {
        return 0
    }

    override fun getItemType(): Int {
        return TYPE_LEVEL_0
    }

}
