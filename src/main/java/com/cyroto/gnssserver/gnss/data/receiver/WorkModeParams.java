/*
 * Carries a work-way enum, three doubles and two int datalink codes across processes as a Parcel.
 * writeToParcel and readFromParcel share a fixed order: three nullable enum ints, three doubles,
 * then two ints. The two deprecated enum datalink fields still take slots in that order, next to
 * the int datalink fields. Dropping them from one side only would shift every later value.
 * Nullable enums are sent as their ordinal, with -1 for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @name 工作模式参数
 */
public class WorkModeParams implements Parcelable {
    private EnumWorkWay mWorkWay;

    /**
     * Still read and written by both Parcel methods despite being deprecated, and its slot stays
     * in the layout whether or not it is set.
     */
    @Deprecated
    private EnumWorkModeHardwareDatalink mWorkModeHardwareDatalink;

    @Deprecated
    private EnumWorkModeSoftwareDatalink mWorkModeSoftwareDatalink;

    private double mX;

    private double mY;

    private double mZ;

    /**
     * A plain int code parcelled after mZ. No range is checked, so any int comes back unchanged.
     */
    private int mHardwareDatalink;

    private int mSoftwareDatalink;

    public WorkModeParams() {
    }

    protected WorkModeParams(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads in the same order writeToParcel writes. -1 means null, and any other int indexes
     * values() of that enum, so the constant order must match on both ends; for example, a written
     * 1 becomes EnumWorkWay.values()[1].
     */
    public void readFromParcel(Parcel in) {
        int temp = in.readInt();
        if (temp == -1) {
            mWorkWay = null;
        } else {
            mWorkWay = EnumWorkWay.values()[temp];
        }

        temp = in.readInt();
        if (temp == -1) {
            mWorkModeHardwareDatalink = null;
        } else {
            mWorkModeHardwareDatalink = EnumWorkModeHardwareDatalink.values()[temp];
        }

        temp = in.readInt();
        if (temp == -1) {
            mWorkModeSoftwareDatalink = null;
        } else {
            mWorkModeSoftwareDatalink = EnumWorkModeSoftwareDatalink.values()[temp];
        }

        mX = in.readDouble();
        mY = in.readDouble();
        mZ = in.readDouble();

        // The int datalink codes come last, hardware before software.
        mHardwareDatalink = in.readInt();
        mSoftwareDatalink = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 marks null so it stays distinct from ordinal 0; the two deprecated enums that follow
        // use the same encoding.
        if (null == mWorkWay) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mWorkWay.ordinal());
        }
        if (null == mWorkModeHardwareDatalink) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mWorkModeHardwareDatalink.ordinal());
        }
        if (null == mWorkModeSoftwareDatalink) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mWorkModeSoftwareDatalink.ordinal());
        }

        // The three doubles sit between the enum ints and the datalink ints, in the order x, y, z.
        dest.writeDouble(mX);
        dest.writeDouble(mY);
        dest.writeDouble(mZ);

        dest.writeInt(mHardwareDatalink);
        dest.writeInt(mSoftwareDatalink);
    }

    /**
     * Returns 0 because no file descriptors are parcelled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray yields an array of nulls.
     */
    public static final Creator<WorkModeParams> CREATOR = new Creator<WorkModeParams>() {
        @Override
        public WorkModeParams createFromParcel(Parcel in) {
            return new WorkModeParams(in);
        }

        @Override
        public WorkModeParams[] newArray(int size) {
            return new WorkModeParams[size];
        }
    };

    public EnumWorkWay getWorkWay() {
        return mWorkWay;
    }

    public void setWorkWay(EnumWorkWay mWorkWay) {
        this.mWorkWay = mWorkWay;
    }

    @Deprecated
    public EnumWorkModeHardwareDatalink getWorkModeHardwareDatalink() {
        return mWorkModeHardwareDatalink;
    }

    @Deprecated
    public void setWorkModeHardwareDatalink(EnumWorkModeHardwareDatalink mWorkModeHardwareDatalink) {
        this.mWorkModeHardwareDatalink = mWorkModeHardwareDatalink;
    }

    @Deprecated
    public EnumWorkModeSoftwareDatalink getWorkModeSoftwareDatalink() {
        return mWorkModeSoftwareDatalink;
    }

    @Deprecated
    public void setWorkModeSoftwareDatalink(EnumWorkModeSoftwareDatalink mWorkModeSoftwareDatalink) {
        this.mWorkModeSoftwareDatalink = mWorkModeSoftwareDatalink;
    }

    public double getX() {
        return mX;
    }

    public void setX(double x) {
        this.mX = x;
    }

    public double getY() {
        return mY;
    }

    public void setY(double y) {
        this.mY = y;
    }

    public double getZ() {
        return mZ;
    }

    public void setZ(double z) {
        this.mZ = z;
    }

    public int getHardwareDatalink() {
        return mHardwareDatalink;
    }

    public void setHardwareDatalink(int mHardwareDatalink) {
        this.mHardwareDatalink = mHardwareDatalink;
    }

    public int getSoftwareDatalink() {
        return mSoftwareDatalink;
    }

    public void setSoftwareDatalink(int mSoftwareDatalink) {
        this.mSoftwareDatalink = mSoftwareDatalink;
    }
}
