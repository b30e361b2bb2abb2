/*
 * Loads the hot-search entries and answers through SearchHotOnLoadListener with either the list or
 * an error message.
 */
package com.project.jifu.model;

import com.project.jifu.bean.NewsDetailBean;

import java.util.List;

/**
 * Desc: 搜索
 */
public interface ISearchModel {
    //加载热搜列表
    void loadSearchHot(SearchHotOnLoadListener listener);

    /**
     * 热搜回调
     */
    interface SearchHotOnLoadListener {
        void onComplete(List<NewsDetailBean> data);

        void onError(String msg);
    }
}
