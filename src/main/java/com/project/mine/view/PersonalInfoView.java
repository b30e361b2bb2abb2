/*
 * Callbacks for the personal profile screen: its data, the list of selectable stations as name-id
 * pairs, and errors.
 */
package com.project.mine.view;

import com.lzy.okgo.model.Response;
import com.project.base.bean.NameIdBean;
import com.project.mine.bean.PersonalMsgBean;

import java.util.List;

/**
 * 个人资料、员工认证
 */
public interface PersonalInfoView {
    void showPersonalMsgData(PersonalMsgBean bean);

    void showStations(List<NameIdBean> stations);

    <T> void showError(Response<T> response);
}
