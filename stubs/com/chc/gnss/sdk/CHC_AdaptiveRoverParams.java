/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_AdaptiveRoverParams holds
 * the values that a command carries to the receiver.
 */
package com.chc.gnss.sdk;

public class CHC_AdaptiveRoverParams {

    private String mSn = "";
    private short mHasParam;
    private CHC_RadioInfo mRadioInfo = new CHC_RadioInfo();
    private CHC_AddressPort mApisAddress = new CHC_AddressPort();

    public void setSn(String sn) {
        mSn = sn;
    }

    public void setHasParam(short hasParam) {
        mHasParam = hasParam;
    }

    public void setRadioInfo(CHC_RadioInfo radioInfo) {
        mRadioInfo = radioInfo;
    }

    public void setApisAddress(CHC_AddressPort apisAddress) {
        mApisAddress = apisAddress;
    }
}
