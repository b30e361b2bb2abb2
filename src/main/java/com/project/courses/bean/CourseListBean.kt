package com.project.courses.bean

import java.io.Serializable

/**
 * description ：最新课程的bean
 */
class CourseListBean : Serializable {

    var price: Double = 0.0//课程价格
    var id: Int = 0
    var clickCount: Int = 0
    var discont: Double = 0.0//课程折扣，为 0 则无折扣
    var courseImg: String?=null//课程背景图
    var courseName: String?=null//课程名称
    var couresId: Int = 0
    var labelName: String?=null//课程标签，多个以，分割 必填
    var lecturerName: String?=null//讲师名字
    var speakerId: Int = 0//讲课人ID
    var updateTime: Long = 0
    /**
     * Typed Any?, so callers must check the runtime type before reading it as a number.
     */
    var courseStudyNum: Any?=null//关注人数
    var nickname: String?=null//讲课人名称
    var isFree = 0//0是vip免费，1是永久免费
    var preferentialPrice: Double = 0.0//优惠（有折扣取折扣价，）

    /**
     * Also Any?, so it needs the same type check before use.
     */
    var state: Any? = null
    var isVipFree: Int = 0//0是收费，1是免费
    var visibleState: Any? = null
    var itemType: Int = 0//0-推荐课程1-家庭教育科学课；2-大教育，3-大语文
    var courseCover: String?=null//课程图

    var courseType: Int = 0//是否为VIP课程：0-VIP，1-推荐，2-最新，3最热

     /**
      * Values 1 and 2 are plain Ints, like the isFree and courseType values above.
      */
     companion object{
         const val FIRST_TYPE = 1//vip课程
         const val SECOND_TYPE = 2//免费课程
     }

}
