/*
 * What an external radio firmware update needs: connection mode, the radio's Bluetooth
 * address and the firmware file. Fields are read in the order writeToParcel writes them.
 */
package com.cyroto.gnssserver.gnss.data.radio;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.ConnectionMode;

public class RadioUpdateFirmwareOption implements Parcelable {

    /**
     * Has no default, so an unset mode parcels as -1 and reads back as null.
     */
    private ConnectionMode mConnectionMode;

    private String mBluetoothAddress;

    private String mFilePath;

    public RadioUpdateFirmwareOption() {
    }

    protected RadioUpdateFirmwareOption(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads one int and then two strings, in writeToParcel's order. An int of -1 gives null, and
     * any other number indexes ConnectionMode.values(), so both ends must declare that enum in the
     * same order.
     */
    public void readFromParcel(Parcel in) {
        int connectionMode = in.readInt();
        mConnectionMode = connectionMode == -1 ? null : ConnectionMode.values()[connectionMode];
        mBluetoothAddress = in.readString();
        mFilePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mConnectionMode == null ? -1 : mConnectionMode.ordinal());
        dest.writeString(mBluetoothAddress);
        // Only the path string is parcelled, not the file's contents, so the receiving side must
        // be able to open that path itself.
        dest.writeString(mFilePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this creator by name. newArray gives an array of nulls for the framework to
     * fill.
     */
    public static final Creator<RadioUpdateFirmwareOption> CREATOR = new Creator<RadioUpdateFirmwareOption>() {
        @Override
        public RadioUpdateFirmwareOption createFromParcel(Parcel in) {
            return new RadioUpdateFirmwareOption(in);
        }

        @Override
        public RadioUpdateFirmwareOption[] newArray(int size) {
            return new RadioUpdateFirmwareOption[size];
        }
    };

    public ConnectionMode getConnectionMode() {
        return mConnectionMode;
    }

    public void setConnectionMode(ConnectionMode connectionMode) {
        mConnectionMode = connectionMode;
    }

    public String getBluetoothAddress() {
        return mBluetoothAddress;
    }

    /**
     * The setters accept null. A null address or path travels as a null string, and a null mode
     * travels as -1.
     */
    public void setBluetoothAddress(String bluetoothAddress) {
        mBluetoothAddress = bluetoothAddress;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }
}
