/*
 * Callbacks the home screen implements, one for each content section and each taking a possibly
 * null value. A generic error hook receives the raw network response of any body type.
 */
package e.p.news.view

import com.lzy.okgo.model.Response
import com.project.base.bean.CourseAllBean
import com.project.base.bean.HomeLiveBean
import com.project.jifu.bean.HomeBean
import com.project.jifu.bean.NewsDetailBean

interface HomeView {

    fun showHome(home: HomeBean?)

    fun showHomeList(list: List<HomeBean>?)

    fun showNewsList(list: List<NewsDetailBean>?)

    fun showBannerList(list: List<HomeBean>?)

    fun showTopicList(list: List<HomeBean>?)

    fun showLiveList(list: List<HomeLiveBean>?)

    fun showRecommendList(list: List<CourseAllBean.CourseRecommend>?)

    fun<T> showError(response: Response<T>?)
}
