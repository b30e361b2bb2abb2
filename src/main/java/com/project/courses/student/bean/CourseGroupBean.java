/*
 * Holds the homework courseware details that the teacher homework page requests, and its nested
 * types hold the submitted homework for that courseware. The outer fields describe the courseware
 * and its speaker. CourseJobListBean wraps the submissions, and each CourseJobListItem is one of
 * them. These types have getters only and no setters.
 */
package com.project.courses.student.bean;

import java.util.List;

/**
 * 作业课件的详情（要求、讲师、点赞与学习人数），以及学员提交的作业列表
 */
public class CourseGroupBean {
    private String name;
    /** 1-1 视频作业，1-2 文件作业 */
    private String homeworkType;
    private String homeworkRequire;
    /**
     * CourseTeacherJobActivity shows this as a learner count, e.g. 12 gives "12人学习".
     */
    private int learningNum;
    private int praiseNum;
    /** 讲师的 id 与其用户 id、昵称、讲师类型 */
    private int speakerId;
    private int userId;
    private String nickname;
    private int lecturerType;

    public String getName() {
        return name;
    }

    public String getHomeworkType() {
        return homeworkType;
    }

    public String getHomeworkRequire() {
        return homeworkRequire;
    }

    public int getLearningNum() {
        return learningNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getSpeakerId() {
        return speakerId;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getLecturerType() {
        return lecturerType;
    }

    /**
     * This is a wrapper whose list holds the submissions, one CourseJobListItem each.
     */
    public static class CourseJobListBean {
        private List<CourseJobListItem> list;

        public List<CourseJobListItem> getList() {
            return list;
        }
    }

    /** 一份提交的作业：作者、提交时间与讲师评分（未评分时为空） */
    public static class CourseJobListItem {
        private int id;
        private int userId;
        /** 1 账号正常，其他为已注销 */
        private int userStatus;
        private String nickname;
        private String headimg;
        /**
         * The field is boxed, so a missing time stays null instead of 0; unboxing it without a
         * null check throws.
         */
        private Long updateTime;
        /**
         * It is an Integer rather than an int, so an ungraded submission can be told apart from a
         * score of 0.
         */
        private Integer homeworkScore;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public Integer getHomeworkScore() {
            return homeworkScore;
        }
    }
}
