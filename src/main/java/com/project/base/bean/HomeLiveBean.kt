/*
 * Holds one live broadcast entry as mutable fields that default to 0 or null. The starttime,
 * updateTime and createTime fields are Long timestamps.
 */
package com.project.base.bean

/**
 * 描述 直播数据
 */
class HomeLiveBean {
    var courseId = 0
    var liveBroadcastStatus: String?=null
    var starttime: Long = 0
    var updateTime:Long = 0 //时间戳
    var logo : String?=null//直播图片背景
    var lecturer : String? =null //直播老师ID
    var nickname:String?=null
    var lecturerName : String? =null //直播老师昵称
    var channelid = 0
    var createTime: Long = 0 //时间戳
    var clickCount = 0
    var courseName : String? =null
    var courseLabelName : String? =null
    var id = 0
    var name : String? =null

    var  courseImg : String? =null

}
