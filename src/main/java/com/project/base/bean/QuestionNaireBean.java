/*
 * Holds one questionnaire question with its type code, required flag, title and list of items.
 * Each item keeps its own single-choice flag, multi-choice flag and raw score text, all writable.
 * The answer state therefore lives on the items themselves rather than on the question.
 */
package com.project.base.bean;

import java.util.List;

/**
 * 问卷题目。type：1 单选，2 多选，3 问答，其他为评分。
 */
public class QuestionNaireBean {
    private int type;
    /** 1 为必答 */
    private int isRequired;
    private String title;
    private List<ListBean> listdata;

    public int getType() {
        return type;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public String getTitle() {
        return title;
    }

    public List<ListBean> getListdata() {
        return listdata;
    }

    /**
     * 选项或评分项
     */
    public static class ListBean {
        private String opContent;
        private boolean isDanSelect;
        /**
         * The single and multi flags are independent: setting one does not clear the other, and
         * which one matters depends on the question's type.
         */
        private boolean isDuoSelect;
        /** 评分项填写的分数（输入的原文） */
        private String childPinfenText;

        public String getOpContent() {
            return opContent;
        }

        public boolean isDanSelect() {
            return isDanSelect;
        }

        public void setDanSelect(boolean danSelect) {
            isDanSelect = danSelect;
        }

        public boolean isDuoSelect() {
            return isDuoSelect;
        }

        public void setDuoSelect(boolean duoSelect) {
            isDuoSelect = duoSelect;
        }

        public String getChildPinfenText() {
            return childPinfenText;
        }

        public void setChildPinfenText(String childPinfenText) {
            this.childPinfenText = childPinfenText;
        }
    }
}
