/*
 * What IReceiverConnectManager.connect needs: the product name, the ConnectionType, the Bluetooth
 * device's name and address, a starting position B/L/H and whether to reconnect after a loss.
 * The connection type is parcelled as its ordinal, -1 for null; fields are read in the order
 * writeToParcel writes them.
 */
package com.cyroto.gnssserver.gnss.data.receiver.connection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields default to null, 0.0 and false until set.
 */
public class ReceiverConnectionOption implements Parcelable {

    private String mProductName;

    /**
     * May be null; writeToParcel encodes null as -1.
     */
    private ConnectionType mConnectionType;

    private String mBluetoothName;

    private String mBluetoothAddress;

    private double mB;

    private double mL;

    private double mH;

    /**
     * Only stored and parcelled here.
     */
    private boolean mReConnect;

    public ReceiverConnectionOption() {
    }

    protected ReceiverConnectionOption(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads product name, connection type, Bluetooth name, Bluetooth address, mB, mL, mH and
     * reconnect flag, the exact order of writeToParcel; one field out of step shifts every later
     * read.
     */
    public void readFromParcel(Parcel in) {
        mProductName = in.readString();
        int connectionType = in.readInt();
        // The int is an index into ConnectionType.values(), not the code that getValue returns.
        // CONNECTION_UNKNOWN has value -1 but ordinal 4, so it is parcelled as 4 and is never
        // mistaken for null.
        mConnectionType = connectionType == -1 ? null : ConnectionType.values()[connectionType];
        mBluetoothName = in.readString();
        mBluetoothAddress = in.readString();
        mB = in.readDouble();
        mL = in.readDouble();
        mH = in.readDouble();
        // The flag travels as one byte, and any nonzero byte reads back as true.
        mReConnect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProductName);
        // Writes the ordinal rather than getValue, so reordering the ConnectionType constants
        // changes what a parcel decodes to.
        dest.writeInt(mConnectionType == null ? -1 : mConnectionType.ordinal());
        dest.writeString(mBluetoothName);
        dest.writeString(mBluetoothAddress);
        dest.writeDouble(mB);
        dest.writeDouble(mL);
        dest.writeDouble(mH);
        // True is written as 1 and false as 0.
        dest.writeByte((byte) (mReConnect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReceiverConnectionOption> CREATOR = new Creator<ReceiverConnectionOption>() {
        @Override
        public ReceiverConnectionOption createFromParcel(Parcel in) {
            return new ReceiverConnectionOption(in);
        }

        @Override
        public ReceiverConnectionOption[] newArray(int size) {
            return new ReceiverConnectionOption[size];
        }
    };

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public ConnectionType getConnectionType() {
        return mConnectionType;
    }

    public void setConnectionType(ConnectionType connectionType) {
        mConnectionType = connectionType;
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

    public boolean isReConnect() {
        return mReConnect;
    }

    public void setReConnect(boolean reConnect) {
        mReConnect = reConnect;
    }

    @Override
    public String toString() {
        // Enum fields print as their constant names, and null fields print as "null".
        return "ReceiverConnectionOption{productName=" + mProductName + ", connectionType=" + mConnectionType
                + ", bluetoothName=" + mBluetoothName + ", bluetoothAddress=" + mBluetoothAddress
                + ", b=" + mB + ", l=" + mL + ", h=" + mH + ", reConnect=" + mReConnect + "}";
    }
}
