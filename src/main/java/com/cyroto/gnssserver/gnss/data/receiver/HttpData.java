/*
 * Carries one block of text data with a device id, a request id, an AddressPort, a timeout, a page
 * size and a status, and moves them across a Parcel. readFromParcel and writeToParcel share a
 * fixed order. getDataSize reports the size of the text in bytes rather than in characters.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpData implements Parcelable {
    //Id
    private long mDeviceId;
    //请求序号
    private short mRequestId;
    //AddressPort
    private AddressPort mAddressPort;
    //上报超时时间
    private long mTimeOut;
    //数据
    private String mData;
    //PageSize 分块大小
    private long mPageSize;
    //Status
    private EnumHttpDataNetDataStatus mEnumHttpDataNetDataStatus;

    /**
     * Leaves the AddressPort, data and status null and all numbers 0.
     */
    public HttpData() {
    }

    /**
     * Public, unlike the protected Parcel constructors in the related classes, so any code can
     * build an instance straight from a parcel.
     */
    public HttpData(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mDeviceId = in.readLong();
        // The short was widened to an int when written, so it is narrowed back here. For example,
        // -5 is written as int -5 and read back as short -5, so the round trip is exact.
        mRequestId = (short) in.readInt();
        // AddressPort and the status enum are read with their own class loaders. Each is null if
        // null was written in its slot.
        mAddressPort = in.readParcelable(AddressPort.class.getClassLoader());
        mTimeOut = in.readLong();
        mData = in.readString();
        mPageSize = in.readLong();
        mEnumHttpDataNetDataStatus = in.readParcelable(EnumHttpDataNetDataStatus.class.getClassLoader());
    }

    public static final Creator<HttpData> CREATOR = new Creator<HttpData>() {
        @Override
        public HttpData createFromParcel(Parcel in) {
            return new HttpData(in);
        }

        @Override
        public HttpData[] newArray(int size) {
            return new HttpData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mDeviceId);
        // Parcel has no writeShort, so the short is widened to an int, and readFromParcel narrows
        // it back.
        dest.writeInt(mRequestId);
        dest.writeParcelable(mAddressPort, flags);
        dest.writeLong(mTimeOut);
        dest.writeString(mData);
        dest.writeLong(mPageSize);
        dest.writeParcelable(mEnumHttpDataNetDataStatus, flags);
    }

    public long getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(long deviceId) {
        this.mDeviceId = deviceId;
    }

    /**
     * Returns mRequestId under the name getRequesId.
     */
    public short getRequesId() {
        return mRequestId;
    }

    public void setRequesId(short requesId) {
        this.mRequestId = requesId;
    }

    public AddressPort getAddressPort() {
        return mAddressPort;
    }

    public void setAddressPort(AddressPort addressPort) {
        this.mAddressPort = addressPort;
    }

    public long getTimeOut() {
        return mTimeOut;
    }

    public void setTimeOut(long timeOut) {
        this.mTimeOut = timeOut;
    }

    /**
     * Counts bytes from String.getBytes(), which uses the platform default charset (UTF-8 on
     * Android). So "ab" gives 2, while a single CJK character such as 中 gives 3. Null data gives 0
     * instead of throwing.
     */
    public long getDataSize() {
        if (mData != null)
            return mData.getBytes().length;
        else
            return 0;
    }

    public String getData() {
        return mData;
    }

    public void setData(String data) {
        this.mData = data;
    }

    public long getPageSize() {
        return mPageSize;
    }

    public void setPageSize(long mPageSize) {
        this.mPageSize = mPageSize;
    }

    public EnumHttpDataNetDataStatus getEnumHttpDataNetDataStatus() {
        return mEnumHttpDataNetDataStatus;
    }

    public void setEnumHttpDataNetDataStatus(EnumHttpDataNetDataStatus enumHttpDataNetDataStatus) {
        mEnumHttpDataNetDataStatus = enumHttpDataNetDataStatus;
    }
}
