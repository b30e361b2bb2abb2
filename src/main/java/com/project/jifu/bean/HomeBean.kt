/*
 * Mutable holder for one entry with column, link and type fields; ints default to 0 and strings to
 * null.
 */
package com.project.jifu.bean

class HomeBean {
    var columnIconUrl: String? = null
    var columnName: String? = null
    var columnRecommend = 0
    var columnType = 0
    var id = 0
    var img: String? = null
    var isSign = 0
    var link: String? = null
    var luserid: String? = null
    var state = 0
    var title: String? = null
    var type = 0
}
