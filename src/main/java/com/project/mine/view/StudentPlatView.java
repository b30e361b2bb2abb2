/*
 * Callbacks for a platform course list: the loaded courses, or a failed response of any type.
 */
package com.project.mine.view;

import com.lzy.okgo.model.Response;
import com.project.mine.bean.MineComPanyBean;

import java.util.List;

/**
 * 平台必修课程（已学课程）列表页
 */
public interface StudentPlatView {
    void showPlatformList(List<MineComPanyBean> list);

    <T> void showError(Response<T> response);
}
