/*
 * Receives a possibly null hot-news list, or the text of an error message.
 */
package e.p.news.view

import com.project.jifu.bean.NewsDetailBean

interface HotListView {

    fun showHotList(list: List<NewsDetailBean>?)

    fun showError(message: String?)
}
