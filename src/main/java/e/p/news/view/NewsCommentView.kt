/*
 * Callbacks for a news comment screen; every argument may be null, and showError accepts a
 * response of any body type.
 */
package e.p.news.view

import com.lzy.okgo.model.Response
import com.project.base.bean.CourseAllBean
import com.project.courses.bean.CourseDetailsBean

interface NewsCommentView {

    fun showNewsCommentList(list: List<CourseAllBean>?)

    fun addNewsComment(comment: Any?)

    fun showNewsList(detail: CourseDetailsBean?)

    fun<T> showError(response: Response<T>?)
}
