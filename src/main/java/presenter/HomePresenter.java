/*
 * Fetches the home screen's data sets through IHomeModel and hands each result to a HomeView held
 * only by weak reference. Each load method gives the model an anonymous listener. When the async
 * reply arrives, the listener looks the view up again and drops the result if the view has been
 * collected, so a pending request does not keep the view alive. Failures from listeners that have
 * an onError all go to the single showError method.
 */
package presenter;

import com.lzy.okgo.model.Response;
import com.project.base.bean.CourseAllBean;
import com.project.base.bean.HomeLiveBean;
import com.project.jifu.bean.HomeBean;
import com.project.jifu.bean.NewsDetailBean;
import com.project.jifu.model.IHomeModel;
import com.project.jifu.model.impl.IHomeModelImpl;

import e.p.news.view.HomeView;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomePresenter<T extends HomeView> {

    /**
     * Weak, so an outstanding reply does not keep the view from being collected.
     */
    public WeakReference<T> viewRef;

    /**
     * Public and reassignable; the null checks in the load methods only matter if it is set to
     * null.
     */
    public IHomeModel homeModel = new IHomeModelImpl();

    public HomePresenter(T view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * 轮播图
     */
    public void loadBanner() {
        // Skips the request entirely when the view is already gone, since nothing could show the
        // result.
        if (viewRef.get() == null)
            return;
        if (homeModel != null)
            homeModel.loadHomeBanner(new IHomeModel.HomeBannerOnLoadListener() {
                @Override
                public void onComplete(List<HomeBean> beans) {
                    // Looked up again here because the view may have been collected while the
                    // request was in flight.
                    HomeView view = viewRef.get();
                    if (view != null) view.showHomeList(beans);
                }

                // The method's own type parameter T shadows the presenter's T and only types the
                // response.
                @Override
                public <T> void onError(Response<T> response) {
                    HomeView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            });
    }
    /**
     * 轮播图
     */
    public void loadHeaderBanner() {
        homeModel.loadHomeHeaderBanner(new IHomeModel.HomeHeaderBannerOnLoadListener() {
            @Override
            public void onComplete(List<HomeBean> beans) {
                HomeView view = viewRef.get();
                // Header banner data is shown through showTopicList, not showHomeList.
                if (view != null)
                    view.showTopicList(beans);
            }

            @Override
            public <T> void onError(Response<T> response) {
                HomeView view = viewRef.get();
                if (view != null)
                    view.showError(response);
            }
        });
    }

    public void loadLive() {
        if (viewRef.get() == null)
            return;
        if (homeModel != null)
            homeModel.loadHomeLive(new IHomeModel.HomeLiveLoadListener() {
                @Override
                public void onComplete(List<HomeLiveBean> beans) {
                    HomeView view = viewRef.get();
                    if (view != null) view.showLiveList(beans);
                }

                @Override
                public <T> void onError(Response<T> response) {
                    HomeView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            });
    }

    public void loadNewsList() {
        if (viewRef.get() == null)
            return;
        if (homeModel != null)
            homeModel.loadHomeNewsListData(new IHomeModel.HomeNewsListOnLoadListener() {
                @Override
                public void onComplete(List<NewsDetailBean> beans) {
                    HomeView view = viewRef.get();
                    if (view != null) view.showNewsList(beans);
                }

                @Override
                public <T> void onError(Response<T> response) {
                    HomeView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            });
    }

    public void loadSignStatus() {
        if (viewRef.get() == null)
            return;
        // The model gets only a single completion lambda here, so no error callback is passed and
        // failures never reach showError from this method.
        if (homeModel != null)
            homeModel.loadisSignData(bean -> {
                HomeView view = viewRef.get();
                if (view != null) view.showHome(bean);
            });
    }

    public void loadRecommendIcon(String key) {
        if (viewRef.get() == null)
            return;
        if (homeModel != null)
            homeModel.loadHomeRecommendIcon(new IHomeModel.HomeRecommendIconLoadListener() {
                @Override
                public void onComplete(List<HomeBean> beans) {
                    HomeView view = viewRef.get();
                    // Recommend icon data is shown through showBannerList.
                    if (view != null) view.showBannerList(beans);
                }

                @Override
                public <T> void onError(Response<T> response) {
                    HomeView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            },key);
    }

    public void loadRecommendCourses(String showRecommended, int showRecommendedNum) {
        if (viewRef.get() == null)
            return;
        if (homeModel != null)
            homeModel.loadHomeRecommendCourse(new IHomeModel.HomeRecommendCourseLoadListener() {
                @Override
                public void onComplete(List<CourseAllBean.CourseRecommend> beans) {
                    // Any exception thrown while the view renders the list is caught and only
                    // printed, so it does not propagate back into the model's callback.
                    try {
                        HomeView view = viewRef.get();
                        if (view != null) view.showRecommendList(beans);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public <T> void onError(Response<T> response) {
                    HomeView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            },showRecommended,showRecommendedNum);
    }
}
