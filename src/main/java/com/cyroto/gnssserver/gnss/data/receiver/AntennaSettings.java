/*
 * Groups base-station antenna settings: an AntennaInfo, the reference point the antenna height is
 * measured to, and the height value itself. The no-argument constructor fills in defaults so the
 * @NonNull fields start non-null. Parcel transport writes the nested AntennaInfo and the
 * measurement-target enum as Parcelables, followed by the height as a double.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class AntennaSettings implements Parcelable {

    /**
     * 基准站 天线参数
     */
    @NonNull
    private AntennaInfo mAntennaInfo;


    /**
     * 基站天线高测量到：
     * <p/>
     * 垂直高： Vertical height
     * 到地面： To the ground
     * 到天线底部： To the antenna bottom
     * 到天线相位中心： To the antenna phase center
     */
    @NonNull
    private EnumAntennaHeightSurveyTo mSurveyTo;

    /**
     * 基站天线高
     */
    private double mHeight;


    /**
     * Defaults: an empty AntennaInfo, vertical-height measurement and a height of 2.0.
     */
    public AntennaSettings() {
        mAntennaInfo = new AntennaInfo();
        mSurveyTo = EnumAntennaHeightSurveyTo.VERTICAL_HEIGHT;
        mHeight = 2.0;
    }

    protected AntennaSettings(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mAntennaInfo = in.readParcelable(AntennaInfo.class.getClassLoader());
        // The enum is read as a Parcelable, so this relies on EnumAntennaHeightSurveyTo
        // implementing Parcelable with its own CREATOR. A null written here reads back as null
        // despite the @NonNull marking.
        mSurveyTo = in.readParcelable(EnumAntennaHeightSurveyTo.class.getClassLoader());
        mHeight = in.readDouble();
    }

    public static final Creator<AntennaSettings> CREATOR = new Creator<AntennaSettings>() {
        @Override
        public AntennaSettings createFromParcel(Parcel in) {
            return new AntennaSettings(in);
        }

        @Override
        public AntennaSettings[] newArray(int size) {
            return new AntennaSettings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mAntennaInfo, flags);
        dest.writeParcelable(mSurveyTo, flags);
        dest.writeDouble(mHeight);
    }

    @NonNull
    public AntennaInfo getAntennaInfo() {
        return mAntennaInfo;
    }

    public void setAntennaInfo(@NonNull AntennaInfo antennaInfo) {
        mAntennaInfo = antennaInfo;
    }

    @NonNull
    public EnumAntennaHeightSurveyTo getSurveyTo() {
        return mSurveyTo;
    }

    public void setSurveyTo(@NonNull EnumAntennaHeightSurveyTo surveyTo) {
        mSurveyTo = surveyTo;
    }

    public double getHeight() {
        return mHeight;
    }

    public void setHeight(double height) {
        mHeight = height;
    }
}
