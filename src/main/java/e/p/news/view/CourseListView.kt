/*
 * Callbacks a course list screen implements for the first page, further pages and a failed
 * response.
 */
package e.p.news.view

import com.lzy.okgo.model.Response
import com.project.base.bean.CourseAllBean

interface CourseListView {

    fun showNewsList(list: List<CourseAllBean>)

    fun moreData(list: List<CourseAllBean>?)

    fun<T> showError(response: Response<T>?)
}
