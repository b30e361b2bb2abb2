/*
 * Carries the fields of one push message: type names the target category, and matching id fields
 * such as courseId, circleId, livebroadcastId or coursewareCommitId identify the item, all as
 * nullable strings.
 */
package com.project.base.bean

import java.io.Serializable

class PushBean : Serializable {
    var graoupId: String? = null
    var homeworkType: String? = null
    var nickname: String? = null
    var headimg: String? = null
    var url: String? = null //  webUrl
    var type: String? = null //  1、我的圈子  2、活动 3、讲师 4、课程  5、我的课程
    var luserId: String? = null //直播课id
    /**
     * typeId is the only numeric field and defaults to 0 when absent.
     */
    var typeId: Int = 0
    var activityLectureId: String? = null
    var liveBroadcastStatus: String? = null
    var lecturerId: String? = null
    var userid: String? = null
    var coursewareId: String? = null
    var coursewareType: String? = null//  0:小视频群聊 1:读后感/讨论群聊
    var livebroadcastId: String? = null // 直播课id
    var coursewareCommitId: String? = null//作业id
    var channelId: String? = null//学习圈id
    var courseId: String? = null//课程id
    var circleId: String? = null//学习圈id

}
