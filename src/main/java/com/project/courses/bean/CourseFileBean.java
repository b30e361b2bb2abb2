/*
 * Holds a course's courseware entries as a list of ListBean, each with its id, name, type codes,
 * channel id and a position number.
 */
package com.project.courses.bean;

import java.util.List;

/**
 * 课程的课件列表
 */
public class CourseFileBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        /** 课件类型：1-1/1-2 作业，2- 微视频，3-x 直播，4- 文档 */
        private String coursewareTypeAll;
        private String coursewareTypeAlias;
        private String channelId;
        private int index;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCoursewareTypeAll() {
            return coursewareTypeAll;
        }

        public String getCoursewareTypeAlias() {
            return coursewareTypeAlias;
        }

        public String getChannelId() {
            return channelId;
        }

        public int getIndex() {
            return index;
        }

        /**
         * index is the only field with a setter, so its value can be assigned locally after the
         * rest of the entry is filled in.
         */
        public void setIndex(int index) {
            this.index = index;
        }
    }
}
