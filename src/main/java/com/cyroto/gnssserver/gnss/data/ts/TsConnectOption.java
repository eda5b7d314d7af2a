/*
 * How to reach a total station: connection mode, model and the Bluetooth device's name. Enums are
 * parcelled as ordinals, -1 for null, in the order writeToParcel writes them.
 */
package com.cyroto.gnssserver.gnss.data.ts;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.ConnectionMode;

/**
 * All three fields start as null until set.
 */
public class TsConnectOption implements Parcelable {

    private ConnectionMode mConnectionMode;

    private TsDeviceType mDeviceType;

    private String mBluetoothName;

    public TsConnectOption() {
    }

    protected TsConnectOption(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads mode, device type and Bluetooth name in the order writeToParcel writes them.
     */
    public void readFromParcel(Parcel in) {
        int connectionMode = in.readInt();
        // -1 restores null; any other value indexes ConnectionMode.values(), so both sides must
        // share the same constant order.
        mConnectionMode = connectionMode == -1 ? null : ConnectionMode.values()[connectionMode];
        int deviceType = in.readInt();
        // TsDeviceType has only COMMON, so a set device type is always parcelled as 0 and read
        // back through values()[0].
        mDeviceType = deviceType == -1 ? null : TsDeviceType.values()[deviceType];
        mBluetoothName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both enums are written as ordinals and not as names, so renaming a constant does not
        // change the parcel.
        dest.writeInt(mConnectionMode == null ? -1 : mConnectionMode.ordinal());
        dest.writeInt(mDeviceType == null ? -1 : mDeviceType.ordinal());
        dest.writeString(mBluetoothName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TsConnectOption> CREATOR = new Creator<TsConnectOption>() {
        @Override
        public TsConnectOption createFromParcel(Parcel in) {
            return new TsConnectOption(in);
        }

        @Override
        public TsConnectOption[] newArray(int size) {
            return new TsConnectOption[size];
        }
    };

    public ConnectionMode getConnectionMode() {
        return mConnectionMode;
    }

    public void setConnectionMode(ConnectionMode connectionMode) {
        mConnectionMode = connectionMode;
    }

    public TsDeviceType getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(TsDeviceType deviceType) {
        mDeviceType = deviceType;
    }

    public String getBluetoothName() {
        return mBluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        mBluetoothName = bluetoothName;
    }
}
