/*
 * Loads the course list of one teacher for a student and shows it, or the failed response, on a
 * view held through a weak reference. The request is skipped if the view is already gone, and each
 * callback checks the reference again, dropping the result when the view has been collected.
 */
package app.presenter;

import com.lzy.okgo.model.Response;
import com.project.mine.bean.MineVideoBean;
import com.project.mine.model.TeacherVideoModel;
import com.project.mine.model.impl.ITeacherVideoModelImpl;
import com.project.mine.view.TeacherVideoView;

import java.lang.ref.WeakReference;
import java.util.List;

public class TeacherVideoPresenter<T extends TeacherVideoView> {
    public TeacherVideoModel teacherVideoModel = new ITeacherVideoModelImpl();
    public WeakReference<T> viewRef;

    public TeacherVideoPresenter(T view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * studentId, type, teacher_id, pid and limit are passed to the model in this order after the
     * listener, without checks.
     */
    public void loadTeacherCourseList(String studentId, String type, int teacher_id, int pid, int limit) {
        if (viewRef.get() == null) {
            return;
        }
        if (teacherVideoModel != null) {
            teacherVideoModel.loadTeacherCourseListData(new TeacherVideoModel.TeacherCourseListOnLoadListener() {
                @Override
                public void onComplete(List<MineVideoBean> beans) {
                    TeacherVideoView view = viewRef.get();
                    if (view != null) view.showTeacherCourseList(beans);
                }

                @Override
                public <T> void onError(Response<T> response) {
                    TeacherVideoView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            }, studentId, type, teacher_id, pid, limit);
        }
    }
}
