/*
 * Holds one set of coordinate transformation parameters and moves it between processes as a
 * Parcel. writeToParcel and readFromParcel share one fixed order: the int system id, two nullable
 * enum ints, the int mIds, fifteen doubles, two more nullable enum ints, three doubles, then a
 * string. The Creator calls the Parcel constructor, which only delegates to readFromParcel, so any
 * change to one side of this layout must be mirrored on the other. Nullable enums travel as their
 * ordinal, with -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @name 转换信息
 */
public class TransformInfo implements Parcelable {
    private int mSysId;                                                     // 坐标系统ID
    private EnumComputationIndicator mComputationIndicator;                 // 计算指示
    private EnumHeightIndicator mHeightIndicator;                           // 高程指示
    private int mIds;
    private double mLatitude;
    private double mLongitude;
    private double mNsExtension;                                            // 南北方向延伸量
    private double mEwExtension;                                            // 东西方向延伸量
    private double mDx;                                                     // 平移参数
    private double mDy;                                                     // 平移参数
    private double mDz;                                                     // 平移参数
    private double mR1;                                                     // 旋转参数
    private double mR2;                                                     // 旋转参数
    private double mR3;                                                     // 旋转参数
    private double mDS;                                                     // 尺度参数
    private double mAs;
    private double mBs;
    private double mAt;
    private double mBt;
    private EnumHelmertMolodemskiQuality mHorQuality;                       // 水平方向的转换质量或精度
    private EnumHelmertMolodemskiQuality mVerQuality;                       // 垂直方向的转换质量或精度
    private double mXp;
    private double mYp;
    private double mZp;
    private String mTargetName;

    /**
     * Leaves numbers at 0 and the enums and target name at null; writeToParcel later writes each
     * null enum as -1.
     */
    public TransformInfo() {

    }

    /**
     * Assigns every field in declaration order. Enum and string arguments may be null, because
     * writeToParcel handles null for each of them.
     */
    public TransformInfo(int mSysId, EnumComputationIndicator mComputationIndicator,
                         EnumHeightIndicator mHeightIndicator, int mIds, double mLatitude, double mLongitude,
                         double mNsExtension, double mEwExtension, double mDx, double mDy, double mDz,
                         double mR1, double mR2, double mR3, double mDS, double mAs, double mBs,
                         double mAt, double mBt, EnumHelmertMolodemskiQuality mHorQuality,
                         EnumHelmertMolodemskiQuality mVerQuality, double mXp, double mYp,
                         double mZp, String mTargetName) {
        this.mSysId = mSysId;
        this.mComputationIndicator = mComputationIndicator;
        this.mHeightIndicator = mHeightIndicator;
        this.mIds = mIds;
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
        this.mNsExtension = mNsExtension;
        this.mEwExtension = mEwExtension;
        this.mDx = mDx;
        this.mDy = mDy;
        this.mDz = mDz;
        this.mR1 = mR1;
        this.mR2 = mR2;
        this.mR3 = mR3;
        this.mDS = mDS;
        this.mAs = mAs;
        this.mBs = mBs;
        this.mAt = mAt;
        this.mBt = mBt;
        this.mHorQuality = mHorQuality;
        this.mVerQuality = mVerQuality;
        this.mXp = mXp;
        this.mYp = mYp;
        this.mZp = mZp;
        this.mTargetName = mTargetName;
    }

    /**
     * Used by CREATOR. All reading happens in readFromParcel, so the same code can also refill an
     * existing instance.
     */
    protected TransformInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel holds no field names,
     * so reading one value out of order misaligns every value after it.
     */
    public void readFromParcel(Parcel in) {
        mSysId = in.readInt();

        // -1 is the null marker, and any other value is used as an index into values(), so the
        // order of enum constants must be the same for writer and reader. For example, a written 2
        // becomes EnumComputationIndicator.values()[2], and a value past the last constant throws
        // ArrayIndexOutOfBoundsException.
        int temp = in.readInt();
        if (temp == -1) {
            mComputationIndicator = null;
        } else {
            mComputationIndicator = EnumComputationIndicator.values()[temp];
        }

        temp = in.readInt();
        if (temp == -1) {
            mHeightIndicator = null;
        } else {
            mHeightIndicator = EnumHeightIndicator.values()[temp];
        }

        mIds = in.readInt();
        // Fifteen doubles follow mIds, from mLatitude through mBt, in the same order writeToParcel
        // uses.
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
        mNsExtension = in.readDouble();
        mEwExtension = in.readDouble();
        mDx = in.readDouble();
        mDy = in.readDouble();
        mDz = in.readDouble();
        mR1 = in.readDouble();
        mR2 = in.readDouble();
        mR3 = in.readDouble();
        mDS = in.readDouble();
        mAs = in.readDouble();
        mBs = in.readDouble();
        mAt = in.readDouble();
        mBt = in.readDouble();

        // Both quality values use one enum type and the same -1 null marker, and horizontal is
        // read before vertical.
        temp = in.readInt();
        if (temp == -1) {
            mHorQuality = null;
        } else {
            mHorQuality = EnumHelmertMolodemskiQuality.values()[temp];
        }

        temp = in.readInt();
        if (temp == -1) {
            mVerQuality = null;
        } else {
            mVerQuality = EnumHelmertMolodemskiQuality.values()[temp];
        }

        // The last three doubles, mXp, mYp and mZp, come after both quality ints and before the
        // string.
        mXp = in.readDouble();
        mYp = in.readDouble();
        mZp = in.readDouble();

        // A null name written by writeString comes back as null here.
        mTargetName = in.readString();
    }

