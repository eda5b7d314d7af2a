/*
 * The handheld's correction login state together with the source it logs in to. Both enums are
 * parcelled as ordinals, -1 for null, in the order writeToParcel writes them.
 */
package com.cyroto.gnssserver.gnss.data.diff;

import android.os.Parcel;
import android.os.Parcelable;

public class PdaDiffStatus implements Parcelable {

    /**
     * Starts as UN_LOGIN, so a newly built status reads as not logged in until a setter or
     * readFromParcel replaces it, possibly with null.
     */
    private EnumPdaDiffStatus mEnumPdaDiffStatue = EnumPdaDiffStatus.UN_LOGIN;

    /**
     * Starts as the CORS source, the first constant and so ordinal 0.
     */
    private EnumDiffSourceType mEnumDiffSourceType = EnumDiffSourceType.DIFF_SOURCE_TYPE_CORS;

    public PdaDiffStatus() {
    }

    protected PdaDiffStatus(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the two ints in the order writeToParcel writes them: -1 gives null, and any other
     * number indexes values(). Sender and receiver must therefore declare the constants in the
     * same order, and a number past the last constant throws ArrayIndexOutOfBoundsException.
     */
    public void readFromParcel(Parcel in) {
        int status = in.readInt();
        mEnumPdaDiffStatue = status == -1 ? null : EnumPdaDiffStatus.values()[status];
        int sourceType = in.readInt();
        mEnumDiffSourceType = sourceType == -1 ? null : EnumDiffSourceType.values()[sourceType];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: LOGIN_SUCCESED with DIFF_SOURCE_TYPE_QX writes 2 and then 3, because those are
        // their places in the enums.
        dest.writeInt(mEnumPdaDiffStatue == null ? -1 : mEnumPdaDiffStatue.ordinal());
        dest.writeInt(mEnumDiffSourceType == null ? -1 : mEnumDiffSourceType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PdaDiffStatus> CREATOR = new Creator<PdaDiffStatus>() {
        @Override
        public PdaDiffStatus createFromParcel(Parcel in) {
            return new PdaDiffStatus(in);
        }

        @Override
        public PdaDiffStatus[] newArray(int size) {
            return new PdaDiffStatus[size];
        }
    };

    public EnumPdaDiffStatus getEnumPdaDiffStatue() {
        return mEnumPdaDiffStatue;
    }

    /**
     * Null is accepted and travels as -1.
     */
    public void setEnumPdaDiffStatue(EnumPdaDiffStatus enumPdaDiffStatue) {
        mEnumPdaDiffStatue = enumPdaDiffStatue;
    }

    public EnumDiffSourceType getEnumDiffSourceType() {
        return mEnumDiffSourceType;
    }

    public void setEnumDiffSourceType(EnumDiffSourceType enumDiffSourceType) {
        mEnumDiffSourceType = enumDiffSourceType;
    }
}
