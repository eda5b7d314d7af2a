package com.cyroto.gnssserver.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrier for APN settings; fields default to empty strings and PAP so a fresh instance
 * never holds null.
 */
public class ApnInfo implements Parcelable {
    private String apn = "";
    private String username = "";
    private String password = "";
    private ApnAuthType authType = ApnAuthType.IDDENTIFY_PAP;

    public ApnInfo() {
    }

    /**
     * Read order must match writeToParcel exactly: apn, username, password, then the auth code as
     * an int.
     */
    protected ApnInfo(Parcel in) {
        apn = in.readString();
        username = in.readString();
        password = in.readString();
        // Unknown codes fall back to PAP through fromCode rather than failing.
        authType = ApnAuthType.fromCode(in.readInt());
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apn);
        dest.writeString(username);
        dest.writeString(password);
        // The enum travels as its numeric code, so codes must stay stable across both sides of the
        // parcel.
        dest.writeInt(authType.getCode());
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
}
