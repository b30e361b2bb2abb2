/*
 * Asks the credit model for a list of MineBean entries for a user and passes either the list or
 * the failed response to the attached view. The view is held only through a weak reference, so the
 * presenter does not keep it alive, and each callback reads that reference again.
 */
package app.presenter;

import com.lzy.okgo.model.Response;
import com.project.base.core.model.LzyResponse;
import com.project.mine.bean.MineBean;
import com.project.mine.model.CreditRemondModel;
import com.project.mine.model.impl.ICreditRemondModelImpl;
import com.project.mine.view.CreditRemondView;

import java.lang.ref.WeakReference;
import java.util.List;

public class CreditRemondPresenter<T extends CreditRemondView> {
    public CreditRemondModel creditRemondModel = new ICreditRemondModelImpl();
    /**
     * May turn null at any time once nothing else holds the view, so every use checks get() first.
     */
    public WeakReference<T> viewRef;

    public CreditRemondPresenter(T view) {
        viewRef = new WeakReference<>(view);
    }


    public void loadRemondList(String user, int limit) {
        // No request is sent when the view is already gone, since no one could receive the result.
        if (viewRef.get() == null) {
            return;
        }
        if (creditRemondModel != null) {
            creditRemondModel.loadRemondListData(new CreditRemondModel.RemondOnLoadListener() {
                @Override
                public void onComplete(List<MineBean> list) {
                    // Read again here because the view may have been collected between the request
                    // and the reply.
                    T view = viewRef.get();
                    if (view != null) {
                        view.showTeacherList(list);
                    }
                }

                @Override
                public void onError(Response<LzyResponse<List<MineBean>>> response) {
                    T view = viewRef.get();
                    if (view != null) {
                        view.showError(response);
                    }
                }
            }, user, limit);
        }
    }
}
