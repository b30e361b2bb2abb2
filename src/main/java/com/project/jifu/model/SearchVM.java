/*
 * Runs a paged search and publishes the results. loadSearch records the caller weakly and sends a
 * GET with the query, type, page, page size and user id. On success it rebuilds the shared
 * searchList and pushes it into the data LiveData. For type 0, each result is copied into a new
 * SearchBean that carries an item type derived from the server's type string; results for other
 * types are added as returned.
 */
package com.project.jifu.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lzy.okgo.model.Response;
import com.project.base.base.BaseViewModel;
import com.project.base.bean.SearchBean;
import com.project.base.config.Constant;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.base.core.utils.HttpManager;

import app.session.PrefsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Action 搜索
 */

public class SearchVM extends BaseViewModel {

    /**
     * Weak reference to the latest caller, so the pending request does not hold the context.
     */
    public WeakReference mView;

    /**
     * Reused across searches: each successful response clears it first, so it holds only the
     * latest page and never an accumulation of pages.
     */
    public List<SearchBean> searchList = new ArrayList<>();

    /**
     * Observers receive the same searchList instance on every update.
     */
    public final MutableLiveData<List<SearchBean>> data = new MutableLiveData<>();

    public MutableLiveData<List<SearchBean>> getData() {
        return data;
    }

    public SearchVM(@NonNull Application application) {
        super(application);
    }

    public void loadSearch(Context context, int page, String str , int type) {
        mView = new WeakReference(context);
        Map<String, String> map = new HashMap<>();
        map.put("search", str);
        map.put("type", String.valueOf(type));
        map.put("page",String.valueOf(page));
        map.put("num", String.valueOf(Constant.PageSize));
        map.put("userid", PrefsManager.getUserId());
        // No onError override here, so failures are left to JsonCallback's own handling and data
        // is not updated.
        HttpManager.getInstance().GetRequets(UrlPaths.getUserSearch, this, map, new JsonCallback<LzyResponse<List<SearchBean>>>(context) {
            @Override
            public void onSuccess(Response<LzyResponse<List<SearchBean>>> response) {
                // Clearing before the null check means a null or empty result still publishes an
                // empty list, which empties the screen.
                searchList.clear();
                if (response.body().data != null && response.body().data.size() > 0) {
                    if (type == 0){
                        for (int i = 0; i < response.body().data.size(); i++) {
                            SearchBean bean = new SearchBean();
                            // Maps the server type to an item type: "1" to 1, "5" to 2, "2" to 3,
                            // "3" to 4; any other value sets no item type.
                            if (response.body().data.get(i).getType().equals("1")) {
                                bean.setItemType(1);
                            } else if (response.body().data.get(i).getType().equals("5")) {
                                bean.setItemType(2);
                            } else if (response.body().data.get(i).getType().equals("2")) {
                                bean.setItemType(3);
                            } else if (response.body().data.get(i).getType().equals("3")) {
                                bean.setItemType(4);
                            }
                            // Every field is copied by hand because the new bean is the one that
                            // carries the item type; the response bean itself is not added for
                            // type 0.
                            bean.setImg(response.body().data.get(i).getImg());
                            bean.setReadcnt(response.body().data.get(i).getReadcnt());
                            bean.setName(response.body().data.get(i).getName());
                            bean.setRemark(response.body().data.get(i).getRemark());
                            bean.setUpdateTime(response.body().data.get(i).getUpdateTime());
                            bean.setCreatetime(response.body().data.get(i).getCreatetime());
                            bean.setId(response.body().data.get(i).getId());
                            bean.setType(response.body().data.get(i).getType());
                            bean.setLabelname(response.body().data.get(i).getLabelname());
                            bean.setContent(response.body().data.get(i).getContent());
                            bean.setLecturerName(response.body().data.get(i).getLecturerName());
                            bean.setLiveBroadcastStatus(response.body().data.get(i).getLiveBroadcastStatus());
                            bean.setUserid(response.body().data.get(i).getUserid());
                            bean.setLecturerType(response.body().data.get(i).getLecturerType());
                            searchList.add(bean);
                        }
                    }else {
                        // Non-zero search types skip the mapping, so these beans keep whatever
                        // item type they were parsed with.
                        searchList.addAll(response.body().data);
                    }

                }
                data.setValue(searchList);
            }
        });
    }
}
