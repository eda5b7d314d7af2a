/*
 * Holds one tilt measurement result: position, week number and seconds, standard deviations,
 * attitude angles, solve status and precision, plus the flag that decides availability.
 * readFromParcel and writeToParcel walk twenty fields in one fixed order, mostly doubles, with
 * nested Time and SatellitePrecision objects and the solve status as an ordinal. Any change must
 * be made at the same position in both methods. toString renders a readable subset of the fields,
 * and isAvailable turns the flag into a yes or no.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class NoneMagneticTiltInfo implements Parcelable {
    private boolean mControlStatus;
    /**
     * Paired with mWeek; both are stored exactly as given, with no range check or normalisation
     * here.
     */
    private double mSecond;
    private int mWeek;
    /**
     * Starts at -1, so a newly built instance reports not available. isAvailable is true only when
     * this is exactly 0, so any other value, such as 1 or -1, marks the result as unusable.
     */
    private int mBTiltMeasure = -1;
    private double mVarE;
    private double mVarN;
    private double mVarU;
    private double mVarTilt;
    private double mVarDirect;
    private double mLatitude;
    private double mLontitude;
    private double mHeight;
    /**
     * Parcelled with writeParcelable, so a null Time stays null across the round trip.
     */
    private Time mTime;
    private EnumSolveStatus mSolveStatus;
    private SatellitePrecision mSatellitePrecision;
    private double mHeightOffset;
    private double mDiffAge;
    private double mPitch;
    private double mRoll;
    private double mHeading;
    public NoneMagneticTiltInfo() {
    }

    protected NoneMagneticTiltInfo(Parcel in) {
        readFromParcel(in);
    }


    public void readFromParcel(Parcel in) {
        // The read order must stay byte, double, int, int, then the block of doubles. Reading one
        // field out of step shifts every later value.
        mControlStatus = in.readByte() != 0;
        mSecond = in.readDouble();
        mWeek = in.readInt();
        mBTiltMeasure = in.readInt();
        mVarE = in.readDouble();
        mVarN = in.readDouble();
        mVarU = in.readDouble();
        mVarTilt = in.readDouble();
        mVarDirect = in.readDouble();
        mLatitude = in.readDouble();
        mLontitude = in.readDouble();
        mHeight = in.readDouble();
        mTime = in.readParcelable(Time.class.getClassLoader());
        // Ordinal -1 decodes to null; otherwise the value indexes EnumSolveStatus.values(), so
        // sender and receiver need the same constant order.
        int solveStatusOrdinal = in.readInt();
        if(solveStatusOrdinal == -1){
            mSolveStatus = null;
        }else {
            mSolveStatus = EnumSolveStatus.values()[solveStatusOrdinal];
        }
        mSatellitePrecision = in.readParcelable(SatellitePrecision.class.getClassLoader());
        mHeightOffset = in.readDouble();
        mDiffAge = in.readDouble();
        mPitch = in.readDouble();
        mRoll = in.readDouble();
        mHeading = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as a byte of 1 or 0, and readFromParcel treats any nonzero byte
        // as true.
        dest.writeByte((byte) (mControlStatus ? 1 : 0));
        dest.writeDouble(mSecond);
        dest.writeInt(mWeek);
        // Written raw, including the -1 default, so an unset flag still reads back as not
        // available.
        dest.writeInt(mBTiltMeasure);
        dest.writeDouble(mVarE);
        dest.writeDouble(mVarN);
        dest.writeDouble(mVarU);
        dest.writeDouble(mVarTilt);
        dest.writeDouble(mVarDirect);
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLontitude);
        dest.writeDouble(mHeight);
        dest.writeParcelable(mTime, flags);
        // A null solve status goes out as -1, which readFromParcel maps back to null.
        if(mSolveStatus == null){
            dest.writeInt(-1);
        }else {
            dest.writeInt(mSolveStatus.ordinal());
        }
        dest.writeParcelable(mSatellitePrecision, flags);
        dest.writeDouble(mHeightOffset);
        dest.writeDouble(mDiffAge);
        dest.writeDouble(mPitch);
        dest.writeDouble(mRoll);
        dest.writeDouble(mHeading);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NoneMagneticTiltInfo> CREATOR = new Creator<NoneMagneticTiltInfo>() {
        @Override
        public NoneMagneticTiltInfo createFromParcel(Parcel in) {
            return new NoneMagneticTiltInfo(in);
        }

        @Override
        public NoneMagneticTiltInfo[] newArray(int size) {
            return new NoneMagneticTiltInfo[size];
        }
    };

    @Override
    public String toString() {
        // Leaves out the week, time, solve status, precision, height offset and differential age.
        // It shows the raw tilt flag rather than isAvailable's result, so 0 appears when the
        // reading is usable.
        return "\r\n开启：" + mControlStatus + "秒：" + mSecond + ",可用：" + mBTiltMeasure + "，纬度：" + mLatitude +
                "，经度：" + mLontitude + "，高程：" + mHeight + "，\r\n经度标准差：" + mVarE + "，纬度标准差：" + mVarN +
                "，高程标准差" + mVarU + "，竖直倾角标准差：" + mVarTilt + "，倾斜方向角标准差：" + mVarDirect +
                "，\r\n俯仰角：" + mPitch + "，横滚角：" + mRoll + "，航向角：" + mHeading;
    }

    public boolean isControlStatus() {
        return mControlStatus;
    }

    public void setControlStatus(boolean controlStatus) {
        mControlStatus = controlStatus;
    }

    public double getSecond() {
        return mSecond;
    }

    public void setSecond(double second) {
        mSecond = second;
    }

    public int getWeek() {
        return mWeek;
    }

    public void setWeek(int week){mWeek = week;}

    public int getBTiltMeasure() {
        return mBTiltMeasure;
    }

    public void setBTiltMeasure(int BTiltMeasure) {
        mBTiltMeasure = BTiltMeasure;
    }

    public double getVarE() {
        return mVarE;
    }

    public void setVarE(double varE) {
        mVarE = varE;
    }

    public double getVarN() {
        return mVarN;
    }

    public void setVarN(double varN) {
        mVarN = varN;
    }

    public double getVarU() {
        return mVarU;
    }

    public void setVarU(double varU) {
        mVarU = varU;
    }

    public double getVarTilt() {
        return mVarTilt;
    }

    public void setVarTilt(double varTilt) {
        mVarTilt = varTilt;
    }

    public double getVarDirect() {
        return mVarDirect;
    }

    public void setVarDirect(double varDirect) {
        mVarDirect = varDirect;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLontitude() {
        return mLontitude;
    }

    public void setLontitude(double lontitude) {
        mLontitude = lontitude;
    }

    public double getHeight() {
        return mHeight;
    }

    public void setHeight(double height) {
        mHeight = height;
    }

    public Time getTime() {
        return mTime;
    }

    public void setTime(Time time) {
        mTime = time;
    }

    public EnumSolveStatus getSolveStatus() {
        return mSolveStatus;
    }

    public void setSolveStatus(EnumSolveStatus solveStatus) {
        mSolveStatus = solveStatus;
    }

    public SatellitePrecision getSatellitePrecision() {
        return mSatellitePrecision;
    }

    public void setSatellitePrecision(SatellitePrecision satellitePrecision) {
        mSatellitePrecision = satellitePrecision;
    }

    public double getHeightOffset() {
        return mHeightOffset;
    }

    public void setHeightOffset(double heightOffset) {
        mHeightOffset = heightOffset;
    }

    public double getDiffAge() {
        return mDiffAge;
    }

    public void setDiffAge(double diffAge) {
        mDiffAge = diffAge;
    }

    public double getPitch() {
        return mPitch;
    }

    public void setPitch(double pitch) {
        mPitch = pitch;
    }

    public double getRoll() {
        return mRoll;
    }

    public void setRoll(double roll) {
        mRoll = roll;
    }

    public double getHeading() {
        return mHeading;
    }

    public void setHeading(double heading) {
        mHeading = heading;
    }

    // 倾斜测量标志为0时表示可用
    public boolean isAvailable(){
        // Depends on the flag alone; the solve status and the standard deviations play no part in
        // the result.
        return mBTiltMeasure == 0;
    }
}
