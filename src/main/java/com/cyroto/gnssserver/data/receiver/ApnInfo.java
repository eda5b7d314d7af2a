/*
 * Holds one APN, its username, password and authentication type, and carries them across Binder
 * as a Parcelable. The strings start empty and the type starts as IDDENTIFY_PAP, so a fresh instance
 * never holds null. The Parcel constructor and writeToParcel must use the same order: three
 * strings, then the type as an int through getCode and fromCode.
 */
package com.cyroto.gnssserver.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class ApnInfo implements Parcelable {
    private String apn = "";
    private String username = "";
    private String password = "";
    private ApnAuthType authType = ApnAuthType.IDDENTIFY_PAP;

    public ApnInfo() {

    }

    /**
     * Fields must be read in exactly the order writeToParcel wrote them; reordering either side
     * alone shifts every later field.
     */
    protected ApnInfo(Parcel in) {
        apn = in.readString();
        username = in.readString();
        password = in.readString();
        // Unknown codes fall back to PAP through fromCode rather than failing.
        authType = ApnAuthType.fromCode(in.readInt());
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAuthType(ApnAuthType authType) {
        this.authType = authType;
    }

    public String getApn() {
        return apn;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public ApnAuthType getAuthType() {
        return authType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apn);
        dest.writeString(username);
        dest.writeString(password);
        // authType must be non-null when parcelling, because getCode is called on it directly;
        // setAuthType does not check for null. The enum travels as its numeric code, so codes must
        // stay stable across both sides of the parcel.
        dest.writeInt(authType.getCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel and to allocate typed
     * arrays.
     */
    public static final Creator<ApnInfo> CREATOR = new Creator<ApnInfo>() {
        @Override
        public ApnInfo createFromParcel(Parcel in) {
            return new ApnInfo(in);
        }

        @Override
        public ApnInfo[] newArray(int size) {
            return new ApnInfo[size];
        }
    };
}
