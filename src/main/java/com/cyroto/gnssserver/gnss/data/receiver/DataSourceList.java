/*
 * The source table (mount points) a CORS caster returned to the receiver.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps a string array so the whole list travels as one Parcelable; it is null until set.
 */
public class DataSourceList implements Parcelable {

    private String[] mDataSources;

    public DataSourceList() {
    }

    protected DataSourceList(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // createStringArray returns null where a null array was written, and keeps null elements
        // as null.
        mDataSources = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringArray writes the length followed by each string, the layout createStringArray
        // expects.
        dest.writeStringArray(mDataSources);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DataSourceList> CREATOR = new Creator<DataSourceList>() {
        @Override
        public DataSourceList createFromParcel(Parcel in) {
            return new DataSourceList(in);
        }

        @Override
        public DataSourceList[] newArray(int size) {
            return new DataSourceList[size];
        }
    };

    public String[] getDataSources() {
        return mDataSources;
    }

    public void setDataSources(String[] dataSources) {
        mDataSources = dataSources;
    }
}
