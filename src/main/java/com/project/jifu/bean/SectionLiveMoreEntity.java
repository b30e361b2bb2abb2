/*
 * Wraps either a date header string or one LiveingBean.ValueBean, so a sectioned list adapter can
 * mix both kinds of row.
 */
package com.project.jifu.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 更多直播的一行：日期分组头或一场直播
 */
public class SectionLiveMoreEntity extends SectionEntity<LiveingBean.ValueBean> {

    /**
     * 分组头；isMore 未使用
     */
    public SectionLiveMoreEntity(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
    }

    public SectionLiveMoreEntity(LiveingBean.ValueBean live) {
        super(live);
    }
}