    /**
     * Required by Parcelable. createFromParcel builds a new instance starting at the Parcel's
     * current read position, and newArray returns an array whose slots are all null.
     */
    public static final Creator<TransformInfo> CREATOR = new Creator<TransformInfo>() {
        @Override
        public TransformInfo createFromParcel(Parcel in) {
            return new TransformInfo(in);
        }

        @Override
        public TransformInfo[] newArray(int size) {
            return new TransformInfo[size];
        }
    };

    public int getSysId() {
        return mSysId;
    }

    public void setSysId(int mSysId) {
        this.mSysId = mSysId;
    }

    public EnumComputationIndicator getComputationIndicator() {
        return mComputationIndicator;
    }

    /**
     * A null value is allowed, and writeToParcel sends it as -1.
     */
    public void setComputationIndicator(EnumComputationIndicator mComputationIndicator) {
        this.mComputationIndicator = mComputationIndicator;
    }

    public EnumHeightIndicator getHeightIndicator() {
        return mHeightIndicator;
    }

    public void setHeightIndicator(EnumHeightIndicator mHeightIndicator) {
        this.mHeightIndicator = mHeightIndicator;
    }

    public int getIds() {
        return mIds;
    }

    public void setIds(int mIds) {
        this.mIds = mIds;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public double getNsExtension() {
        return mNsExtension;
    }

    public void setNsExtension(double mNsExtension) {
        this.mNsExtension = mNsExtension;
    }

    public double getEwExtension() {
        return mEwExtension;
    }

    public void setEwExtension(double mEwExtension) {
        this.mEwExtension = mEwExtension;
    }

    public double getDx() {
        return mDx;
    }

    public void setDx(double mDx) {
        this.mDx = mDx;
    }

    public double getDy() {
        return mDy;
    }

    public void setDy(double mDy) {
        this.mDy = mDy;
    }

    public double getDz() {
        return mDz;
    }

    public void setDz(double mDz) {
        this.mDz = mDz;
    }

    public double getR1() {
        return mR1;
    }

    public void setR1(double mR1) {
        this.mR1 = mR1;
    }

    public double getR2() {
        return mR2;
    }

    public void setR2(double mR2) {
        this.mR2 = mR2;
    }

    public double getR3() {
        return mR3;
    }

    public void setR3(double mR3) {
        this.mR3 = mR3;
    }

    public double getDS() {
        return mDS;
    }

    public void setDS(double mDS) {
        this.mDS = mDS;
    }

    public double getAs() {
        return mAs;
    }

    public void setAs(double mAs) {
        this.mAs = mAs;
    }

    public double getBs() {
        return mBs;
    }

    public void setBs(double mBs) {
        this.mBs = mBs;
    }

    public double getAt() {
        return mAt;
    }

    public void setAt(double mAt) {
        this.mAt = mAt;
    }

    public double getBt() {
        return mBt;
    }

    public void setBt(double mBt) {
        this.mBt = mBt;
    }

    public EnumHelmertMolodemskiQuality getHorQuality() {
        return mHorQuality;
    }

    /**
     * Horizontal and vertical quality are separate fields of the same enum and are parcelled
     * independently, so either one may be null on its own.
     */
    public void setHorQuality(EnumHelmertMolodemskiQuality mHorQuality) {
        this.mHorQuality = mHorQuality;
    }

    public EnumHelmertMolodemskiQuality getVerQuality() {
        return mVerQuality;
    }

    public void setVerQuality(EnumHelmertMolodemskiQuality mVerQuality) {
        this.mVerQuality = mVerQuality;
    }

    public double getXp() {
        return mXp;
    }

    public void setXp(double mXp) {
        this.mXp = mXp;
    }

    public double getYp() {
        return mYp;
    }

    public void setYp(double mYp) {
        this.mYp = mYp;
    }

    public double getZp() {
        return mZp;
    }

    public void setZp(double mZp) {
        this.mZp = mZp;
    }

    public String getTargetName() {
        return mTargetName;
    }

    /**
     * Null is allowed and comes back as null after a Parcel round trip.
     */
    public void setTargetName(String mTargetName) {
        this.mTargetName = mTargetName;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the layout that readFromParcel reads. Adding, removing or reordering a write without
     * the matching read corrupts every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSysId);

        // Null enums are written as -1 so readFromParcel can tell them apart from ordinal 0. For
        // example, a null mComputationIndicator writes -1 and reads back as null.
        if (null == mComputationIndicator) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mComputationIndicator.ordinal());
        }

        if (null == mHeightIndicator) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mHeightIndicator.ordinal());
        }

        dest.writeInt(mIds);
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
        dest.writeDouble(mNsExtension);
        dest.writeDouble(mEwExtension);
        dest.writeDouble(mDx);
        dest.writeDouble(mDy);
        dest.writeDouble(mDz);
        dest.writeDouble(mR1);
        dest.writeDouble(mR2);
        dest.writeDouble(mR3);
        dest.writeDouble(mDS);
        dest.writeDouble(mAs);
        dest.writeDouble(mBs);
        dest.writeDouble(mAt);
        dest.writeDouble(mBt);

        // Both quality values use the same -1-or-ordinal encoding, horizontal first.
        if (null == mHorQuality) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mHorQuality.ordinal());
        }

        if (null == mVerQuality) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mVerQuality.ordinal());
        }

        dest.writeDouble(mXp);
        dest.writeDouble(mYp);
        dest.writeDouble(mZp);

        // writeString accepts null, so unlike the enums mTargetName needs no separate null marker.
        dest.writeString(mTargetName);
    }
}
