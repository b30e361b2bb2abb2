/*
 * Represents one search result; the companion constants 1 to 4 are integer type codes, and
 * itemType defaults to 0, outside that range.
 */
package com.project.base.bean

import java.io.Serializable

class SearchBean : Serializable {
    companion object {
        const val FIRST_TYPE = 1
        const val SECOND_TYPE = 2
        const val THREE_TYPE = 3
        const val NORMAL_TYPE = 4
    }

    var id = 0

    var name: String? = null

    /**
     * createtime is a Long timestamp, while updateTime is kept as a String.
     */
    var createtime: Long = 0L

    var remark: String? = null

    var img: String? = null

    var readcnt: String? = null

    var updateTime: String? = null

    var content: String? = null

    var lecturerType: String? = null

    var userid: Int = 0

    var lecturerName: String? = null

    var type: String? = null

    var itemType = 0

    var labelname: String? = null

    var liveBroadcastStatus: String? = null

}
