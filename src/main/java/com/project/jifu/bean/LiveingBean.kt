/*
 * Plain holder for one day of live sessions, with each session's ids, logo, name, lecturer, status
 * and start time in ValueBean.
 */
package com.project.jifu.bean

/**
 * 一天的直播：starttimeMD 为 "MM-dd"，value 为当天的直播
 */
class LiveingBean {
    var starttimeMD: String? = null
    var value: MutableList<ValueBean>? = null

    class ValueBean {
        var id = 0
        var channelid = 0
        var logo: String? = null
        var name: String? = null
        var lecturer: String? = null
        var liveBroadcastStatus: String? = null
        var starttime: Long = 0
    }
}
