/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_Course holds what the
 * receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_Course {

    private double mCourse;
    private double mSpeed;

    public double getCourse() {
        return mCourse;
    }

    public double getSpeed() {
        return mSpeed;
    }

    public void delete() {
    }
}
