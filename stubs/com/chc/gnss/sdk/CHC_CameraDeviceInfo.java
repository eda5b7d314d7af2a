/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_CameraDeviceInfo holds what
 * the receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_CameraDeviceInfo {

    private int mData_port;
    private double[] mInternal_param_maxtrix = new double[0];
    private double[] mExternel_param_maxtrix = new double[0];
    private double[] mRadial_distortion = new double[0];
    private double[] mTangential_distortion = new double[0];

    public int getData_port() {
        return mData_port;
    }

    public double[] getInternal_param_maxtrix() {
        return mInternal_param_maxtrix;
    }

    public double[] getExternel_param_maxtrix() {
        return mExternel_param_maxtrix;
    }

    public double[] getRadial_distortion() {
        return mRadial_distortion;
    }

    public double[] getTangential_distortion() {
        return mTangential_distortion;
    }
}
