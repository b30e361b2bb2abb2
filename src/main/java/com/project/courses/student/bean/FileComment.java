/*
 * Holds one page of courseware comments, and the outer object only wraps the list. Each ListBean
 * is a comment with its author, anonymity flag, follow state, text and creation time.
 */
package com.project.courses.student.bean;

import java.util.List;

/**
 * 课件评论（章节、作业、微视频）
 */
public class FileComment {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Each instance is one comment; all its values are read-only.
     */
    public static class ListBean {
        private int id;
        private int userId;
        /** 评论人状态：1 可关注 */
        private int userStatus;
        /** 1 匿名 */
        private int cryptonym;
        /** 1 相互关注，0 已关注，其他未关注 */
        private int followersStatus;
        private String discuss;
        private String nickname;
        private String headimg;
        /**
         * This is a primitive long, so if the response never sets it, the field keeps Java's
         * default of 0.
         */
        private long createTime;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public int getCryptonym() {
            return cryptonym;
        }

        public int getFollowersStatus() {
            return followersStatus;
        }

        public String getDiscuss() {
            return discuss;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
