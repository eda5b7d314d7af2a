/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): the handle of one connected
 * receiver. CHC_Receiver keeps what this receiver sent and what was parsed from it per handle.
 */
package com.chc.gnss.sdk;

public class CHC_ReceiverRef {

    private final String mFeaturesPath;
    private final CHC_RECEIVER_TYPE mReceiverType;
    private final CHC_OEM_TYPE mOemType;

    public CHC_ReceiverRef(String featuresPath, CHC_RECEIVER_TYPE receiverType, CHC_OEM_TYPE oemType) {
        mFeaturesPath = featuresPath;
        mReceiverType = receiverType;
        mOemType = oemType;
    }

    public String getFeaturesPath() {
        return mFeaturesPath;
    }

    public CHC_RECEIVER_TYPE getReceiverType() {
        return mReceiverType;
    }

    public CHC_OEM_TYPE getOemType() {
        return mOemType;
    }

    public void delete() {
    }
}
