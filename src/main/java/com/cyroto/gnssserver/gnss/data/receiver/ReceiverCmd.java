/*
 * Wraps one EnumReceiverCmd, the command an Intent asks the receiver to run, so it can travel in
 * an Intent extra or a Parcel. The value goes as its ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiverCmd implements Parcelable {

    private EnumReceiverCmd mEnumReceiverCmd;

    public ReceiverCmd() {
    }

    public ReceiverCmd(EnumReceiverCmd enumReceiverCmd) {
        mEnumReceiverCmd = enumReceiverCmd;
    }

    protected ReceiverCmd(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        mEnumReceiverCmd = ordinal == -1 ? null : EnumReceiverCmd.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEnumReceiverCmd == null ? -1 : mEnumReceiverCmd.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReceiverCmd> CREATOR = new Creator<ReceiverCmd>() {
        @Override
        public ReceiverCmd createFromParcel(Parcel in) {
            return new ReceiverCmd(in);
        }

        @Override
        public ReceiverCmd[] newArray(int size) {
            return new ReceiverCmd[size];
        }
    };

    public EnumReceiverCmd getEnumReceiverCmd() {
        return mEnumReceiverCmd;
    }

    public void setEnumReceiverCmd(EnumReceiverCmd enumReceiverCmd) {
        mEnumReceiverCmd = enumReceiverCmd;
    }
}
