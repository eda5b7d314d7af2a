/*
 * Pairs an HttpDataResultCode with an HttpData payload and carries both through an Android Parcel.
 * writeToParcel and readFromParcel must visit the two fields in the same order, result code first,
 * because a Parcel is read back by position.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpDataResponse implements Parcelable {
    private HttpDataResultCode mResultCode;
    private HttpData mHttpData;

    public HttpDataResponse() {

    }

    /**
     * Used by CREATOR; delegates to readFromParcel so the read order lives in one place.
     */
    protected HttpDataResponse(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mResultCode = in.readParcelable(HttpDataResultCode.class.getClassLoader());
        mHttpData = in.readParcelable(HttpData.class.getClassLoader());
    }

    public static final Creator<HttpDataResponse> CREATOR = new Creator<HttpDataResponse>() {
        @Override
        public HttpDataResponse createFromParcel(Parcel in) {
            return new HttpDataResponse(in);
        }

        @Override
        public HttpDataResponse[] newArray(int size) {
            return new HttpDataResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either field may be null: writeParcelable stores a null marker, and readParcelable turns
        // it back into null.
        dest.writeParcelable(mResultCode, flags);
        dest.writeParcelable(mHttpData, flags);
    }

    public HttpDataResultCode getResultCode() {
        return mResultCode;
    }

    public void setResultCode(HttpDataResultCode resultCode) {
        mResultCode = resultCode;
    }

    public HttpData getHttpData() {
        return mHttpData;
    }

    public void setHttpData(HttpData httpData) {
        mHttpData = httpData;
    }
}
