package com.project.jifu.bean

/**
 * 资讯、热搜、搜索提示的条目. A final class, so the Kotlin view interfaces' List<NewsDetailBean>
 * stays List<NewsDetailBean> for the Java screens that implement them.
 */
class NewsDetailBean {
    var id = 0
    var name: String? = null
    /** 热搜排名，从 1 开始，由界面设置 */
    var index = 0
    var courseName: String? = null
    var courseImg: String? = null
    var updateTime: Long = 0
    var clickCount = 0
}
