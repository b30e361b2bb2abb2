/*
 * Callbacks for the favourites screen: first page, further pages, a failed list request, and
 * completion of a batch delete.
 */
package com.project.mine.view;

import com.lzy.okgo.model.Response;
import com.project.base.core.model.LzyResponse;
import com.project.mine.bean.MineBean;

import java.util.List;

/**
 * 我的收藏：首页、更多、批量删除
 */
public interface MyColView {
    void showCol(List<MineBean> list);

    void showMoreCol(List<MineBean> list);

    void showError(Response<LzyResponse<List<MineBean>>> response);

    void onBatchDeleteSuccess();
}
