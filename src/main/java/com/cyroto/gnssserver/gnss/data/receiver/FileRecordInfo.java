/*
 * Holds the options for one recording job on a receiver and carries them across an Android Parcel.
 * The no-argument constructor fills in default enum values and empty nested objects. Parcel is
 * positional, so writeToParcel and readFromParcel must list the fields in exactly the same order.
 * Enums travel as their ordinal, with -1 standing for null. Agency and StaticObserver travel as
 * nested parcelables. CREATOR rebuilds an instance through the Parcel constructor, which only
 * calls readFromParcel.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class FileRecordInfo implements Parcelable {
    public String name;/*文件名*/
    public String anteType;
    public double antHeight;
    public String pointName;
    public boolean cycleStorage;
    public boolean startTimeEnable;
    public int startHour;
    public int startMinute;
    public int duration;
    public boolean hcnFmt;
    public int rinexFmt;
    public boolean internalMemory;
    public StaticObserver observer;
    public boolean hrcFmt;
    public boolean hcmFmt;
    public Agency agency;
    public boolean binexFmt;
    public EnumFileRecordMethod method;
    public EnumFtpServer ftpPushChannel;
    public EnumDataFrequency sampleFreq;
    public EnumRecordTimeLenght timePeriod;
    public EnumFileRecordTotalMemory totalMemory;
    public int elevMask;
    public int pointNameLength;
    public EnumFileRecordSurveyMethod surveyMethod;
    public boolean clockSharp;
    public boolean rinexdFmt;
    public boolean singleSampling;
    public int recordId;
    public boolean startDateEnable;
    public long memeryStorage;
    public int startYear, startMonth, startDay;


    /**
     * Gives every enum field a non-null default and creates an empty Agency and StaticObserver, so
     * a fresh object writes no -1 enum markers. Fields not set here keep Java defaults: null
     * strings, 0 numbers and false flags.
     */
    public FileRecordInfo() {
        ftpPushChannel = EnumFtpServer.FTP_SERVER_NONE;
        sampleFreq = EnumDataFrequency.DATA_FREQUENCY_1HZ;
        timePeriod = EnumRecordTimeLenght.TIME_12H;
        totalMemory = EnumFileRecordTotalMemory.FILE_RECORD_TOTAL_MEMORY_16G;
        surveyMethod = EnumFileRecordSurveyMethod.FILE_RECORD_SURVEY_METHOD_BOTTOM;
        method = EnumFileRecordMethod.FILE_RECORD_METHOD_AUTO;
        cycleStorage = false;
        startTimeEnable = false;
        hcnFmt = false;
        rinexFmt = 0;
        internalMemory = false;
        agency = new Agency();
        observer = new StaticObserver();
    }

    /**
     * Used by CREATOR, so the read order in readFromParcel defines the layout this class expects.
     */
    protected FileRecordInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Must read in the same order writeToParcel writes. Adding, dropping or reordering a field on
     * only one side shifts every later value and misreads the rest of the parcel. Booleans come
     * back from a single byte, and any non-zero byte means true.
     */
    public void readFromParcel(Parcel in) {
        name = in.readString();
        anteType = in.readString();
        antHeight = in.readDouble();
        pointName = in.readString();
        cycleStorage = in.readByte() != 0;
        startTimeEnable = in.readByte() != 0;
        startHour = in.readInt();
        startMinute = in.readInt();
        duration = in.readInt();
        hcnFmt = in.readByte() != 0;
        rinexFmt = in.readInt();
        internalMemory = in.readByte() != 0;
        // Each enum is sent as an int: -1 restores null, and any other value indexes values(). For
        // example, 2 gives values()[2]. Reordering enum constants changes what already-written
        // parcels decode to, and a value outside 0..length-1 throws
        // ArrayIndexOutOfBoundsException.
        int ftp = in.readInt();
        if (ftp == -1)
            ftpPushChannel = null;
        else
            ftpPushChannel = EnumFtpServer.values()[ftp];
        int fre = in.readInt();
        if (fre == -1)
            sampleFreq = null;
        else
            sampleFreq = EnumDataFrequency.values()[fre];
        int time = in.readInt();
        if (time == -1)
            timePeriod = null;
        else
            timePeriod = EnumRecordTimeLenght.values()[time];
        int memory = in.readInt();
        if (memory == -1)
            totalMemory = null;
        else
            totalMemory = EnumFileRecordTotalMemory.values()[memory];
        elevMask = in.readInt();
        pointNameLength = in.readInt();
        int sumethod = in.readInt();
        if (sumethod == -1)
            surveyMethod = null;
        else
            surveyMethod = EnumFileRecordSurveyMethod.values()[sumethod];
        int meth = in.readInt();
        if (meth == -1)
            method = null;
        else
            method = EnumFileRecordMethod.values()[meth];
        // Nested parcelables are read with their own class loader. If null was written in that
        // slot, this returns null, so agency and observer can end up null even though the default
        // constructor never leaves them null.
        agency = in.readParcelable(Agency.class.getClassLoader());
        binexFmt = in.readByte() != 0;
        clockSharp = in.readByte() != 0;
        hcmFmt = in.readByte() != 0;
        hrcFmt = in.readByte() != 0;
        // Read as a long to match writeLong. Reading an int here would leave four bytes unread and
        // shift everything after it.
        memeryStorage = in.readLong();
        observer = in.readParcelable(StaticObserver.class.getClassLoader());
        recordId = in.readInt();
        rinexdFmt = in.readByte() != 0;
        singleSampling = in.readByte() != 0;
        startDateEnable = in.readByte() != 0;
        // The start date is read whatever startDateEnable holds, because it is always written.
        startYear = in.readInt();
        startMonth = in.readInt();
        startDay = in.readInt();
    }

    /**
     * Android calls this to rebuild objects from a parcel. newArray only allocates an array whose
     * slots are all null.
     */
    public static final Parcelable.Creator<FileRecordInfo> CREATOR = new Parcelable.Creator<FileRecordInfo>() {
        @Override
        public FileRecordInfo createFromParcel(Parcel in) {
            return new FileRecordInfo(in);
        }

        @Override
        public FileRecordInfo[] newArray(int size) {
            return new FileRecordInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(anteType);
        dest.writeDouble(antHeight);
        dest.writeString(pointName);
        dest.writeByte((byte) (cycleStorage ? 1 : 0));
        dest.writeByte((byte) (startTimeEnable ? 1 : 0));
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeInt(duration);
        dest.writeByte((byte) (hcnFmt ? 1 : 0));
        dest.writeInt(rinexFmt);
        dest.writeByte((byte) (internalMemory ? 1 : 0));
        // Null is written as -1, so it stays distinct from ordinal 0, which is a real constant.
        if (ftpPushChannel == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(ftpPushChannel.ordinal());
        }
        if (sampleFreq == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(sampleFreq.ordinal());
        }
        if (timePeriod == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(timePeriod.ordinal());
        }
        if (totalMemory == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(totalMemory.ordinal());
        }
        dest.writeInt(elevMask);
        dest.writeInt(pointNameLength);
        if (surveyMethod == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(surveyMethod.ordinal());
        }
        if (method == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(method.ordinal());
        }
        // The caller's flags are passed on so the nested objects are written under the same write
        // flags.
        dest.writeParcelable(agency, flags);
        dest.writeByte((byte) (binexFmt ? 1 : 0));
        dest.writeByte((byte) (clockSharp ? 1 : 0));
        dest.writeByte((byte) (hcmFmt ? 1 : 0));
        dest.writeByte((byte) (hrcFmt ? 1 : 0));
        dest.writeLong(memeryStorage);
        dest.writeParcelable(observer, flags);
        dest.writeInt(recordId);
        dest.writeByte((byte) (rinexdFmt ? 1 : 0));
        dest.writeByte((byte) (singleSampling ? 1 : 0));
        dest.writeByte((byte) (startDateEnable ? 1 : 0));
        dest.writeInt(startYear);
        dest.writeInt(startMonth);
        dest.writeInt(startDay);
    }

}
