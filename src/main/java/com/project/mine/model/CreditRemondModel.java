/*
 * Contract for loading one page of a user's credit records, delivered to a listener as MineBean
 * items or as the failed response.
 */
package com.project.mine.model;

import com.lzy.okgo.model.Response;
import com.project.base.core.model.LzyResponse;
import com.project.mine.bean.MineBean;

import java.util.List;

public interface CreditRemondModel {
    void loadRemondListData(RemondOnLoadListener listener, String userid, int page);

    interface RemondOnLoadListener{
        void onComplete(List<MineBean> mlist);
        void onError(Response<LzyResponse<List<MineBean>>> response);
    }
}
