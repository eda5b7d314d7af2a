/*
 * Lists the function types that a service expiry can apply to, each with an int code equal to its
 * declaration position. Codes are parceled by writeToParcel and come back through valueOf, which
 * falls back to FUNCTION_RTK_DEVICE for any code not listed, so reading never throws on unexpected
 * input.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumExpireFunctionType implements Parcelable {
    /**
     * 接收机服务期限
     */
    FUNCTION_RTK_DEVICE(0),

    /**
     * VRTK剖析功能
     */
    FUNCTION_VRTK_POSE_EXPORT(1),

    /**
     * VRTK点采集服务期限
     */
    FUNCTION_VRTK_PRICK_POINT(2),

    /**
     * AR服务期限
     */
    FUNCTION_FRONT_AR(3);

    /**
     * 各种的类型定义
     */
    private int mValue;

    /**
     * Every code here equals the constant's ordinal, which is why ExpireDate can parcel this type
     * by ordinal and still agree with these codes.
     */
    EnumExpireFunctionType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public void readFromParcel(Parcel in) {
        this.mValue = in.readInt();
    }

    /**
     * Return corresponding EnumExpireFunctionType with respect to value,
     * If no object find, default to return FUNCTION_RTK_DEVICE
     *
     * @param value Value
     * @return EnumExpireFunctionType
     */
    public static EnumExpireFunctionType valueOf(int value) {
        // Matches on mValue, not on the ordinal; for example 3 gives FUNCTION_FRONT_AR and -1
        // gives FUNCTION_RTK_DEVICE.
        EnumExpireFunctionType[] statusArray = EnumExpireFunctionType.values();
        for (EnumExpireFunctionType status : statusArray) {
            if (status.mValue == value) {
                return status;
            }
        }
        return FUNCTION_RTK_DEVICE;
    }

    public static final Parcelable.Creator<EnumExpireFunctionType> CREATOR = new Parcelable.Creator<EnumExpireFunctionType>() {
        @Override
        public EnumExpireFunctionType createFromParcel(Parcel in) {
            // Decodes the int written by writeToParcel; an unknown code becomes
            // FUNCTION_RTK_DEVICE rather than throwing.
            return EnumExpireFunctionType.valueOf(in.readInt());
        }

        @Override
        public EnumExpireFunctionType[] newArray(int size) {
            return new EnumExpireFunctionType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mValue);
    }
}
