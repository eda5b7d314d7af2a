/*
 * The latest fix that IGnssListener clients get: position in degrees and metres, plane
 * coordinates, solve status (EnumSolveStatus code), precisions, DOPs, age of corrections, time,
 * speed and course, satellite counts and the satellites in view. DataRecorder and the simulator
 * fill the public fields. Fields are read in the order writeToParcel writes them.
 */
package com.cyroto.gnssserver.gnss.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The fields are public with no accessors. Producers write them directly, and each value is
 * parcelled as it stands at the moment of writing.
 */
public class GnssInfo implements Parcelable {

    public double latitude;

    public double longitude;

    public double altitude;

    public double east;

    public double north;

    public double height;

    /**
     * 解状态，EnumSolveStatus 的值
     */
    public int posType;

    public double hRMS;

    public double vRMS;

    public double hDop;

    public double pDop;

    public double vDop;

    /**
     * 差分龄期
     */
    public double diffAge;

    public String time;

    public double speed;

    public double course;

    /**
     * 可见卫星数
     */
    public int staCount;

    /**
     * 使用卫星数
     */
    public int staUseCount;

    /**
     * Starts as an empty list rather than null, so a fresh instance can be written. After
     * readFromParcel it is the list that createTypedArrayList builds, which is null if null was
     * written.
     */
    public ArrayList<SatelliteInfo> satelliteInfoArrayList = new ArrayList<>();

    public GnssInfo() {
    }

    protected GnssInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Public so that an existing instance can be refilled in place. The satellite list is replaced
     * by a new one, not appended to.
     */
    public void readFromParcel(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        altitude = in.readDouble();
        east = in.readDouble();
        north = in.readDouble();
        height = in.readDouble();
        posType = in.readInt();
        hRMS = in.readDouble();
        vRMS = in.readDouble();
        hDop = in.readDouble();
        pDop = in.readDouble();
        vDop = in.readDouble();
        diffAge = in.readDouble();
        // The time is carried as the producer's string, which may be null.
        time = in.readString();
        speed = in.readDouble();
        course = in.readDouble();
        staCount = in.readInt();
        staUseCount = in.readInt();
        // SatelliteInfo.CREATOR builds each element, because writeTypedList writes no class names
        // to read back.
        satelliteInfoArrayList = in.createTypedArrayList(SatelliteInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the same order that readFromParcel reads them, ending with the
        // satellite list. Fields must be added at the same position in both methods.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(altitude);
        dest.writeDouble(east);
        dest.writeDouble(north);
        dest.writeDouble(height);
        dest.writeInt(posType);
        dest.writeDouble(hRMS);
        dest.writeDouble(vRMS);
        dest.writeDouble(hDop);
        dest.writeDouble(pDop);
        dest.writeDouble(vDop);
        dest.writeDouble(diffAge);
        dest.writeString(time);
        dest.writeDouble(speed);
        dest.writeDouble(course);
        dest.writeInt(staCount);
        dest.writeInt(staUseCount);
        // Writes the element count and then each satellite's own fields, as laid out by
        // SatelliteInfo.writeToParcel.
        dest.writeTypedList(satelliteInfoArrayList);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<GnssInfo> CREATOR = new Creator<GnssInfo>() {
        @Override
        public GnssInfo createFromParcel(Parcel in) {
            return new GnssInfo(in);
        }

        @Override
        public GnssInfo[] newArray(int size) {
            return new GnssInfo[size];
        }
    };
}
