/*
 * Callbacks for a teacher's course list: the loaded MineVideoBean items, or a failed response.
 */
package com.project.mine.view;

import com.lzy.okgo.model.Response;
import com.project.mine.bean.MineVideoBean;

import java.util.List;

/**
 * 讲师的录播课程
 */
public interface TeacherVideoView {
    void showTeacherCourseList(List<MineVideoBean> list);

    <T> void showError(Response<T> response);
}
