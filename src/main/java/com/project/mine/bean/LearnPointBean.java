/*
 * Carries the user's learn-point balance as a double that is exposed only through a getter.
 */
package com.project.mine.bean;

/**
 * 用户学点余额
 */
public class LearnPointBean {
    private double totalLearnPoint;

    public double getTotalLearnPoint() {
        return totalLearnPoint;
    }
}
