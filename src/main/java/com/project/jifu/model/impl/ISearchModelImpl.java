/*
 * Fetches the hot-search list for the user's root company through OkGo and passes either the list
 * or an error message to the given listener. The request is tagged with this model instance so it
 * can be cancelled by tag.
 */
package com.project.jifu.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.project.base.config.UrlPaths;
import com.project.base.core.callback.JsonCallback;
import com.project.base.core.model.LzyResponse;
import com.project.jifu.bean.NewsDetailBean;
import com.project.jifu.model.ISearchModel;

import app.session.PrefsManager;

import java.util.List;

/**
 * 描述:搜索的 model 层实现类
 */
public class ISearchModelImpl implements ISearchModel {

    /**
     * 加载热搜列表：最常被点开的搜索结果
     */
    @Override
    public void loadSearchHot(final SearchHotOnLoadListener listener) {
        OkGo.<LzyResponse<List<NewsDetailBean>>>get(UrlPaths.getUserHotSearch)
                .tag(this)
                .params("rootcompanyid", PrefsManager.getRootCompanyId())
                .execute(new JsonCallback<LzyResponse<List<NewsDetailBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<NewsDetailBean>>> response) {
                        // The data is forwarded as received, so the listener may get null when the
                        // body carries no list.
                        listener.onComplete(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<NewsDetailBean>>> response) {
                        // When the response carries no exception, an empty message is passed, so
                        // the listener never receives null from this path.
                        listener.onError(response.getException() == null ? "" : response.getException().getMessage());
                    }
                });
    }
}
