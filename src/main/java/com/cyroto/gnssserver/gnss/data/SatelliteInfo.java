/*
 * One satellite in view, as the receiver SDK, the phone's GNSS or the simulator reports it. The
 * fields are public because the producers fill them one by one. L1 holds the signal strength
 * that the mock location passes on as SNR; satType is the place of the constellation in
 * data.SatelliteConstellation; locked is 1 when the satellite is used in the fix. Fields are
 * read in the order writeToParcel writes them.
 */
package com.cyroto.gnssserver.gnss.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SatelliteInfo implements Parcelable {

    /**
     * 发射角
     */
    public float emitAngle1;

    public float emitAngle2;

    public float emitAngle3;

    public float emitAngle4;

    /**
     * 信噪比
     */
    public float L1;

    public float L2;

    /**
     * 卫星号
     */
    public byte prn;

    /**
     * 高度角
     */
    public byte elevation;

    /**
     * 方位角
     */
    public int azimuth;

    /**
     * 是否参与解算
     */
    public int locked;

    /**
     * 卫星系统
     */
    public int satType;

    public SatelliteInfo() {
    }

    public SatelliteInfo(float emitAngle1, float emitAngle2, float emitAngle3, float emitAngle4, float L1, float L2,
                         byte prn, byte elevation, int azimuth, int locked, int satType) {
        this.emitAngle1 = emitAngle1;
        this.emitAngle2 = emitAngle2;
        this.emitAngle3 = emitAngle3;
        this.emitAngle4 = emitAngle4;
        this.L1 = L1;
        this.L2 = L2;
        this.prn = prn;
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.locked = locked;
        this.satType = satType;
    }

    protected SatelliteInfo(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        emitAngle1 = in.readFloat();
        emitAngle2 = in.readFloat();
        emitAngle3 = in.readFloat();
        emitAngle4 = in.readFloat();
        L1 = in.readFloat();
        L2 = in.readFloat();
        prn = in.readByte();
        elevation = in.readByte();
        azimuth = in.readInt();
        locked = in.readInt();
        satType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(emitAngle1);
        dest.writeFloat(emitAngle2);
        dest.writeFloat(emitAngle3);
        dest.writeFloat(emitAngle4);
        dest.writeFloat(L1);
        dest.writeFloat(L2);
        dest.writeByte(prn);
        dest.writeByte(elevation);
        dest.writeInt(azimuth);
        dest.writeInt(locked);
        dest.writeInt(satType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SatelliteInfo> CREATOR = new Creator<SatelliteInfo>() {
        @Override
        public SatelliteInfo createFromParcel(Parcel in) {
            return new SatelliteInfo(in);
        }

        @Override
        public SatelliteInfo[] newArray(int size) {
            return new SatelliteInfo[size];
        }
    };
}
