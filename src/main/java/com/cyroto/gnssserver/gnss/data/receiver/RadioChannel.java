/*
 * One channel of the receiver's radio: its frequency (MHz) and what it is used for. The property
 * goes as its ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one channel across processes through Android's Parcel; writeToParcel and readFromParcel
 * must keep the same field order, double then int, or the following field is misread.
 */
public class RadioChannel implements Parcelable {

    /**
     * Frequency of the channel; a fresh instance holds 0.0 until setChannelFrq is called.
     */
    private double mChannelFrq;
    private EnumRadioChannelPropery mPropery;

    public RadioChannel() {
    }

    protected RadioChannel(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mChannelFrq = in.readDouble();
        int ordinal = in.readInt();
        // An int other than -1 indexes EnumRadioChannelPropery.values(), so a value past the last
        // constant throws ArrayIndexOutOfBoundsException, and reordering the enum's constants
        // changes which property an earlier parcel decodes to.
        mPropery = ordinal == -1 ? null : EnumRadioChannelPropery.values()[ordinal];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mChannelFrq);
        dest.writeInt(mPropery == null ? -1 : mPropery.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.createTypedArray in RadioChannelArray rebuilds each element through this, and
     * createFromParcel hands off to the protected constructor, which reads through readFromParcel.
     */
    public static final Creator<RadioChannel> CREATOR = new Creator<RadioChannel>() {
        @Override
        public RadioChannel createFromParcel(Parcel in) {
            return new RadioChannel(in);
        }

        @Override
        public RadioChannel[] newArray(int size) {
            return new RadioChannel[size];
        }
    };

    public double getChannelFrq() {
        return mChannelFrq;
    }

    public void setChannelFrq(double channelFrq) {
        mChannelFrq = channelFrq;
    }

    public EnumRadioChannelPropery getPropery() {
        return mPropery;
    }

    public void setPropery(EnumRadioChannelPropery propery) {
        mPropery = propery;
    }
}
