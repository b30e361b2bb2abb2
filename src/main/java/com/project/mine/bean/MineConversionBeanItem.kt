package com.project.mine.bean

import java.io.Serializable

/**
 * The lateinit fields throw if read before they are assigned.
 */
class MineConversionBeanItem :Serializable{
    var courseType = 0//课程分类
    lateinit var courseImg :String//课程图片
    lateinit var courseName :String//课程名称
    var labelName: String? = null//标签，可无
    var lecturerId = 0//讲师id
    lateinit var lecturerName :String//讲师名称
    var convertTime: Long = 0//兑换时间
    var id = 0
}
