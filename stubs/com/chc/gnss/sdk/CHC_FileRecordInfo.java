/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_FileRecordInfo holds the
 * values that a command carries to the receiver and that CHC_Receiver reads back from its reply.
 */
package com.chc.gnss.sdk;

/**
 * Plain holder of recording settings in which each setter stores its argument without any check,
 * so the point name length is not kept in step with the point name; strings start empty, enum
 * fields start null, and delete does nothing here.
 */
public class CHC_FileRecordInfo {

    private String mName = "";
    private String mAnteType = "";
    private double mAntHeight;
    private String mPointName = "";
    private int mPointNameLength;
    private short mCycleStorage;
    private short mStartTimeEnable;
    private int mStartHour;
    private int mStartMinute;
    private int mDuration;
    private short mStartDateEnable;
    private int mStartYear;
    private int mStartMonth;
    private int mStartDay;
    private short mHcnFmt;
    private int mRinexFmt;
    private short mRinexdFmt;
    private short mHrcFmt;
    private short mHcmFmt;
    private short mBinexFmt;
    private short mInternalMemory;
    private String mObserver = "";
    private String mAgency = "";
    private CHC_FILE_RECORD_METHOD mMethod;
    private CHC_FTP_SERVER mFtpPushChannel;
    private CHC_DATA_FREQUENCY mSampleFreq;
    private CHC_FILE_RECORD_RECORD_TIME_PERIOD mTimePeriod;
    private CHC_FILE_RECORD_TOTAL_MEMORY mTotalMemory;
    private CHC_FILE_RECORD_SURVEY_METHOD mSurveyMethod;
    private int mElevMask;
    private short mClockSharp;
    private short mSingleSampling;
    private int mRecordId;
    private long mMemeryStorage;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getAnteType() {
        return mAnteType;
    }

    public void setAnteType(String anteType) {
        mAnteType = anteType;
    }

    public double getAntHeight() {
        return mAntHeight;
    }

    public void setAntHeight(double antHeight) {
        mAntHeight = antHeight;
    }

    public String getPointName() {
        return mPointName;
    }

    public void setPointName(String pointName) {
        mPointName = pointName;
    }

    public int getPointNameLength() {
        return mPointNameLength;
    }

    public void setPointNameLength(int pointNameLength) {
        mPointNameLength = pointNameLength;
    }

    public short getCycleStorage() {
        return mCycleStorage;
    }

    public void setCycleStorage(short cycleStorage) {
        mCycleStorage = cycleStorage;
    }

    public short getStartTimeEnable() {
        return mStartTimeEnable;
    }

    public void setStartTimeEnable(short startTimeEnable) {
        mStartTimeEnable = startTimeEnable;
    }

    public int getStartHour() {
        return mStartHour;
    }

    public void setStartHour(int startHour) {
        mStartHour = startHour;
    }

    public int getStartMinute() {
        return mStartMinute;
    }

    public void setStartMinute(int startMinute) {
        mStartMinute = startMinute;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public short getStartDateEnable() {
        return mStartDateEnable;
    }

    public void setStartDateEnable(short startDateEnable) {
        mStartDateEnable = startDateEnable;
    }

    public int getStartYear() {
        return mStartYear;
    }

    public void setStartYear(int startYear) {
        mStartYear = startYear;
    }

    public int getStartMonth() {
        return mStartMonth;
    }

    public void setStartMonth(int startMonth) {
        mStartMonth = startMonth;
    }

    public int getStartDay() {
        return mStartDay;
    }

    public void setStartDay(int startDay) {
        mStartDay = startDay;
    }

    public short getHcnFmt() {
        return mHcnFmt;
    }

    public void setHcnFmt(short hcnFmt) {
        mHcnFmt = hcnFmt;
    }

    public int getRinexFmt() {
        return mRinexFmt;
    }

    public void setRinexFmt(int rinexFmt) {
        mRinexFmt = rinexFmt;
    }

    public short getRinexdFmt() {
        return mRinexdFmt;
    }

    public void setRinexdFmt(short rinexdFmt) {
        mRinexdFmt = rinexdFmt;
    }

    public short getHrcFmt() {
        return mHrcFmt;
    }

    public void setHrcFmt(short hrcFmt) {
        mHrcFmt = hrcFmt;
    }

    public short getHcmFmt() {
        return mHcmFmt;
    }

    public void setHcmFmt(short hcmFmt) {
        mHcmFmt = hcmFmt;
    }

    public short getBinexFmt() {
        return mBinexFmt;
    }

    public void setBinexFmt(short binexFmt) {
        mBinexFmt = binexFmt;
    }

    public short getInternalMemory() {
        return mInternalMemory;
    }

    public void setInternalMemory(short internalMemory) {
        mInternalMemory = internalMemory;
    }

    public String getObserver() {
        return mObserver;
    }

    public void setObserver(String observer) {
        mObserver = observer;
    }

    public String getAgency() {
        return mAgency;
    }

    public void setAgency(String agency) {
        mAgency = agency;
    }

    public CHC_FILE_RECORD_METHOD getMethod() {
        return mMethod;
    }

    public void setMethod(CHC_FILE_RECORD_METHOD method) {
        mMethod = method;
    }

    public CHC_FTP_SERVER getFtpPushChannel() {
        return mFtpPushChannel;
    }

    public void setFtpPushChannel(CHC_FTP_SERVER ftpPushChannel) {
        mFtpPushChannel = ftpPushChannel;
    }

    public CHC_DATA_FREQUENCY getSampleFreq() {
        return mSampleFreq;
    }

    public void setSampleFreq(CHC_DATA_FREQUENCY sampleFreq) {
        mSampleFreq = sampleFreq;
    }

    public CHC_FILE_RECORD_RECORD_TIME_PERIOD getTimePeriod() {
        return mTimePeriod;
    }

    public void setTimePeriod(CHC_FILE_RECORD_RECORD_TIME_PERIOD timePeriod) {
        mTimePeriod = timePeriod;
    }

    public CHC_FILE_RECORD_TOTAL_MEMORY getTotalMemory() {
        return mTotalMemory;
    }

    public void setTotalMemory(CHC_FILE_RECORD_TOTAL_MEMORY totalMemory) {
        mTotalMemory = totalMemory;
    }

    public CHC_FILE_RECORD_SURVEY_METHOD getSurveyMethod() {
        return mSurveyMethod;
    }

    public void setSurveyMethod(CHC_FILE_RECORD_SURVEY_METHOD surveyMethod) {
        mSurveyMethod = surveyMethod;
    }

    public int getElevMask() {
        return mElevMask;
    }

    public void setElevMask(int elevMask) {
        mElevMask = elevMask;
    }

    public short getClockSharp() {
        return mClockSharp;
    }

    public void setClockSharp(short clockSharp) {
        mClockSharp = clockSharp;
    }

    public short getSingleSampling() {
        return mSingleSampling;
    }

    public void setSingleSampling(short singleSampling) {
        mSingleSampling = singleSampling;
    }

    public int getRecordId() {
        return mRecordId;
    }

    public void setRecordId(int recordId) {
        mRecordId = recordId;
    }

    public long getMemeryStorage() {
        return mMemeryStorage;
    }

    public void setMemeryStorage(long memeryStorage) {
        mMemeryStorage = memeryStorage;
    }

    public void delete() {
    }
}
