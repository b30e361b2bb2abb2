/*
 * Fetches course details, live-course details and a video play authorization for a
 * CourseDetailView through ICourseDetailsModelImpl. It also sends two actions, updateUserVP and
 * buyCourse. The view is held weakly and each callback reads it again, so results for a collected
 * view are dropped. Only success callbacks are implemented, so this presenter never calls
 * showError. A failed request leaves the view without any call from this class.
 */
package app.courses.presenter;

import com.project.base.bean.VideoPlayAuthBean;
import com.project.courses.bean.CourseDetailsBean;
import com.project.courses.bean.LiveDetailsBean;
import com.project.courses.model.CourseDetailsModel;
import com.project.courses.model.impl.ICourseDetailsModelImpl;

import view.CourseDetailView;

import java.lang.ref.WeakReference;

/**
 * 获取直播详情的Presenter
 */

public class CourseDetailsPresenter<T extends CourseDetailView> {

    /**
     * A weak reference, so the presenter does not keep the details screen alive; get() may return
     * null at any time.
     */
    public WeakReference<T> viewRef;
    //课程详情
    public CourseDetailsModel model = new ICourseDetailsModelImpl();

    public CourseDetailsPresenter(T view) {
        this.viewRef = new WeakReference<T>(view);
    }

    /**
     * 加载数据
     */

    public void loadCourseDetails(String id,String liveRecord) {
        // The request is only made while the view still exists.
        if (viewRef.get() != null && model != null) {
            model.loadCourseDetailsData(new CourseDetailsModel.CourseDetailsLoadListener() {
                @Override
                public void onComplete(CourseDetailsBean courseDeatilsBean) {
                    T view = viewRef.get();
                    if (view != null) view.showCourseDetailsList(courseDeatilsBean);
                }

            }, id, liveRecord);
        }
    }

    /**
     * Same inputs as loadCourseDetails but uses a different model call, and the result is a
     * LiveDetailsBean passed to showLiveCourseDetail.
     */
    public void loadLiveCourseDetails(String id,String liveRecord) {
        if (viewRef.get() != null && model != null) {
            model.loadCourseLiveDetailsData(new CourseDetailsModel.CourseLiveDetailsLoadListener() {
                @Override
                public void onComplete(LiveDetailsBean liveCourseDetailBean) {
                    T view = viewRef.get();
                    if (view != null) view.showLiveCourseDetail(liveCourseDetailBean);
                }
            }, id, liveRecord);
        }
    }

    /**
     * All five strings are passed to the model in this order. On success the view gets
     * showRefreshUpdateUserVP with no data.
     */
    public void updateUserVP(String accessToken,String userId,String tradeId,
                                 String columnId,String secondaryId) {
        if (viewRef.get() != null && model != null) {
            model.loadshowupdateUserVP(new CourseDetailsModel.UpdateUserVPLoadListener() {
                @Override
                public void onComplete() {
                    T view = viewRef.get();
                    if (view != null) view.showRefreshUpdateUserVP();
                }
            },accessToken,userId,tradeId,columnId,secondaryId);
        }
    }

    /**
     * The model's VideoPlayAuthBean for the given id is passed straight to showVideoPlayAuth.
     */
    public void loadVideoPlayAuth(String id) {
        if (viewRef.get() != null && model != null) {
            model.loadVideoPlayAuth(new CourseDetailsModel.VideoPlayAuthListener() {
                @Override
                public void onComplete(VideoPlayAuthBean videoPlayAuthBean) {
                    T view = viewRef.get();
                    if (view != null) view.showVideoPlayAuth(videoPlayAuthBean);
                }
            }, id);
        }
    }

    /**
     * Success carries no payload, so the view is only told through showBuyCourse.
     */
    public void buyCourse(String accessToken, String userId, String tradeId, String secondaryId) {
        if (viewRef.get() != null && model != null) {
            model.loadBuyCourse(new CourseDetailsModel.BuyCourseListener() {

                @Override
                public void onComplete() {
                    T view = viewRef.get();
                    if (view != null) view.showBuyCourse();
                }
            }, accessToken, userId, tradeId, secondaryId);
        }
    }
}
