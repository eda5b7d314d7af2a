/*
 * Enumerates the outcomes of an HTTP data operation, each with an integer code equal to its
 * position. In a Parcel a constant travels as its ordinal, while valueOf(int) maps from the code
 * stored in mValue.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * HTTP数据操作结果
 */
public enum HttpDataResultCode implements Parcelable {
    /**
     * 成功
     */
    SUCCESS(0),
    /**
     * 超时
     */
    OUT_TIME(1),
    /**
     * 操作结束
     */
    END_BY_HIGHER_LEVEL(2),
    /**
     * 3次获取失败
     */
    THREE_CONSECUTIVE_FAILURES(3),
    /**
     * 设备无连接
     */
    DEVICE_DISCONNECTION(4),
    /**
     * 取消HTTP数据
     */
    CANCEL_HTTP_DATA(5),
    /**
     * 未知异常
     */
    EXCEPTION(6),
    HTTP_DATA_SIZE_EXCEPTION(7);

    private int mValue;
    HttpDataResultCode(int value){
        mValue = value;
    }

    public void readFromParcel(Parcel in) {
        mValue = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, not mValue, and CREATOR indexes values() with it, so inserting or
        // reordering constants changes what existing parcels decode to.
        dest.writeInt(ordinal());
    }

    public static final Creator<HttpDataResultCode> CREATOR = new Creator<HttpDataResultCode>() {
        @Override
        public HttpDataResultCode createFromParcel(Parcel in) {
            return values()[in.readInt()];
        }

        @Override
        public HttpDataResultCode[] newArray(int size) {
            return new HttpDataResultCode[size];
        }
    };

    public int getValue() {
        return mValue;
    }

    /**
     * Scans every constant for a matching code. An unknown value such as 9 finds no match and
     * falls back to EXCEPTION rather than returning null.
     */
    public static HttpDataResultCode valueOf(int value) {
        HttpDataResultCode[] gpsSolveStatusArray = HttpDataResultCode.values();
        for (HttpDataResultCode httpResultCode : gpsSolveStatusArray) {
            if (httpResultCode.getValue() == value) {
                return httpResultCode;
            }
        }
        return EXCEPTION;
    }
}
