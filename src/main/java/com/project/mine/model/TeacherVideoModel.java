/*
 * Defines calls for a lecturer's course list, paged by page and num, and for the lecturer's own
 * profile, both returned as MineVideoBean. The profile listener's onError takes exactly
 * Response<LzyResponse<MineVideoBean>>, while the list listener accepts any Response.
 */
package com.project.mine.model;

import com.lzy.okgo.model.Response;
import com.project.base.core.model.LzyResponse;
import com.project.mine.bean.MineVideoBean;

import java.util.List;

public interface TeacherVideoModel {

    void loadTeacherCourseListData(TeacherCourseListOnLoadListener listener, String lecturerid, String rootcompanyid, int page, int num, int isMe);

    interface TeacherCourseListOnLoadListener {
        void onComplete(List<MineVideoBean> mlist);

        <T> void onError(Response<T> response);
    }

    void loadTeacherData(TeacherOnLoadListener listener, String userId, int lecturerId, String rootCompanyId);

    interface TeacherOnLoadListener {
        void onComplete(MineVideoBean bean);

        void onError(Response<LzyResponse<MineVideoBean>> response);
    }
}
