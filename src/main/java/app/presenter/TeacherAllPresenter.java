/*
 * Requests a list of teachers through the model and shows it on the weakly held view. Errors
 * arrive here as a plain message string rather than as a network response, and are passed to
 * showError as they are.
 */
package app.presenter;

import com.project.base.bean.TeacherInfoList;
import com.project.mine.model.TeacherAllModel;
import com.project.mine.model.impl.ITeacherAllModelImpl;
import com.project.mine.view.TeacherAllView;

import java.lang.ref.WeakReference;
import java.util.List;

public class TeacherAllPresenter<T extends TeacherAllView> {
    public TeacherAllModel teacherAllModel = new ITeacherAllModelImpl();
    public WeakReference<T> viewRef;

    public TeacherAllPresenter(T view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * tokens, pid, limit and flag are passed on in this order after the listener; the presenter
     * does not check or change any of them.
     */
    public void loadTeacherAll(String tokens, int pid, int limit, int flag) {
        if (viewRef.get() == null) {
            return;
        }
        if (teacherAllModel != null) {
            teacherAllModel.loadTeacherAllListData(new TeacherAllModel.TeacherAllOnLoadListener() {
                @Override
                public void onComplete(List<TeacherInfoList> beans) {
                    // Checked again because the view may have been collected before the model
                    // replied.
                    TeacherAllView view = viewRef.get();
                    if (view != null) view.showTeacherList(beans);
                }

                @Override
                public void onError(String msg) {
                    TeacherAllView view = viewRef.get();
                    if (view != null) view.showError(msg);
                }
            }, tokens, pid, limit, flag);
        }
    }
}
