/*
 * Pairs an EnumHttpConnectionLevel with a HttpData and carries both across a Parcel as nested
 * parcelables, level first and data second. readFromParcel and writeToParcel must keep that order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpDataRequest implements Parcelable {

    //Http连接级别
    private EnumHttpConnectionLevel mEnumLevel;
    //Http数据
    private HttpData mHttpData;

    public HttpDataRequest() {
    }

    /**
     * Used by CREATOR. It delegates to readFromParcel so that an existing object can also be
     * refilled from a parcel.
     */
    protected HttpDataRequest(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Each nested object is rebuilt under its own class loader. HttpData is restored through its
     * own CREATOR and readFromParcel. Either value is null if null was written.
     */
    public void readFromParcel(Parcel in) {
        mEnumLevel = in.readParcelable(EnumHttpConnectionLevel.class.getClassLoader());
        mHttpData = in.readParcelable(HttpData.class.getClassLoader());
    }

    public static final Creator<HttpDataRequest> CREATOR = new Creator<HttpDataRequest>() {
        @Override
        public HttpDataRequest createFromParcel(Parcel in) {
            return new HttpDataRequest(in);
        }

        @Override
        public HttpDataRequest[] newArray(int size) {
            return new HttpDataRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mEnumLevel, flags);
        // Flags pass through to HttpData, which writes its own fields in its own fixed order.
        dest.writeParcelable(mHttpData, flags);
    }

    public EnumHttpConnectionLevel getEnumlevel() {
        return mEnumLevel;
    }

    public void setEnumlevel(EnumHttpConnectionLevel mEnumlevel) {
        this.mEnumLevel = mEnumlevel;
    }

    public HttpData getHttpData() {
        return mHttpData;
    }

    public void setHttpData(HttpData mHttpData) {
        this.mHttpData = mHttpData;
    }
}
