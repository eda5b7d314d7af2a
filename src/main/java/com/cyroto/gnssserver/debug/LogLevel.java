/*
 * The level below which ReceiverLogger drops info and debug messages; values follow
 * android.util.Log's priorities, so DEBUG lets both through and INFO only info. Crosses IDebugger
 * as its value.
 */
package com.cyroto.gnssserver.debug;

import android.os.Parcel;
import android.os.Parcelable;

public enum LogLevel implements Parcelable {
    DEBUG(3),

    INFO(4);

    private final int mValue;

    LogLevel(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Falls back to INFO for a value not listed.
     */
    public static LogLevel valueOf(int value) {
        for (LogLevel level : LogLevel.values()) {
            if (level.mValue == value) {
                return level;
            }
        }
        return INFO;
    }

    public static final Parcelable.Creator<LogLevel> CREATOR = new Parcelable.Creator<LogLevel>() {
        @Override
        public LogLevel createFromParcel(Parcel in) {
            return LogLevel.valueOf(in.readInt());
        }

        @Override
        public LogLevel[] newArray(int size) {
            return new LogLevel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mValue);
    }
}
