/*
 * Callbacks for a follower list: the first page, each further page appended, and a failure of any
 * response type.
 */
package com.project.mine.view;

import com.lzy.okgo.model.Response;
import com.project.mine.bean.MineBean;

import java.util.List;

/**
 * 粉丝列表：首页、更多
 */
public interface FollowTeacherView {
    void showFollowTeacherList(List<MineBean> list);

    void moreFollowTeacherData(List<MineBean> list);

    <T> void showError(Response<T> response);
}
