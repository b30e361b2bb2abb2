/*
 * Callbacks for a course news list, where the first page and later pages may both arrive as null.
 */
package e.p.news.view

import com.lzy.okgo.model.Response
import com.project.base.bean.CourseAllBean

interface CourseNewsListView {

    fun showNewsList(list: List<CourseAllBean>?)

    fun moreData(list: List<CourseAllBean>?)

    fun<T> showError(response: Response<T>?)
}
