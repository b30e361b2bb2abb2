/*
 * Defines one record of eighteen mutable properties, each required by the constructor, with no
 * default values.
 */
package com.project.circles.bean

/**
 * As a data class, equals, hashCode and copy cover every property; llCount and title are typed
 * Any.
 */
data class DynamicDataItem(
    var actionType: Int,
    var courseGather: String,
    var courseImg: String,
    var courseName: String,
    var createTime: Long,
    var cryptonym: Int,
    var dtHtDesc: String,
    var dtHtPic: String,
    var followersStatus: Int,
    var headimg: String,
    var id: Int,
    var llCount: Any,
    var nickname: String,
    var plCount: Int,
    var thumbCount: Int,
    var title: Any,
    var userId: Int,
    var userStatus: Int
)
