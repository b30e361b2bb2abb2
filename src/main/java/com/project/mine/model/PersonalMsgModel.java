/*
 * Defines the calls that load a user's profile and the department and station choices. Each call
 * reports back through its own listener, with onComplete on success or onError carrying the OkGo
 * Response. The department and station lists both arrive as lists of NameIdBean.
 */
package com.project.mine.model;

import com.lzy.okgo.model.Response;
import com.project.base.bean.NameIdBean;
import com.project.mine.bean.PersonalMsgBean;

import java.util.List;

public interface PersonalMsgModel {

    void loadgetPersonalInfo(PersonalMsgOnLoadListener listener, String userId);

    interface PersonalMsgOnLoadListener {
        void onComplete(PersonalMsgBean bean);

        <T> void onError(Response<T> response);
    }

    void loadgetDepartments(DepartmentOnLoadListener listener);

    interface DepartmentOnLoadListener {
        void onComplete(List<NameIdBean> mlist);

        <T> void onError(Response<T> response);
    }

    void loadgetStationByDepid(StationOnLoadListener listener);

    interface StationOnLoadListener {
        void onComplete(List<NameIdBean> mlist);

        <T> void onError(Response<T> response);
    }
}
