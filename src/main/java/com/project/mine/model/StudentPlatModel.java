/*
 * Defines a call that fetches required platform courses filtered by a status string. Results
 * arrive as MineComPanyBean rows, and failures arrive as the OkGo error Response.
 */
package com.project.mine.model;

import com.lzy.okgo.model.Response;
import com.project.mine.bean.MineComPanyBean;

import java.util.List;

/**
 * 平台必修课程，按学习状态
 */
public interface StudentPlatModel {
    void loadgetStudentPlat(StudentPlatOnLoadListener listener, String status);

    interface StudentPlatOnLoadListener {
        void onComplete(List<MineComPanyBean> list);

        <T> void onError(Response<T> response);
    }
}
