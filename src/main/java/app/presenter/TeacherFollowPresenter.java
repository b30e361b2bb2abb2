/*
 * Loads the teachers a user follows, either as a first list or as further pages, through the
 * follow model. A first load ends in showFollowTeacherList and a further load in
 * moreFollowTeacherData, so the view can tell the two apart; errors of both go to showError. Both
 * methods skip the request when the weakly held view is already gone and read the reference again
 * in every callback.
 */
package app.presenter;

import com.lzy.okgo.model.Response;
import com.project.mine.bean.MineBean;
import com.project.mine.model.TeacherFollowModel;
import com.project.mine.model.impl.ITeacherFollowModelImpl;
import com.project.mine.view.FollowTeacherView;

import java.lang.ref.WeakReference;
import java.util.List;

public class TeacherFollowPresenter<T extends FollowTeacherView> {
    public TeacherFollowModel teacherFollowModel = new ITeacherFollowModelImpl();
    /**
     * Weak so that a running request does not keep the view alive.
     */
    public WeakReference<T> viewRef;

    public TeacherFollowPresenter(T view) {
        viewRef = new WeakReference<>(view);
    }


    /**
     * user, pid and limit are passed on unchanged after the listener.
     */
    public void loadFollowTeachers(String user, int pid, int limit) {
        if (viewRef.get() == null) {
            return;
        }
        if (teacherFollowModel != null) {
            teacherFollowModel.loadTeacherAllListData(new TeacherFollowModel.TeacherAllOnLoadListener() {
                @Override
                public void onComplete(List<MineBean> beans) {
                    FollowTeacherView view = viewRef.get();
                    if (view != null) {
                        view.showFollowTeacherList(beans);
                    }
                }

                @Override
                public <T> void onError(Response<T> response) {
                    FollowTeacherView view = viewRef.get();
                    if (view != null) {
                        view.showError(response);
                    }
                }
            }, user, pid, limit);
        }
    }

    /**
     * Takes the same arguments as loadFollowTeachers; only the model call and the view method for
     * the rows differ.
     */
    public void loadMoreFollowTeachers(String user, int pid, int limit) {
        if (viewRef.get() == null) {
            return;
        }
        if (teacherFollowModel != null) {
            teacherFollowModel.loadTeacherAllMoreData(new TeacherFollowModel.TeacherAllMoreOnLoadListener() {
                @Override
                public void onComplete(List<MineBean> beans) {
                    FollowTeacherView view = viewRef.get();
                    if (view != null) {
                        view.moreFollowTeacherData(beans);
                    }
                }

                @Override
                public <T> void onError(Response<T> response) {
                    FollowTeacherView view = viewRef.get();
                    if (view != null) {
                        view.showError(response);
                    }
                }
            }, user, pid, limit);
        }
    }
}
