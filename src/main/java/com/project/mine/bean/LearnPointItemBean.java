/*
 * Pairs a whole-yuan price with the learn points it buys. Both values are set once in the
 * constructor and never change afterwards.
 */
package com.project.mine.bean;

/**
 * 学点充值档位：rmb 元买 point 学点
 */
public class LearnPointItemBean {
    private final int rmb;
    private final int point;

    public LearnPointItemBean(int rmb, int point) {
        this.rmb = rmb;
        this.point = point;
    }

    public int getRmb() {
        return rmb;
    }

    public int getPoint() {
        return point;
    }
}
