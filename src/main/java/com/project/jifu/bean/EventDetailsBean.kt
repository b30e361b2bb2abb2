/*
 * Holds one event's details as mutable fields, with the join and open flags stored as ints.
 */
package com.project.jifu.bean

class EventDetailsBean {
    var isJoin = 0

    var isOpen = 0
    var endtime: Long = 0
    var content: String? = null
    var id = 0
    var img: String? = null
    var starttime: Long = 0
    var title: String? = null


}
