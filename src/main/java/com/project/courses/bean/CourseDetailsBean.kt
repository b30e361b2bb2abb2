/*
 * Holds the full details of one course as mutable fields with defaults, filled in field by field.
 * Both this class and its nested label type are Serializable, so the whole object, label list
 * included, can go through Java serialization.
 */
package com.project.courses.bean

import java.io.Serializable

/**
 * 课程详情
 */
class CourseDetailsBean : Serializable{
     var preferentialPrice: Double = 0.0//优惠价
     var clickCount: Int = 0//点击量
     var firstVideoName: String? = null//试听视频
     var firstVideoId: Int = 0//试听视频ID
     var updateTime: String? = null
     var speakerStatus: Int = 0//讲课人认证--0：不是讲课人，1：审核中，2：专家，3：实名
     var discont: Double = 0.0//折扣--95（是折扣95折，DOUBLE 类型）
     var isFree:Int=0//免费课程--0：否，1：是
     /**
      * Unlike the other 0/1 flags here, this one defaults to 1, so a course whose data never sets
      * it counts as VIP-free.
      */
     var isVipFree:Int=1//vip免费--0：否，1：是
     var headimg: String? = null//讲课人头像
     var isCollect: Int = 0//是否收藏--0：否，1：是
     var praiseCnt: Int =0//点赞数量
     var isPraise: Int = 0//是否点赞--0：否，1：是
     var isHave: Int =0//是否购买--0：否，1：是
     var learnLevel: String? = null//学员等级
     var lecturerType: Int =0
     var vipPrice: Double =0.0
     var followMeCnt: Int =0//关注量
     var learnPoint: Int =0//领悟点
     var courseScore: Int =0//课程评分
     var speakerId: Int =0//讲课人ID
     var speakerName: String? = null//讲课人
     var userId: Int =0//听课学员ID
     var kcCourseLabelCheckboxVoList: MutableList<LabelCheckboxBean>? = null//学员标签
     var sourceFrom: String? = null
     var courseDesc: String? = null//课程内容
     /**
      * This flag is a String holding "1" or "0", not an Int like the other flags, and it starts
      * empty rather than "0".
      */
     var isShowCourseware: String =""//课程是否有PPT--1:有课件，0：没有
     var price: Double =0.0//原价
     var mdValue: String? = null
     var courseImg: String? = null
     var courseName: String? = null
     var id: Int =0//课程ID

     /**
      * Must stay Serializable, or serializing the outer bean fails on its label list; name has no
      * default, so every label needs one.
      */
     data class LabelCheckboxBean(
          var id: Int = 0,
          var name: String,
          var type: Int = 0
     ):Serializable

}
