/*
 * Callbacks for a followed-teachers list: the loaded list or an error message.
 */
package com.project.mine.view;

import com.project.base.bean.TeacherInfoList;

import java.util.List;

/**
 * 我的关注（用户、讲师）
 */
public interface TeacherAllView {
    void showTeacherList(List<TeacherInfoList> list);

    void showError(String message);
}
