/*
 * Reports the charge of two batteries, A and B, and moves both ints through an Android Parcel in
 * A-then-B order. A value of -1 means the device did not report that battery. getBatteryLevelAb
 * derives one combined level from whichever batteries were reported.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电池信息
 */
public class BatteryLevelDetail implements Parcelable {

    /**
     * A电池电量
     * -1 : 设备端未上报此字段
     * 0~100
     */
    private int mBatteryLevelA;

    /**
     * B电池电量
     * -1 : 设备端未上报此字段
     * 0~100
     */
    private int mBatteryLevelB;


    /**
     * Both start at -1, so an empty instance counts as not reported and getBatteryLevelAb returns
     * -1.
     */
    public BatteryLevelDetail() {
        mBatteryLevelA = -1;
        mBatteryLevelB = -1;
    }

    public BatteryLevelDetail(int batteryLevelA, int batteryLevelB) {
        mBatteryLevelA = batteryLevelA;
        mBatteryLevelB = batteryLevelB;
    }

    protected BatteryLevelDetail(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        mBatteryLevelA = in.readInt();
        mBatteryLevelB = in.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mBatteryLevelA);
        dest.writeInt(mBatteryLevelB);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<BatteryLevelDetail> CREATOR = new Creator<BatteryLevelDetail>() {
        @Override
        public BatteryLevelDetail createFromParcel(Parcel in) {
            return new BatteryLevelDetail(in);
        }

        @Override
        public BatteryLevelDetail[] newArray(int size) {
            return new BatteryLevelDetail[size];
        }
    };

    public int getBatteryLevelA() {
        return mBatteryLevelA;
    }

    public void setBatteryLevelA(int batteryLevelA) {
        mBatteryLevelA = batteryLevelA;
    }

    public int getBatteryLevelB() {
        return mBatteryLevelB;
    }

    public void setBatteryLevelB(int batteryLevelB) {
        mBatteryLevelB = batteryLevelB;
    }


    /**
     * 平均电量 Average battery level
     */
    public int getBatteryLevelAb() {
        // Any negative value counts as not reported, not just -1; with both missing the result is
        // -1.
        if (mBatteryLevelA < 0 && mBatteryLevelB < 0) {
            return -1;
        }
        int level = 0;
        int number = 0;
        // Only reported levels are summed and counted, so one missing battery does not pull the
        // average down: A=80, B=-1 gives 80/1 = 80.
        if (mBatteryLevelA >= 0) {
            level += mBatteryLevelA;
            number ++;
        }
        if (mBatteryLevelB >= 0) {
            level += mBatteryLevelB;
            number ++;
        }

        if (number == 0) {
            return 0;
        }

        // Integer division truncates: A=81, B=80 gives 161/2 = 80.
        return level / number;
    }
}
