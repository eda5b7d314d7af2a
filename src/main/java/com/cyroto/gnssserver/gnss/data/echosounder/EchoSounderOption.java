/*
 * How to reach an echo sounder: connection mode, protocol, and the Bluetooth device's name
 * and address. Enums are parcelled as ordinals, -1 for null, in the order writeToParcel writes them.
 */
package com.cyroto.gnssserver.gnss.data.echosounder;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.ConnectionMode;

public class EchoSounderOption implements Parcelable {

    /**
     * Has no default, so an option whose mode was never set parcels as -1 and reads back as null.
     */
    private ConnectionMode mConnectionMode;

    /**
     * Defaults to CUSTOM, ordinal 0, so the maker's own protocol is used unless the caller picks
     * another.
     */
    private EchoSounderType mDeviceType = EchoSounderType.CUSTOM;

    private String mBluetoothName;

    private String mBluetoothAddress;

    public EchoSounderOption() {
    }

    protected EchoSounderOption(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads two ints and then two strings, in the order writeToParcel writes them. Each int other
     * than -1 indexes its enum's values(), so both ends need the same constant order, and a number
     * past the last constant throws ArrayIndexOutOfBoundsException.
     */
    public void readFromParcel(Parcel in) {
        int connectionMode = in.readInt();
        mConnectionMode = connectionMode == -1 ? null : ConnectionMode.values()[connectionMode];
        int deviceType = in.readInt();
        mDeviceType = deviceType == -1 ? null : EchoSounderType.values()[deviceType];
        mBluetoothName = in.readString();
        mBluetoothAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a DPT sounder writes its type as 2, since NMEA_DPT is the third constant.
        // Inserting a constant before it would change that number for every reader.
        dest.writeInt(mConnectionMode == null ? -1 : mConnectionMode.ordinal());
        dest.writeInt(mDeviceType == null ? -1 : mDeviceType.ordinal());
        dest.writeString(mBluetoothName);
        dest.writeString(mBluetoothAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's unparcelling looks this creator up by name. newArray returns an array of nulls for
     * the framework to fill.
     */
    public static final Creator<EchoSounderOption> CREATOR = new Creator<EchoSounderOption>() {
        @Override
        public EchoSounderOption createFromParcel(Parcel in) {
            return new EchoSounderOption(in);
        }

        @Override
        public EchoSounderOption[] newArray(int size) {
            return new EchoSounderOption[size];
        }
    };

    public ConnectionMode getConnectionMode() {
        return mConnectionMode;
    }

    public void setConnectionMode(ConnectionMode connectionMode) {
        mConnectionMode = connectionMode;
    }

    public EchoSounderType getDeviceType() {
        return mDeviceType;
    }

    /**
     * Null is accepted here and travels as -1.
     */
    public void setDeviceType(EchoSounderType deviceType) {
        mDeviceType = deviceType;
    }

    public String getBluetoothName() {
        return mBluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        mBluetoothName = bluetoothName;
    }

    public String getBluetoothAddress() {
        return mBluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        mBluetoothAddress = bluetoothAddress;
    }
}
