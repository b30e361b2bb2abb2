/*
 * Fetches the platform entries for one student and shows them, or the failed response, on the
 * weakly held view. The request is skipped if the view is already gone, and the reply is dropped
 * if the view is collected before it arrives.
 */
package app.presenter;

import com.lzy.okgo.model.Response;
import com.project.mine.bean.MineComPanyBean;
import com.project.mine.model.StudentPlatModel;
import com.project.mine.model.impl.IStudentPlatmodelImpl;
import com.project.mine.view.StudentPlatView;

import java.lang.ref.WeakReference;
import java.util.List;

public class StudentPlatPresenter<T extends StudentPlatView> {
    public StudentPlatModel studentPlatModel = new IStudentPlatmodelImpl();
    public WeakReference<T> viewRef;

    public StudentPlatPresenter(T view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * student_id is forwarded to the model unchanged; whatever list the model reports, empty or
     * not, goes straight to showPlatformList.
     */
    public void loadStudentPlat(String student_id) {
        if (viewRef.get() == null) {
            return;
        }
        if (studentPlatModel != null) {
            studentPlatModel.loadgetStudentPlat(new StudentPlatModel.StudentPlatOnLoadListener() {
                @Override
                public void onComplete(List<MineComPanyBean> beans) {
                    StudentPlatView view = viewRef.get();
                    if (view != null) {
                        view.showPlatformList(beans);
                    }
                }

                @Override
                public <T> void onError(Response<T> response) {
                    StudentPlatView view = viewRef.get();
                    if (view != null) {
                        view.showError(response);
                    }
                }
            }, student_id);
        }
    }
}
