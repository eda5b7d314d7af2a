/*
 * Carries a camera index, a pixel width and height, and a frame rate across process boundaries as
 * a Parcelable. writeToParcel emits four ints, and CREATOR rebuilds the object through the
 * protected constructor, whose readFromParcel reads them back in the same order.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraResolution implements Parcelable {
    /**
     * The defaults are index 0, 1920×1080 pixels and frame rate 0, kept until setters run or a
     * parcel is read.
     */
    private int mIndex = 0;
    private int mWidthPixel = 1920;
    private int mHeightPixel = 1080;
    private int mFrameRate;

    public CameraResolution() {
    }

    protected CameraResolution(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The order must match writeToParcel exactly: index, width, height, frame rate. Swapping two
     * lines would silently exchange values.
     */
    public void readFromParcel(Parcel in) {
        mIndex = in.readInt();
        mWidthPixel = in.readInt();
        mHeightPixel = in.readInt();
        mFrameRate = in.readInt();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(mIndex);
        dest.writeInt(mWidthPixel);
        dest.writeInt(mHeightPixel);
        dest.writeInt(mFrameRate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CameraResolution> CREATOR = new Creator<CameraResolution>() {
        @Override
        public CameraResolution createFromParcel(Parcel in) {
            return new CameraResolution(in);
        }

        @Override
        public CameraResolution[] newArray(int size) {
            return new CameraResolution[size];
        }
    };

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getWidthPixel() {
        return mWidthPixel;
    }

    public void setWidthPixel(int widthPixel) {
        mWidthPixel = widthPixel;
    }

    public int getHeightPixel() {
        return mHeightPixel;
    }

    public void setHeightPixel(int heightPixel) {
        mHeightPixel = heightPixel;
    }

    public int getFrameRate() {
        return mFrameRate;
    }

    public void setFrameRate(int frameRate) {
        mFrameRate = frameRate;
    }
}
