/*
 * The unique id the receiver reports for licence requests.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A single string makes up the whole parcel, so each parcel method touches exactly one value.
 */
public class ReceiverDeviceUid implements Parcelable {

    /**
     * Stored as given with no format or length check; null on a fresh instance.
     */
    private String mDeviceUid;

    public ReceiverDeviceUid() {
    }

    protected ReceiverDeviceUid(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // readString returns null when a null string was written, so an unset id stays unset
        // through a round trip.
        mDeviceUid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDeviceUid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReceiverDeviceUid> CREATOR = new Creator<ReceiverDeviceUid>() {
        @Override
        public ReceiverDeviceUid createFromParcel(Parcel in) {
            return new ReceiverDeviceUid(in);
        }

        @Override
        public ReceiverDeviceUid[] newArray(int size) {
            return new ReceiverDeviceUid[size];
        }
    };

    public String getDeviceUid() {
        return mDeviceUid;
    }

    public void setDeviceUid(String deviceUid) {
        mDeviceUid = deviceUid;
    }
}
