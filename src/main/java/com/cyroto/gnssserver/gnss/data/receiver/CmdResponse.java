/*
 * Reports the outcome of a device command as a raw int response, as an EnumCmdResponseStatus and
 * as the command id. Both status forms are stored side by side: isResponseStatusOccupied accepts
 * either one, while isSoftWareConfigError checks only the enum together with the id. Parceling
 * writes three ints and converts the enum through its numeric code, writing -1 for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class CmdResponse implements Parcelable {
    /**
     * All three fields start as markers: -1 for the two ints and CHC_RESPONSE_STATUS_UNKNOWN for
     * the enum.
     */
    private int mResponse = -1;
    private EnumCmdResponseStatus mEnumResponse = EnumCmdResponseStatus.CHC_RESPONSE_STATUS_UNKNOWN;
    private int mCmdId = -1;

    /**
     * The command id that isSoftWareConfigError compares against.
     */
    private static final int CMD_DEVICE_CODE = 0x324;

    public CmdResponse() {
    }

    protected CmdResponse(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<CmdResponse> CREATOR = new Creator<CmdResponse>() {
        @Override
        public CmdResponse createFromParcel(Parcel in) {
            return new CmdResponse(in);
        }

        @Override
        public CmdResponse[] newArray(int size) {
            return new CmdResponse[size];
        }
    };

    public int getResponse() {
        return mResponse;
    }

    public void setResponse(int response) {
        mResponse = response;
    }

    public EnumCmdResponseStatus getEnumResponse() {
        return mEnumResponse;
    }

    public void setEnumResponse(EnumCmdResponseStatus enumResponse) {
        mEnumResponse = enumResponse;
    }

    public int getCmdId() {
        return mCmdId;
    }

    public void setCmdId(int cmdId) {
        mCmdId = cmdId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mResponse);
        // The enum is written by getValue(), not by ordinal, so readFromParcel must turn it back
        // with EnumCmdResponseStatus.valueOf(int).
        if (mEnumResponse == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mEnumResponse.getValue());
        }
        dest.writeInt(mCmdId);
    }

    public void readFromParcel(Parcel in) {
        mResponse = in.readInt();
        int value = in.readInt();
        // Only an exact -1 produces null; any other code that valueOf(int) does not recognise
        // falls back to CHC_RESPONSE_STATUS_UNKNOWN.
        if (value == -1) {
            mEnumResponse = null;
        } else {
            mEnumResponse = EnumCmdResponseStatus.valueOf(value);
        }
        mCmdId = in.readInt();
    }

    /**
     * True when either form says occupied. For example, mResponse set to 7 with the enum left at
     * CHC_RESPONSE_STATUS_UNKNOWN still returns true.
     */
    public boolean isResponseStatusOccupied(){
        return getEnumResponse() == EnumCmdResponseStatus.CHC_RESPONSE_STATUS_OCCUPIED
                || mResponse == EnumCmdResponseStatus.CHC_RESPONSE_STATUS_OCCUPIED.getValue();
    }

    /**
     * Both conditions must hold: CHC_RESPONSE_STATUS_CHECK_ERR on any other command id returns
     * false, and the raw mResponse is not consulted.
     */
    public boolean isSoftWareConfigError(){
        return getCmdId() == CMD_DEVICE_CODE
                && getEnumResponse() == EnumCmdResponseStatus.CHC_RESPONSE_STATUS_CHECK_ERR;

    }

}
