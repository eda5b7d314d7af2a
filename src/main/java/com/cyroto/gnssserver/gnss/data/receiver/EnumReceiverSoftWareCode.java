/*
 * Identifies the software type a receiver reports, using power-of-two codes so that each type
 * occupies a distinct bit, with 0 for unknown. valueOf matches only a single exact code, so a
 * combined value such as 3 returns SOFTWARE_TYPE_UNKNOWN. Parceling uses ordinals, not codes.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumReceiverSoftWareCode implements Parcelable{
    SOFTWARE_TYPE_UNKNOWN(0),

    SOFTWARE_TYPE_CYROTO(1),
    SOFTWARE_TYPE_ZHEYUAN(2),
    SOFTWARE_TYPE_GEOMATE(4),
    SOFTWARE_TYPE_HUAYI_JINGLING(8),
    SOFTWARE_TYPE_GEOTRONICS(16),
    SOFTWARE_TYPE_ZHEYUAN_V2(32);

    private int mValue;

    EnumReceiverSoftWareCode(int value){
        this.mValue = value;
    }

    public int getValue(){
        return  this.mValue;
    }

    public static EnumReceiverSoftWareCode valueOf(int value){
        EnumReceiverSoftWareCode[] status = EnumReceiverSoftWareCode
                .values();
        for (EnumReceiverSoftWareCode s : status) {
            if (s.getValue() == value) {
                return s;
            }
        }
        return SOFTWARE_TYPE_UNKNOWN;
    }

    public void readFromParcel(Parcel in) {
        this.mValue = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, so SOFTWARE_TYPE_GEOMATE goes out as 3 rather than its code 4, and
        // CREATOR indexes values() with that ordinal to recover it.
        dest.writeInt(ordinal());
    }

    /**
     * Creator for implementing Parcelable
     */
    public static final Creator<EnumReceiverSoftWareCode> CREATOR = new Creator<EnumReceiverSoftWareCode>() {
        public EnumReceiverSoftWareCode createFromParcel(Parcel in) {
            // Only 0 to 6 are valid here; passing a code such as 32 throws
            // ArrayIndexOutOfBoundsException.
            return EnumReceiverSoftWareCode.values()[in.readInt()];
        }

        @Override
        public EnumReceiverSoftWareCode[] newArray(int size) {
            return new EnumReceiverSoftWareCode[size];
        }
    };
}
