/*
 * Settings of the receiver's radio: baud rate, frequency (MHz), power, protocol, channel stepper
 * and the advanced properties. Callers use the public fields. Written and read in declaration order;
 * the protocol goes as its ordinal, -1 standing for null.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class RadioInfo implements Parcelable {

    public int baudrate;
    public double frequency;
    public int power;
    public EnumRadioProtocol protocol;
    public double stepper;
    public RadioAdvanceProperty satelProperty;

    public RadioInfo() {
    }

    protected RadioInfo(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        baudrate = in.readInt();
        frequency = in.readDouble();
        power = in.readInt();
        int ordinal = in.readInt();
        protocol = ordinal == -1 ? null : EnumRadioProtocol.values()[ordinal];
        stepper = in.readDouble();
        satelProperty = in.readParcelable(RadioAdvanceProperty.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(baudrate);
        dest.writeDouble(frequency);
        dest.writeInt(power);
        dest.writeInt(protocol == null ? -1 : protocol.ordinal());
        dest.writeDouble(stepper);
        dest.writeParcelable(satelProperty, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RadioInfo> CREATOR = new Creator<RadioInfo>() {
        @Override
        public RadioInfo createFromParcel(Parcel in) {
            return new RadioInfo(in);
        }

        @Override
        public RadioInfo[] newArray(int size) {
            return new RadioInfo[size];
        }
    };
}
