/*
 * Contract for paged MineBean lists for a user. The first load and load-more each have their own
 * listener, and onError is generic so any response type can be passed back.
 */
package com.project.mine.model;

import com.lzy.okgo.model.Response;
import com.project.mine.bean.MineBean;

import java.util.List;

public interface TeacherFollowModel {

    void loadTeacherAllListData(TeacherAllOnLoadListener listener, String userid, int page, int num);

    interface TeacherAllOnLoadListener{
        void onComplete(List<MineBean> mlist);
        <T>void onError(Response<T> response);
    }

    void loadTeacherAllMoreData(TeacherAllMoreOnLoadListener listener,  String userid, int page, int num);
    interface TeacherAllMoreOnLoadListener{
        void onComplete(List<MineBean> mlist);
        <T>void onError(Response<T> response);
    }
}
