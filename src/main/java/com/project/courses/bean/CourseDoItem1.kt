/*
 * Second-level row, one video under a CourseDoItem0 parent; its item type comes from that parent's
 * companion, so both row types share one numbering.
 */
package com.project.courses.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * 课程目录的二级课程
 */
class CourseDoItem1 : Serializable, MultiItemEntity {
    var CourseID: Int = 0
    var videoItemId: Int = 0
    var percert: Int = 0
    var videoname: String? = null
    var downType: String? = null
    var videoUrl: String? = null
    var itemPos: Int = 0
    var groupType: String? = null
    var courseName: String? = null


    override fun getItemType(): Int {
        return CourseDoItem0.TYPE_LEVEL_1
    }
}
