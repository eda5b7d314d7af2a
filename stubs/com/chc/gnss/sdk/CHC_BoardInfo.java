/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_BoardInfo holds what the
 * receiver reported, filled in by CHC_Receiver; what was not reported reads as empty or zero.
 */
package com.chc.gnss.sdk;

public class CHC_BoardInfo {

    private CHC_OEM_TYPE mOemType;
    private int mBoardType;
    private String mBoardVer = "";
    private CHC_GNSS_DIFF_TYPE mDiffType;

    public CHC_OEM_TYPE getOemType() {
        return mOemType;
    }

    public int getBoardType() {
        return mBoardType;
    }

    public String getBoardVer() {
        return mBoardVer;
    }

    public CHC_GNSS_DIFF_TYPE getDiffType() {
        return mDiffType;
    }

    public void delete() {
    }
}
