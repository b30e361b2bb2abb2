/*
 * Holds one course-related record as mutable fields that default to 0, null or false, and both
 * comment adapters read it. The nested CourseRecommend describes a recommended course together
 * with its pricing fields.
 */
package com.project.base.bean

class CourseAllBean {

    var id = 0
    var lecturerId = 0
    var nickname: String? = null
    var cryptonym = 0
    var followersStatus = 0
    var headimg: String? = null
    var discuss: String? = null
    var courseId = 0
    var content: String? = null
    var state = 0
    var userStatus = 0
    /**
     * Passed as a Long straight into the comment binding utilities.
     */
    var createTime: Long = 0
    var updateTime: Long = 0
    var courseImg: String? = null
    var lecturerName: String? = null
    var clickCount: Int = 0
    var courseName: String? = null
    var courseType = 0
    var clickCnt: Int = 0

    //是否展开，默认是false
    var isExpend: Boolean = false
    var page = 0
    var status = 0
    /**
     * CommentAdapter converts this to a string and compares it with PrefsManager.getUserId() to
     * hide the more icon on the user's own comments.
     */
    var userId = 0
    var num: Int = 0
    var sort: Int = 0
    var labelName: String? = null

    /**
     * Unlike the outer class, every field must be supplied at construction, and several are typed
     * Any.
     */
    data class CourseRecommend(
        var clickCount: Int,
        var courseCover: Any,
        var courseImg: String,
        var courseName: String,
        var courseType: Any,
        var id: Int,
        var labelName: String?,
        var nickname: String,
        var state: Any,
        var updateTime: String,
        var visibleState: Any,
        val isFree: Int,//是否付费
        val price: Double,//价格
        val preferentialPrice: Double,//优惠价格
        val discont: Double, //折扣率
        val isVipFree: Int//是否为vip免费

    )

}
