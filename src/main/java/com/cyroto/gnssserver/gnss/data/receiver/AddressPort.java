/*
 * A network address of the receiver (host name or IP, and port), as sent with the adaptive rover
 * parameters and HTTP requests.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pairs a host string with a port number; the no-argument constructor leaves the address null and
 * the port 0.
 */
public class AddressPort implements Parcelable {

    private String mAddress;

    /**
     * Any int is stored and parcelled as given, so this class does no range check on the port
     * value.
     */
    private int mPort;

    public AddressPort() {
    }

    protected AddressPort(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the string before the int, matching writeToParcel; the two sides must change together
     * or the port would be read from the wrong bytes.
     */
    public void readFromParcel(Parcel in) {
        mAddress = in.readString();
        mPort = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAddress);
        dest.writeInt(mPort);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressPort> CREATOR = new Creator<AddressPort>() {
        @Override
        public AddressPort createFromParcel(Parcel in) {
            return new AddressPort(in);
        }

        @Override
        public AddressPort[] newArray(int size) {
            return new AddressPort[size];
        }
    };

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int port) {
        mPort = port;
    }
}
