/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_DeviceInfo holds what the
 * receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

/**
 * Read-only holder with no setters: the nested info objects are created empty with the instance,
 * so their getters never return null, while the enum fields read null and the numbers zero; delete
 * does nothing here.
 */
public class CHC_DeviceInfo {

    private CHC_ModemDialParams mDialInfo = new CHC_ModemDialParams();
    private CHC_CORSInfo mCorsInfo = new CHC_CORSInfo();
    private CHC_CSDInfo mCsdInfo = new CHC_CSDInfo();
    private CHC_GNSS_DIFF_TYPE mInternalDiffType;
    private CHC_GNSS_DIFF_TYPE mUHF;
    private CHC_GNSS_DIFF_TYPE mNetDiffType;
    private CHC_ExpireDate mStarDiffDate = new CHC_ExpireDate();
    private CHC_GPRSInfo mGprsInfo = new CHC_GPRSInfo();
    private CHC_RadioInfo mRadioInfo = new CHC_RadioInfo();
    private CHC_FileRecordInfo mFileRecordParams = new CHC_FileRecordInfo();
    private CHC_ReceiverInfo mReceiverInfo = new CHC_ReceiverInfo();
    private CHC_WorkModeParams mWorkMode = new CHC_WorkModeParams();
    private CHC_MODEM_BAND_MODE mBandMode;
    private long mSupport;
    private short mFilerecordAutoStart;
    private CHC_RECEIVER_MODE mReceiverMode;

    public CHC_ModemDialParams getDialInfo() {
        return mDialInfo;
    }

    public CHC_CORSInfo getCorsInfo() {
        return mCorsInfo;
    }

    public CHC_CSDInfo getCsdInfo() {
        return mCsdInfo;
    }

    public CHC_GNSS_DIFF_TYPE getInternalDiffType() {
        return mInternalDiffType;
    }

    public CHC_GNSS_DIFF_TYPE getUHF() {
        return mUHF;
    }

    public CHC_GNSS_DIFF_TYPE getNetDiffType() {
        return mNetDiffType;
    }

    public CHC_ExpireDate getStarDiffDate() {
        return mStarDiffDate;
    }

    public CHC_GPRSInfo getGprsInfo() {
        return mGprsInfo;
    }

    public CHC_RadioInfo getRadioInfo() {
        return mRadioInfo;
    }

    public CHC_FileRecordInfo getFileRecordParams() {
        return mFileRecordParams;
    }

    public CHC_ReceiverInfo getReceiverInfo() {
        return mReceiverInfo;
    }

    public CHC_WorkModeParams getWorkMode() {
        return mWorkMode;
    }

    public CHC_MODEM_BAND_MODE getBandMode() {
        return mBandMode;
    }

    public long getSupport() {
        return mSupport;
    }

    public short getFilerecordAutoStart() {
        return mFilerecordAutoStart;
    }

    public CHC_RECEIVER_MODE getReceiverMode() {
        return mReceiverMode;
    }

    public void delete() {
    }
}
