/*
 * Holds a service expiry date as year, month and day, along with its expiry status, whether the
 * term is an extension, which function it covers, and two deprecated flags. It crosses processes
 * as a Parcelable: writeToParcel writes every field in a fixed order and readFromParcel reads them
 * back in the same order, so the two methods must always change together. The two enum fields are
 * written as ordinals, with -1 marking null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpireDate implements Parcelable {

    /**
     * 年
     */
    private long mYear;
    /**
     * 月
     */
    private long mMonth;
    /**
     * 日
     */
    private long mDay;
    /**
     * 是否过期
     */
    @Deprecated
    private boolean mExpire;
    /**
     * 是否联网获取到系统时间
     */
    @Deprecated
    private boolean mIsGetCurrentTime;

    /**
     * 过期枚举类型:未过期 过期 正在搜索
     */
    private EnumExpireStatus mExpireStatus = EnumExpireStatus.EXPIRED;
    /**
     * 是否是延长的服务期
     */
    private boolean mIsExtend = false;

    /**
     * 服务期限的功能类型
     */
    private EnumExpireFunctionType mFunctionType  = EnumExpireFunctionType.FUNCTION_RTK_DEVICE;

    /**
     * A new instance starts with status EXPIRED, function FUNCTION_RTK_DEVICE, no extension and a
     * zero date until the setters are called.
     */
    public ExpireDate(){

    }

    /**
     * Called only by CREATOR; every field is filled in by readFromParcel.
     */
    private ExpireDate(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mYear = in.readLong();
        mMonth = in.readLong();
        mDay = in.readLong();
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        mExpire = in.readByte() != 0;
        mIsGetCurrentTime = in.readByte() != 0;
        int expireStatus = in.readInt();
        // -1 marks a null status written by writeToParcel; any other value is an ordinal, and one
        // outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        if (expireStatus == -1) {
            mExpireStatus = null;
        } else {
            mExpireStatus = EnumExpireStatus.values()[expireStatus];
        }
        mIsExtend = in.readByte() != 0;
        int functionType = in.readInt();
        if (functionType == -1) {
            mFunctionType = null;
        } else {
            mFunctionType = EnumExpireFunctionType.values()[functionType];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mYear);
        dest.writeLong(mMonth);
        dest.writeLong(mDay);
        dest.writeByte((byte) (mExpire ? 1 : 0));
        dest.writeByte((byte) (mIsGetCurrentTime ? 1 : 0));

        if (mExpireStatus == null) {
            dest.writeInt(-1);
        } else {
            // Writes the ordinal because readFromParcel indexes values() with it; for EXPIRED this
            // is 1.
            dest.writeInt(mExpireStatus.ordinal());
        }
        dest.writeByte((byte) (mIsExtend ? 1 : 0));
        if (mFunctionType == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mFunctionType.ordinal());
        }
    }

    public static final Creator<ExpireDate> CREATOR = new Creator<ExpireDate>() {

        @Override
        public ExpireDate createFromParcel(Parcel in) {
            return new ExpireDate(in);
        }

        @Override
        public ExpireDate[] newArray(int size) {
            return new ExpireDate[size];
        }
    };

    public long getYear() {
        return mYear;
    }

    public void setYear(long year) {
        this.mYear = year;
    }

    public long getMonth() {
        return mMonth;
    }

    public void setMonth(long month) {
        this.mMonth = month;
    }

    public long getDay() {
        return mDay;
    }

    public void setDay(long day) {
        this.mDay = day;
    }

    /**
     * 获取过期状态
     */
    @Deprecated
    public boolean getExpire() {
        return mExpire;
    }

    /**
     * 设置过期状态
     *
     * @param expire 过期状态标识
     */
    @Deprecated
    public void setExpire(boolean expire) {
        mExpire = expire;
    }

    /**
     * 是否联网获取到系统时间
     *
     * @return true 联网 false 未联网
     */
    @Deprecated
    public boolean isGetCurrentTime() {
        return mIsGetCurrentTime;
    }

    /**
     * 设置是否从网络获取的时间
     */
    @Deprecated
    public void setIsGetCurrentTime(boolean isGetCurrentTime) {
        mIsGetCurrentTime = isGetCurrentTime;
    }

    /**
     * May return null if a parcel carried -1 or if setEnumExpireStatus(null) was called.
     */
    public EnumExpireStatus getEnumExpireStatus() {
        return mExpireStatus;
    }

    public void setEnumExpireStatus(EnumExpireStatus expireStatus) {
        this.mExpireStatus = expireStatus;
    }

    public boolean isExtend() {
        return mIsExtend;
    }

    public void setExtend(boolean extend) {
        mIsExtend = extend;
    }

    /**
     * Can also be null after a null function type is parceled, since -1 round-trips to null.
     */
    public EnumExpireFunctionType getFunctionType() {
        return mFunctionType;
    }

    public void setFunctionType(EnumExpireFunctionType functionType) {
        this.mFunctionType = functionType;
    }
}
