/*
 * Loads a lecturer's course list and the lecturer's profile through two independent GET requests.
 * Each request reports the MineVideoBean data or the failed response to its own listener. The
 * course list also sends the stored role label from PrefsManager, while the profile call takes
 * every value from its arguments.
 */
package com.project.mine.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.mine.bean.MineVideoBean;
import com.project.mine.model.TeacherVideoModel;

import app.session.PrefsManager;

import java.util.List;

public class ITeacherVideoModelImpl implements TeacherVideoModel {
    @Override
    public void loadTeacherCourseListData(final TeacherCourseListOnLoadListener listener,
                                          String lecturerid, String rootcompanyid,
                                          int page, int num, int teacherId) {
        OkGo.<LzyResponse<List<MineVideoBean>>>get(UrlPaths.getCursorList)
                .tag(this)
                .params("lecturerid", String.valueOf(lecturerid))
                .params("rootcompanyid", rootcompanyid)
                .params("page", String.valueOf(page))
                .params("num", String.valueOf(num))
                .params("roleLabel" , PrefsManager.getRoleLabel())
                .params("isMe" , teacherId)
                .execute(new JsonCallback<LzyResponse<List<MineVideoBean>>>(){
                    @Override
                    public void onSuccess(Response<LzyResponse<List<MineVideoBean>>> response) {
                        listener.onComplete(response.body().data);

                    }
                    @Override
                    public void onError(Response<LzyResponse<List<MineVideoBean>>> response) {
                        listener.onError(response);
                    }
                });
    }

    /**
     * userId comes from the caller rather than PrefsManager, and rootCompanyIdt is sent under the
     * key rootcompanyid.
     */
    @Override
    public void loadTeacherData(final TeacherOnLoadListener listener, String userId , int lecturerId , String rootCompanyIdt) {
        OkGo.<LzyResponse<MineVideoBean>>get(UrlPaths.getLecturerInfoById)
                .tag(this)
                .params("userid", userId)
                .params("lecturerid", String.valueOf(lecturerId))
                .params("rootcompanyid", rootCompanyIdt)
                .execute(new JsonCallback<LzyResponse<MineVideoBean>>(){
                    @Override
                    public void onSuccess(Response<LzyResponse<MineVideoBean>> response) {
                        listener.onComplete(response.body().data);
                    }
                    @Override
                    public void onError(Response<LzyResponse<MineVideoBean>> response) {
                        listener.onError(response);
                    }
                });
    }
}
