/*
 * Holds a rover's parameter set on the device side and moves it across Android Parcels. The set is
 * a serial string, a has-parameters flag, a RadioInfo and an AddressPort. writeToParcel and
 * readFromParcel handle the fields in one fixed order: string, byte, then the two nested
 * Parcelables. CREATOR rebuilds an instance through the Parcel constructor, which only delegates
 * to readFromParcel.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备端 流动站参数
 */
public class AdaptiveRoverParams implements Parcelable {

    private String mSn;
    private boolean mHasParam;

    private RadioInfo mRadioInfo;
    private AddressPort mAddressPort;

    public AdaptiveRoverParams() {
    }

    protected AdaptiveRoverParams(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mSn = in.readString();
        // The flag travels as a single byte: writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        mHasParam = in.readByte() != 0;
        // Each nested object is read with its own class loader; a null written by writeParcelable
        // reads back as null.
        mRadioInfo = in.readParcelable(RadioInfo.class.getClassLoader());
        mAddressPort = in.readParcelable(AddressPort.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSn);
        dest.writeByte((byte) (mHasParam ? 1 : 0));
        dest.writeParcelable(mRadioInfo, flags);
        dest.writeParcelable(mAddressPort, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdaptiveRoverParams> CREATOR = new Creator<AdaptiveRoverParams>() {
        @Override
        public AdaptiveRoverParams createFromParcel(Parcel in) {
            return new AdaptiveRoverParams(in);
        }

        @Override
        public AdaptiveRoverParams[] newArray(int size) {
            return new AdaptiveRoverParams[size];
        }
    };

    public String getSn() {
        return mSn;
    }

    public void setSn(String sn) {
        mSn = sn;
    }

    public boolean isHasParam() {
        return mHasParam;
    }

    public void setHasParam(boolean hasParam) {
        mHasParam = hasParam;
    }

    public RadioInfo getRadioInfo() {
        return mRadioInfo;
    }

    public void setRadioInfo(RadioInfo radioInfo) {
        mRadioInfo = radioInfo;
    }

    public AddressPort getAddressPort() {
        return mAddressPort;
    }

    public void setAddressPort(AddressPort addressPort) {
        mAddressPort = addressPort;
    }

}
