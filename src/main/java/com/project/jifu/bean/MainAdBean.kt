/*
 * Every property is a val set to 0 or null, so Kotlin code can only read them; nothing in this
 * class assigns any other value.
 */
package com.project.jifu.bean

class MainAdBean {

    val id = 0
    val img: String? = null
    val luserId: String? = null
    val style = 0
    val textContent: String? = null
    val textTitle: String? = null
    val triggerInterval = 0
    val triggerNum = 0
    val type = 0
    val typeId = 0
    val typeName: String? = null
    val showEndTime: Long = 0
    val showStartTime: Long = 0
    val hdStatus: String? = null
    val isDelay = 0
    val delaySecond = 0
    val isTrigger = 0
    val skipButtonText: String? = null
}
