/*
 * Mutable holder for one user's profile, company, grade rule, membership and token data; strings
 * default to null and numbers to zero, so an instance built without data reads as empty instead of
 * failing.
 */
package com.project.base.bean

class LoginBean {
    var nickname: String? = null

    var id: Int = 0

    var phone: String? = null

    var email: String? = null

    var companyid: Int = 0

    var organizationName: String? = null

    var companyName: String? = null

    var stationName: String? = null

    var openid: String? = null

    var headimg: String? = null

    var type: Int = 0

    var roleLabel: Int = 0

    var sex: Int = 0

    var education: Int = 0

    var educationName: String? = null

    var credit: Int = 0

    var gradeRuleName: String? = null

    var gradeRuleGrade: String? = null

    var gradeRuleImg: String? = null

    var token: String? = null

    var accessToken: String? = null

    var userVipId: String? = null

    var userVipEndtime: String? = null

    var address: String? = null

    /**
     * Login and logout state are stored as Int codes rather than Booleans, with 0 as the default.
     */
    var isLogin:Int = 0 //0首次登录  1非首次登录
    var isLogout:Int = 0 //0非退出登录

    var lecturerid: String? = null

    var isHasUser: Int = 0//0未判断 1用户第一次 2服务器退出 3删除 4注册

    var rootcompanyid:Int = 0

    /**
     * An unset birthday stays 0, so it cannot be told apart from a stored value of 0.
     */
    var birthday:Long = 0
}
