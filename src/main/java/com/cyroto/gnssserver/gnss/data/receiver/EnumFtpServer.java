/*
 * FTP push channel of static records.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * With FTP_SERVER_NONE at ordinal 0, each FTP_SERVER_n has ordinal n, and that ordinal is what
 * parcels carry.
 */
public enum EnumFtpServer implements Parcelable {
    FTP_SERVER_NONE,
    FTP_SERVER_1,
    FTP_SERVER_2,
    FTP_SERVER_3;

    public static final Creator<EnumFtpServer> CREATOR = new Creator<EnumFtpServer>() {
        @Override
        public EnumFtpServer createFromParcel(Parcel in) {
            // An int outside 0..3 throws ArrayIndexOutOfBoundsException.
            return EnumFtpServer.values()[in.readInt()];
        }

        @Override
        public EnumFtpServer[] newArray(int size) {
            return new EnumFtpServer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal only.
        dest.writeInt(ordinal());
    }
}
