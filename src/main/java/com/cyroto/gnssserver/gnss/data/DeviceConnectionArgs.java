/*
 * Payload of the CONNECT broadcast command: action 0 disconnects, 2 cancels a connection not yet
 * made, any other value connects to the product named here over the ConnectionType code given,
 * with B/L/H as the starting position and the Bluetooth device's name. Fields are read in the
 * order writeToParcel writes them.
 */
package com.cyroto.gnssserver.gnss.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain holder with no checks: the action, the connection type code and the names are parcelled
 * exactly as they were set.
 */
public class DeviceConnectionArgs implements Parcelable {

    /**
     * Starts at 0 on a new instance, which is the disconnect action. A sender must set it before
     * asking for a connection.
     */
    private int mAction;

    /**
     * ConnectionType 的值
     */
    private int mConnectionType;

    /**
     * B, L and H are parcelled as doubles, so the starting position crosses processes at full
     * precision.
     */
    private double mB;

    private double mL;

    private double mH;

    private String mProductName;

    /**
     * Stays null until it is set. A null is written and read back as null.
     */
    private String mBluetoothName;

    public DeviceConnectionArgs() {
    }

    protected DeviceConnectionArgs(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Public so that an existing instance can be refilled in place. All seven fields are
     * overwritten.
     */
    public void readFromParcel(Parcel in) {
        mAction = in.readInt();
        mConnectionType = in.readInt();
        mB = in.readDouble();
        mL = in.readDouble();
        mH = in.readDouble();
        mProductName = in.readString();
        mBluetoothName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the two ints, then the three doubles, then the two strings, in the same order
        // that readFromParcel reads them. A field added to only one of the two methods shifts
        // every later read.
        dest.writeInt(mAction);
        dest.writeInt(mConnectionType);
        dest.writeDouble(mB);
        dest.writeDouble(mL);
        dest.writeDouble(mH);
        dest.writeString(mProductName);
        dest.writeString(mBluetoothName);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<DeviceConnectionArgs> CREATOR = new Creator<DeviceConnectionArgs>() {
        @Override
        public DeviceConnectionArgs createFromParcel(Parcel in) {
            return new DeviceConnectionArgs(in);
        }

        @Override
        public DeviceConnectionArgs[] newArray(int size) {
            return new DeviceConnectionArgs[size];
        }
    };

    public int getAction() {
        return mAction;
    }

    public void setAction(int action) {
        mAction = action;
    }

    public int getConnectionType() {
        return mConnectionType;
    }

    public void setConnectionType(int connectionType) {
        mConnectionType = connectionType;
    }

    public double getB() {
        return mB;
    }

    public void setB(double b) {
        mB = b;
    }

    public double getL() {
        return mL;
    }

    public void setL(double l) {
        mL = l;
    }

    public double getH() {
        return mH;
    }

    public void setH(double h) {
        mH = h;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public String getBluetoothName() {
        return mBluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        mBluetoothName = bluetoothName;
    }
}
