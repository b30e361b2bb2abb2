/*
 * Fetches course details and live details and sends a course purchase for a LiveCourseDetailView
 * through ICourseLiveDetailsModelImpl. The view is held weakly and read again in each callback, so
 * late replies for a closed screen are dropped. Only success callbacks are implemented, so this
 * class never reports errors to the view.
 */
package app.courses.presenter;

import com.project.courses.bean.CourseDetailsBean;
import com.project.courses.bean.LiveDetailsBean;
import com.project.courses.model.CourseLiveModel;
import com.project.courses.model.impl.ICourseLiveDetailsModelImpl;

import view.LiveCourseDetailView;

import java.lang.ref.WeakReference;

/**
 * 获取直播详情的Presenter
 */

public class CourseLivePresenter<T extends LiveCourseDetailView> {

    /**
     * A weak reference, so the live screen can be collected while requests are still running.
     */
    public WeakReference<T> viewRef;
    //直播详情
    public CourseLiveModel model = new ICourseLiveDetailsModelImpl();

    public CourseLivePresenter(T view) {
        this.viewRef = new WeakReference<T>(view);
    }

    /**
     * 加载数据
     */

    public void loadCourseDetails(String id,String liveRecord) {
        // The request is skipped if the view is already gone.
        if (viewRef.get() != null && model != null) {
            model.loadCourseDetailsData(new CourseLiveModel.CourseDetailsLoadListener() {
                @Override
                public void onComplete(CourseDetailsBean courseDeatilsBean) {
                    T view = viewRef.get();
                    if (view != null) {
                        view.showCourseDetailsList(courseDeatilsBean);
                    }
                }

            }, id, liveRecord);
        }
    }

    /**
     * Results go to showLiveCourseDetail, whereas loadCourseDetails sends its results to
     * showCourseDetailsList.
     */
    public void loadLiveCourseDetails(String id,String liveRecord) {
        if (viewRef.get() != null && model != null) {
            model.loadCourseLiveDetailsData(new CourseLiveModel.CourseLiveDetailsLoadListener() {
                @Override
                public void onComplete(LiveDetailsBean liveCourseDetailBean) {
                    LiveCourseDetailView view = viewRef.get();
                    if (view != null) view.showLiveCourseDetail(liveCourseDetailBean);
                }
            }, id, liveRecord);
        }
    }


    public void buyCourse(String accessToken, String userId, String tradeId, String secondaryId) {
        if (viewRef.get() != null && model != null) {
            // A lambda fits here because the buy listener's only callback takes no arguments; it
            // reads the view again and calls showBuyCourse.
            model.loadBuyCourse(() -> {
                LiveCourseDetailView view = viewRef.get();
                if (view != null) view.showBuyCourse();
            }, accessToken, userId, tradeId, secondaryId);
        }
    }
}
