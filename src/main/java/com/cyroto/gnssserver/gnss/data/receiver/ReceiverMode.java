/*
 * Wraps the receiver's operating mode (normal or power saving) so it can travel in a Parcel or an
 * Intent extra. The value goes as its ordinal, -1 standing for null; the no-argument constructor
 * leaves it null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiverMode implements Parcelable {

    private EnumReceiverMode mMode;

    public ReceiverMode() {
    }

    public ReceiverMode(EnumReceiverMode mode) {
        mMode = mode;
    }

    protected ReceiverMode(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        int ordinal = in.readInt();
        mMode = ordinal == -1 ? null : EnumReceiverMode.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMode == null ? -1 : mMode.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReceiverMode> CREATOR = new Creator<ReceiverMode>() {
        @Override
        public ReceiverMode createFromParcel(Parcel in) {
            return new ReceiverMode(in);
        }

        @Override
        public ReceiverMode[] newArray(int size) {
            return new ReceiverMode[size];
        }
    };

    public EnumReceiverMode getMode() {
        return mMode;
    }

    public void setMode(EnumReceiverMode mode) {
        mMode = mode;
    }
}
