/*
 * Describes a GNSS receiver mainboard and carries it through an Android Parcel: OEM type, an
 * integer board type, a version string and a differential format. writeToParcel sends each enum as
 * its getValue() number, or -1 when null, with the board type and version in between.
 * readFromParcel takes the same four values in that order. It turns each non-negative enum number
 * back into a constant by its getValue() number.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.device.EnumOemType;

/**
 * 主板信息
 */

public class BoardInfo implements Parcelable {

    // 设备商
    private EnumOemType mOemType;
    // 主板类型
    private int mBoardType;
    // 主板版本号
    private String mBoardVer;
    // 差分格式
    private EnumDiffFormat mDiffFormat;

    public BoardInfo() {
    }

    protected BoardInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<BoardInfo> CREATOR = new Creator<BoardInfo>() {
        @Override
        public BoardInfo createFromParcel(Parcel in) {
            return new BoardInfo(in);
        }

        @Override
        public BoardInfo[] newArray(int size) {
            return new BoardInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mOemType == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mOemType.getValue());
        }

        dest.writeInt(mBoardType);
        // The version may be null; Parcel writes a null string and restores it as null.
        dest.writeString(mBoardVer);
        if (mDiffFormat == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(mDiffFormat.getValue());
        }
    }

    public void readFromParcel(Parcel in) {
        int oemType = in.readInt();
        if (oemType == -1) {
            mOemType = null;
        } else {
            // -1 restores null; any other number is the constant's getValue() number.
            mOemType = EnumOemType.valueOf(oemType);
        }

        mBoardType = in.readInt();
        // Board type and version sit between the two enum numbers, so these reads must stay in
        // exactly the order writeToParcel uses.
        mBoardVer = in.readString();
        int diff = in.readInt();
        if (diff == -1) {
            mDiffFormat = null;
        } else {
            mDiffFormat = EnumDiffFormat.valueOf(diff);
        }
    }

    public EnumOemType getOemType() {
        return mOemType;
    }

    public void setOemType(EnumOemType oemType) {
        mOemType = oemType;
    }

    public int getBoardType() {
        return mBoardType;
    }

    public void setBoardType(int boardType) {
        mBoardType = boardType;
    }

    public String getBoardVer() {
        return mBoardVer;
    }

    public void setBoardVer(String boardVer) {
        mBoardVer = boardVer;
    }

    public EnumDiffFormat getDiffFormat() {
        return mDiffFormat;
    }

    public void setDiffFormat(EnumDiffFormat diffFormat) {
        mDiffFormat = diffFormat;
    }
}
