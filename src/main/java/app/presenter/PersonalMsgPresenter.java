/*
 * Loads a user's personal profile, the department list and the station list for the profile screen
 * through one personal-info model. Each method returns early when the view has been collected,
 * then gives the model a listener that reads the weak view reference again before touching it.
 * Failures of every request go to the same showError method, so the view cannot tell from the call
 * alone which load failed.
 */
package app.presenter;

import com.lzy.okgo.model.Response;
import com.project.base.bean.NameIdBean;
import com.project.mine.bean.PersonalMsgBean;
import com.project.mine.model.PersonalMsgModel;
import com.project.mine.model.impl.IPersonalModelImpl;
import com.project.mine.view.PersonalInfoView;

import java.lang.ref.WeakReference;
import java.util.List;

public class PersonalMsgPresenter<T extends PersonalInfoView> {
    public PersonalMsgModel personalMsgModel = new IPersonalModelImpl();
    /**
     * Weak so that the model's pending callbacks do not keep the profile view in memory.
     */
    public WeakReference<T> viewRef;

    public PersonalMsgPresenter(T view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * userId is forwarded unchanged; the bean from the model goes to showPersonalMsgData.
     */
    public void loadPersonalInfo(String userId) {
        if (viewRef.get() == null) {
            return;
        }
        if (personalMsgModel != null) {
            personalMsgModel.loadgetPersonalInfo(new PersonalMsgModel.PersonalMsgOnLoadListener() {
                @Override
                public void onComplete(PersonalMsgBean bean) {
                    // The view can be collected while the request is running, so it is fetched
                    // again here.
                    PersonalInfoView view = viewRef.get();
                    if (view != null) {
                        view.showPersonalMsgData(bean);
                    }
                }

                @Override
                public <T> void onError(Response<T> response) {
                    PersonalInfoView view = viewRef.get();
                    if (view != null) {
                        view.showError(response);
                    }
                }
            }, userId);
        }
    }

    /**
     * The model is called with the listener alone; no user or other value is supplied from here.
     */
    public void loadDepartments() {
        if (viewRef.get() == null) {
            return;
        }
        if (personalMsgModel != null) {
            personalMsgModel.loadgetDepartments(new PersonalMsgModel.DepartmentOnLoadListener() {
                @Override
                public void onComplete(List<NameIdBean> beans) {
                }

                @Override
                public <T> void onError(Response<T> response) {
                    PersonalInfoView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            });
        }
    }

    /**
     * Also called with the listener only; the station list that comes back is passed as is to
     * showStations.
     */
    public void loadStations() {
        if (viewRef.get() == null) {
            return;
        }
        if (personalMsgModel != null) {
            personalMsgModel.loadgetStationByDepid(new PersonalMsgModel.StationOnLoadListener() {
                @Override
                public void onComplete(List<NameIdBean> beans) {
                    PersonalInfoView view = viewRef.get();
                    if (view != null) view.showStations(beans);
                }

                @Override
                public <T> void onError(Response<T> response) {
                    PersonalInfoView view = viewRef.get();
                    if (view != null) view.showError(response);
                }
            });
        }
    }
}
