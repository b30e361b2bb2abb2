/*
 * Holds study summary counts plus a nullable list of Days, each grouping its Data entries under a
 * day string; StudyingAdapter titles each row by that day and lists its data.
 */
package com.project.jifu.bean

class StudyingBean {


    var id = 0
    var labelName: String? = null
    var courseName: String? = null
    var courseImg: String? = null
    var clickCount = 0
    var nickname: String? = null
    var updateTime: Long = 0
    var todayStudytime = 0
    var days = 0
    var totalStudytime = 0
    var joinId = 0
    var daysList: MutableList<Days>? = null

    data class Days(
        var data: MutableList<Data>,
        var day: String,
    )
    data class Data(
        var createTime: String? = null,
        var pname: String? = null,
        var cname: String? = null,
    )
}
