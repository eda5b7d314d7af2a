/*
 * Bundles a receiver's configuration snapshot into one Parcelable: receiver info, work mode,
 * radio, GPRS, CORS, dial, CSD, expiry and file-recording settings, three differential formats and
 * the receiver mode. writeToParcel and readFromParcel share a fixed sequence that differs from the
 * field declaration order. It runs the support long, nine nested parcelables, the three enums as
 * ordinals, the auto-start flag, the receiver mode, then the modem band mode. A field that is added
 * or moved must change in both methods at the same position, or every later value is read from the
 * wrong offset.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class NewDeviceInfo implements Parcelable {
    /**
     * Read and written as a raw long; this class never interprets its bits.
     */
    private long mSupport;
    private ReceiverInfo mReceiverInfo;
    private WorkModeParams mWorkModeParams;
    private EnumDiffFormat mInRadioEnumDiffFormat;
    private EnumDiffFormat mOutRaioEnumDiffFormat;
    private EnumDiffFormat mNetEnumDiffFormat;
    private RadioInfo mRadioInfo;
    private GprsInfo mGprsInfo;
    private CorsInfo mCorsInfo;
    /**
     * Exposed through getModemDialParams and setModemDialParams rather than through accessors
     * named after the field.
     */
    private ModemDialParams mApnInfo;
    private CsdInfo mCsdInfo;
    /**
     * Parcelled last, after the receiver mode, as an ordinal like the differential formats.
     */
    private EnumModemBandMode mEnumModemBandMode;
    private ExpireDate mExpireDate;
    private FileRecordInfo mFileRecordInfo;
    private boolean mIsFileRecordAutoStart;
    private ReceiverMode mReceiverMode;

    public NewDeviceInfo() {

    }

    protected NewDeviceInfo(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested parcelables may be null: writeParcelable stores a null marker that readParcelable
        // returns as null.
        dest.writeLong(mSupport);
        dest.writeParcelable(mReceiverInfo, flags);
        dest.writeParcelable(mWorkModeParams, flags);
        dest.writeParcelable(mRadioInfo, flags);
        dest.writeParcelable(mGprsInfo, flags);
        dest.writeParcelable(mCorsInfo, flags);
        dest.writeParcelable(mApnInfo, flags);
        dest.writeParcelable(mCsdInfo, flags);
        dest.writeParcelable(mExpireDate, flags);
        dest.writeParcelable(mFileRecordInfo, flags);
        // Enum fields are encoded by hand, with -1 for null and the ordinal otherwise. For
        // example, a format at position 2 is written as 2 and read back as
        // EnumDiffFormat.values()[2], so both ends need the same constant order.
        if(mInRadioEnumDiffFormat == null){
            dest.writeInt(-1);
        }else {
            dest.writeInt(mInRadioEnumDiffFormat.ordinal());
        }
        if(mOutRaioEnumDiffFormat == null){
            dest.writeInt(-1);
        }else {
            dest.writeInt(mOutRaioEnumDiffFormat.ordinal());
        }
        if(mNetEnumDiffFormat == null){
            dest.writeInt(-1);
        }else {
            dest.writeInt(mNetEnumDiffFormat.ordinal());
        }
        // The flag goes out as 1 or 0. readFromParcel treats only 1 as true, so any other int
        // reads back as false.
        dest.writeInt(mIsFileRecordAutoStart?1:0);
        dest.writeParcelable(mReceiverMode, flags);
        if(mEnumModemBandMode == null){
            dest.writeInt(-1);
        }else {
            dest.writeInt(mEnumModemBandMode.ordinal());
        }
    }

    /**
     * Must consume values in exactly the order writeToParcel produced them; the Parcel keeps only
     * position, never field names.
     */
    public void readFromParcel(Parcel in) {
        mSupport = in.readLong();
        mReceiverInfo = in.readParcelable(ReceiverInfo.class.getClassLoader());
        mWorkModeParams = in.readParcelable(WorkModeParams.class.getClassLoader());
        mRadioInfo = in.readParcelable(RadioInfo.class.getClassLoader());
        mGprsInfo = in.readParcelable(GprsInfo.class.getClassLoader());
        mCorsInfo = in.readParcelable(CorsInfo.class.getClassLoader());
        mApnInfo =  in.readParcelable(ModemDialParams.class.getClassLoader());
        mCsdInfo = in.readParcelable(CsdInfo.class.getClassLoader());
        mExpireDate = in.readParcelable(ExpireDate.class.getClassLoader());
        mFileRecordInfo = in.readParcelable(FileRecordInfo.class.getClassLoader());
        // One ordinal variable is reused for the three formats, read as in-radio, out-radio, then
        // network to mirror the writes.
        int ordinal = in.readInt();
        if(ordinal == -1){
            mInRadioEnumDiffFormat = null;
        }else {
            // A value other than -1 that lies outside the valid ordinal range throws
            // ArrayIndexOutOfBoundsException here.
            mInRadioEnumDiffFormat = EnumDiffFormat.values()[ordinal];
        }
        ordinal = in.readInt();
        if(ordinal == -1){
            mOutRaioEnumDiffFormat = null;
        }else {
            mOutRaioEnumDiffFormat = EnumDiffFormat.values()[ordinal];
        }
        ordinal = in.readInt();
        if(ordinal == -1){
            mNetEnumDiffFormat = null;
        }else {
            mNetEnumDiffFormat = EnumDiffFormat.values()[ordinal];
        }
        mIsFileRecordAutoStart = in.readInt() == 1;
        mReceiverMode = in.readParcelable(ReceiverMode.class.getClassLoader());
        ordinal = in.readInt();
        if(ordinal == -1){
            mEnumModemBandMode = null;
        }else {
            mEnumModemBandMode = EnumModemBandMode.values()[ordinal];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewDeviceInfo> CREATOR = new Creator<NewDeviceInfo>() {
        @Override
        public NewDeviceInfo createFromParcel(Parcel in) {
            return new NewDeviceInfo(in);
        }

        @Override
        public NewDeviceInfo[] newArray(int size) {
            return new NewDeviceInfo[size];
        }
    };

    public long getSupport() {
        return mSupport;
    }

    public void setSupport(long support) {
        mSupport = support;
    }

    public ReceiverInfo getReceiverInfo() {
        return mReceiverInfo;
    }

    public void setReceiverInfo(ReceiverInfo receiverInfo) {
        mReceiverInfo = receiverInfo;
    }

    public WorkModeParams getWorkModeParams() {
        return mWorkModeParams;
    }

    public void setWorkModeParams(WorkModeParams workModeParams) {
        mWorkModeParams = workModeParams;
    }

    /**
     * Getters and setters store and return the references directly, so mutating a returned nested
     * object changes this instance.
     */
    public EnumDiffFormat getInRadioEnumDiffFormat() {
        return mInRadioEnumDiffFormat;
    }

    public void setInRadioEnumDiffFormat(EnumDiffFormat enumDiffFormat) {
        mInRadioEnumDiffFormat = enumDiffFormat;
    }

    public RadioInfo getRadioInfo() {
        return mRadioInfo;
    }

    public void setRadioInfo(RadioInfo radioInfo) {
        mRadioInfo = radioInfo;
    }

    public GprsInfo getGprsInfo() {
        return mGprsInfo;
    }

    public void setGprsInfo(GprsInfo gprsInfo) {
        mGprsInfo = gprsInfo;
    }

    public CorsInfo getCorsInfo() {
        return mCorsInfo;
    }

    public void setCorsInfo(CorsInfo corsInfo) {
        mCorsInfo = corsInfo;
    }

    public ModemDialParams getModemDialParams() {
        return mApnInfo;
    }

    public void setModemDialParams(ModemDialParams apnInfo) {
        mApnInfo = apnInfo;
    }

    public CsdInfo getCsdInfo() {
        return mCsdInfo;
    }

    public void setCsdInfo(CsdInfo csdInfo) {
        mCsdInfo = csdInfo;
    }

    public EnumModemBandMode getEnumModemBandMode() {
        return mEnumModemBandMode;
    }

    public void setEnumModemBandMode(EnumModemBandMode enumModemBandMode) {
        mEnumModemBandMode = enumModemBandMode;
    }

    public ExpireDate getExpireDate() {
        return mExpireDate;
    }

    public void setExpireDate(ExpireDate expireDate) {
        mExpireDate = expireDate;
    }

    public FileRecordInfo getFileRecordInfo() {
        return mFileRecordInfo;
    }

    public void setFileRecordInfo(FileRecordInfo fileRecordInfo) {
        mFileRecordInfo = fileRecordInfo;
    }

    public boolean getFilerecordAutoStart() {
        return mIsFileRecordAutoStart;
    }

    public void setFilerecordAutoStart(boolean filerecordAutoStart) {
        mIsFileRecordAutoStart = filerecordAutoStart;
    }

    public ReceiverMode getReceiverMode() {
        return mReceiverMode;
    }

    public void setReceiverMode(ReceiverMode receiverMode) {
        mReceiverMode = receiverMode;
    }

    public EnumDiffFormat getOutRaioEnumDiffFormat() {
        return mOutRaioEnumDiffFormat;
    }

    public void setOutRaioEnumDiffFormat(EnumDiffFormat outRaioEnumDiffFormat) {
        mOutRaioEnumDiffFormat = outRaioEnumDiffFormat;
    }

    public EnumDiffFormat getNetEnumDiffFormat() {
        return mNetEnumDiffFormat;
    }

    public void setNetEnumDiffFormat(EnumDiffFormat netEnumDiffFormat) {
        mNetEnumDiffFormat = netEnumDiffFormat;
    }
}
