/*
 * Holds one message record whose fields are all public vars with defaults, so a parser or caller
 * can fill any subset of them. The ids are carried as nullable strings, and callers convert them
 * where they need numbers.
 */
package com.project.mine.bean

/**
 * 一条消息；type 为跳转类型（见 ClassCommentUtils.routeByNotifyType），其余字段为跳转参数
 */
class MineMsgBeanItem {
    var id = 0
    var content: String? = null
    /**
     * This is a nullable Long, so a missing timestamp stays null rather than becoming 0.
     */
    var createTime: Long? = null
    /** 0 为未读 */
    var isRead = 0
    var typeId = 0
    var type: String? = null
    var courseId: String? = null
    var circleId: String? = null
    var activityLectureId: String? = null
    var coursewareId: String? = null
    var userid: String? = null
    var channelId: String? = null
    var livebroadcastId: String? = null
    var graoupId: String? = null
    var coursewareType: String? = null
    var lecturerId: String? = null
    var luserId: String? = null
    var url: String? = null
    var homeworkType: String? = null
    var coursewareCommitId: String? = null
    var headimg: String? = null
    var nickname: String? = null
}
