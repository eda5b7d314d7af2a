/*
 * How to reach a range finder: connection mode, model and the Bluetooth device's name and
 * address. Enums are parcelled as ordinals, -1 for null, in the order writeToParcel writes them.
 */
package com.cyroto.gnssserver.gnss.data.rangefinder;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.ConnectionMode;

/**
 * Carries the settings for reaching a range finder across process boundaries; the no-argument
 * constructor leaves every field null.
 */
public class RangerFinderOption implements Parcelable {

    private ConnectionMode mConnectionMode;

    private RangerFinderType mDeviceType;

    private String mBluetoothName;

    private String mBluetoothAddress;

    public RangerFinderOption() {
    }

    protected RangerFinderOption(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads two ints and then two strings, in the same order writeToParcel writes them. Each int
     * is an ordinal or -1 for null: a device type of 3 gives BOSCH_GLM_50C. A number past the end
     * of either enum throws ArrayIndexOutOfBoundsException.
     */
    public void readFromParcel(Parcel in) {
        int connectionMode = in.readInt();
        mConnectionMode = connectionMode == -1 ? null : ConnectionMode.values()[connectionMode];
        int deviceType = in.readInt();
        mDeviceType = deviceType == -1 ? null : RangerFinderType.values()[deviceType];
        // Parcel.readString returns null where writeString was given null, so an unset Bluetooth
        // name or address comes back as null rather than as an empty string.
        mBluetoothName = in.readString();
        mBluetoothAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both enums are stored by ordinal, so adding constants to ConnectionMode or
        // RangerFinderType anywhere but the end changes how values that are already parcelled are
        // read. The two strings follow as a pair; swapping their order on only one side would swap
        // name and address without an error.
        dest.writeInt(mConnectionMode == null ? -1 : mConnectionMode.ordinal());
        dest.writeInt(mDeviceType == null ? -1 : mDeviceType.ordinal());
        dest.writeString(mBluetoothName);
        dest.writeString(mBluetoothAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RangerFinderOption> CREATOR = new Creator<RangerFinderOption>() {
        @Override
        public RangerFinderOption createFromParcel(Parcel in) {
            return new RangerFinderOption(in);
        }

        @Override
        public RangerFinderOption[] newArray(int size) {
            return new RangerFinderOption[size];
        }
    };

    public ConnectionMode getConnectionMode() {
        return mConnectionMode;
    }

    public void setConnectionMode(ConnectionMode connectionMode) {
        mConnectionMode = connectionMode;
    }

    public RangerFinderType getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(RangerFinderType deviceType) {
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
