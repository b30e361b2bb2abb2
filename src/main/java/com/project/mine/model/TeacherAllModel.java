/*
 * Defines a call that pages through a user's follow list. Unlike the other models here, errors
 * reach its listener as a plain message string.
 */
package com.project.mine.model;

import com.project.base.bean.TeacherInfoList;

import java.util.List;

public interface TeacherAllModel {

    /**
     * type 1 为关注的用户，2 为关注的讲师
     */
    void loadTeacherAllListData(TeacherAllOnLoadListener listener, String userId, int page, int num, int type);

    interface TeacherAllOnLoadListener {
        void onComplete(List<TeacherInfoList> mlist);

        void onError(String msg);
    }
}
