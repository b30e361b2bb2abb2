/*
 * Groups course names and their update times under a day string, one Days per day.
 */
package com.project.jifu.bean

/**
 * 讲师的历史记录：按天分组，每天若干课程及其更新时间
 */
class TeacherHistoryBean {
    data class Days(var day: String, var data: MutableList<Data>)

    data class Data(var courseName: String? = null, var updateTime: String? = null)
}
