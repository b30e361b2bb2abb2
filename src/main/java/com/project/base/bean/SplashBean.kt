/*
 * Holds one splash advertisement's settings: image, display style, countdown length, skip button
 * options and the period from showStartTime to showEndTime.
 */
package com.project.base.bean

class SplashBean {
    /**
     * countDown : 广告时间（秒）
     * hasSkipButton : 右上方跳过 0:无 1:有
     * skipButtonText : 右上方跳过按钮文本
     */
    var id: Int = 0
        /**
         * Every setter is private and no code in the class writes these fields, so each keeps its
         * default unless set by reflection.
         */
        private set
    var type: String? = null
        private set
    var typeName: String? = null
        private set
    var typeId: String? = null
        private set
    var img: String? = null
        private set
    var style: Int = 0
        private set
    var countDown: Int = 0
        private set
    var hasSkipButton: Int = 0
        private set
    var skipButtonText: String? = null
        private set
    /**
     * Both bounds are Longs that default to 0 when absent.
     */
    var showStartTime: Long = 0
        private set
    var showEndTime: Long = 0
        private set

    /**
     * 课程是否免费或付费  要不要支付 activity  1、不需要 2、需要
     */
    var courseStatus: String? = null
        private set
    /**
     * 字符串类型的id
     */
    var luserId: String? = null
        private set
    var hdStatus: String? = null
        private set
}
