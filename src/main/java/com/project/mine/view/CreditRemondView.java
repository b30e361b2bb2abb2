/*
 * Callbacks for a credit record list screen: one delivers the loaded MineBean list, the other the
 * failed response.
 */
package com.project.mine.view;

import com.lzy.okgo.model.Response;
import com.project.base.core.model.LzyResponse;
import com.project.mine.bean.MineBean;

import java.util.List;

/**
 * 积分记录列表页
 */
public interface CreditRemondView {
    void showTeacherList(List<MineBean> list);

    void showError(Response<LzyResponse<List<MineBean>>> response);
}
