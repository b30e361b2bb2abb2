/*
 * Loads a user's collected courses page by page and deletes several of them at once, sending each
 * model result to the matching view method. A first load goes to showCol and a further page to
 * showMoreCol, so the view can tell a fresh list from an extra page; failures of both reach
 * showError. The view sits behind a weak reference that every callback reads again before use.
 */
package app.presenter;

import com.lzy.okgo.model.Response;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.mine.bean.MineBean;
import com.project.mine.model.MyColModel;
import com.project.mine.model.impl.ICollectionModelImpl;
import com.project.mine.view.MyColView;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyColPresenter<T extends MyColView> {
    public MyColModel myColModel = new ICollectionModelImpl();
    /**
     * Weak so a pending request does not keep a closed view in memory.
     */
    public WeakReference<T> viewRef;

    public MyColPresenter(T view) {
        viewRef = new WeakReference<>(view);
    }

    //加载收藏的课程
    public void loadCol(String userId, int page, int pageSize, String name) {
        // Returns without asking the model when the view has already been collected.
        if (viewRef.get() == null) {
            return;
        }
        if (myColModel != null) {
            myColModel.loadColData(new MyColModel.ColOnLoadListener() {
                @Override
                public void onComplete(List<MineBean> beans) {
                    // The view may have been collected while the request was running, so the
                    // reference is checked again before showing the list.
                    T view = viewRef.get();
                    if (view != null) {
                        view.showCol(beans);
                    }
                }

                @Override
                public void onError(Response<LzyResponse<List<MineBean>>> response) {
                    T view = viewRef.get();
                    if (view != null) {
                        view.showError(response);
                    }
                }
            }, userId, page, pageSize, name);
        }
    }

    //加载更多收藏的课程
    public void loadColMore(String userId, int page, int pageSize, String name) {
        // Same guard as loadCol; the arguments are passed on in the same order, only the model
        // call and the view method differ.
        if (viewRef.get() == null) {
            return;
        }
        if (myColModel != null) {
            myColModel.loadColMoreData(new MyColModel.ColMoreOnLoadListener() {
                @Override
                public void onComplete(List<MineBean> beans) {
                    // Typed as MyColView rather than T, which is enough because only interface
                    // methods are called.
                    MyColView view = viewRef.get();
                    if (view != null) view.showMoreCol(beans);
                }

                @Override
                public void onError(Response<LzyResponse<List<MineBean>>> response) {
                    MyColView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            }, userId, page, pageSize, name);
        }
    }

    //批量删除收藏
    public void batchDeleteCollect(String userId, String ids) {
        // ids is passed to the model as one string together with the user id; on success the view
        // only gets onBatchDeleteSuccess, with no data about which items were removed.
        myColModel.batchDelUserCollectCourse(userId, ids, new JsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
                if (viewRef.get() != null) {
                    MyColView view = viewRef.get();
                    if (view != null) view.onBatchDeleteSuccess();
                }
            }
        });
    }
}
