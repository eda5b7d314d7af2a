/*
 * One device model from the device files (or the built-in list): its product name, how it is
 * connected and which board and protocol it uses. It goes to client apps through getDeviceList.
 * Enums are parcelled as their ordinal, -1 for null, and every field is read in the order
 * writeToParcel writes it. Port, baud rate and WiFi port default to what the serial and WiFi
 * links use when a device file names none.
 */
package com.cyroto.gnssserver.gnss.data.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The constructor sets only the product name; every other field keeps its declared default until a
 * setter runs or readFromParcel replaces all of them.
 */
public class DeviceInfo implements Parcelable {

    /**
     * 产品名称
     */
    private String mProductionName;

    /**
     * 铭牌
     */
    private String mNameplate;

    /**
     * 厂商ID
     */
    private String mManufacturerId;

    /**
     * 连接类型
     */
    private int mConnType;

    /**
     * Starts as OEM_TYPE_AUTO, but a parcelled -1 or setEnumOemType(null) makes it null, so
     * getEnumOemType can return null.
     */
    private EnumOemType mEnumOemType = EnumOemType.OEM_TYPE_AUTO;

    /**
     * 是否使用串口连接，1 为是
     */
    private int mUsePortConnect;

    /**
     * Unlike the other enum fields it has no default, so it is null, and written as -1, until
     * setAlgorithm is called.
     */
    private EnumAlgorithm mAlgorithm;

    /**
     * 是否支持串口，1 为是
     */
    private int mSupportPort;

    /**
     * 串口路径
     */
    private String mPort = "/dev/ttyS1";

    private int mBaudrate = 9600;

    private int mWifiPort = 10000;

    /**
     * mGstEnable, mUseName, mIsReceiver, mBleUuid and mIsPhone, like the name plate and
     * manufacturer ID, have setters but no getters here, so their values leave this object only
     * through the parcel.
     */
    private int mGstEnable;

    private int mUseName;

    private int mIsReceiver;

    private int mIsBle;

    private String mBleUuid;

    /**
     * UNKNOWN and NONE are the starting values; null appears only after a parcel carried -1 or a
     * setter was given null.
     */
    private EnumDeviceProtocol mDevProtocol = EnumDeviceProtocol.UNKNOWN;

    private EnumSpecialMark mSpecialMark = EnumSpecialMark.NONE;

    private int mIsPhone;

    public DeviceInfo(String productionName) {
        mProductionName = productionName;
    }

    protected DeviceInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Each enum comes back as an ordinal index into values(): a stored 2 becomes the third
     * constant. Both sides must declare the constants in the same order, and an index beyond the
     * array throws ArrayIndexOutOfBoundsException.
     */
    public void readFromParcel(Parcel in) {
        mProductionName = in.readString();
        mNameplate = in.readString();
        mManufacturerId = in.readString();
        mConnType = in.readInt();
        int oemType = in.readInt();
        mEnumOemType = oemType == -1 ? null : EnumOemType.values()[oemType];
        mUsePortConnect = in.readInt();
        int algorithm = in.readInt();
        mAlgorithm = algorithm == -1 ? null : EnumAlgorithm.values()[algorithm];
        mSupportPort = in.readInt();
        // The parcelled port replaces the /dev/ttyS1 default, and so does null if null was
        // written; the baud rate and WiFi port likewise take the parcelled ints.
        mPort = in.readString();
        mBaudrate = in.readInt();
        mWifiPort = in.readInt();
        mGstEnable = in.readInt();
        mUseName = in.readInt();
        mIsReceiver = in.readInt();
        mIsBle = in.readInt();
        mBleUuid = in.readString();
        int protocol = in.readInt();
        mDevProtocol = protocol == -1 ? null : EnumDeviceProtocol.values()[protocol];
        int mark = in.readInt();
        mSpecialMark = mark == -1 ? null : EnumSpecialMark.values()[mark];
        mIsPhone = in.readInt();
    }

    /**
     * A new field must be written and read at the same position here and in readFromParcel, or
     * every later value is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProductionName);
        dest.writeString(mNameplate);
        dest.writeString(mManufacturerId);
        dest.writeInt(mConnType);
        // Null becomes -1, which no ordinal can be, so readFromParcel can tell it apart from the
        // first constant at 0.
        dest.writeInt(mEnumOemType == null ? -1 : mEnumOemType.ordinal());
        dest.writeInt(mUsePortConnect);
        dest.writeInt(mAlgorithm == null ? -1 : mAlgorithm.ordinal());
        dest.writeInt(mSupportPort);
        dest.writeString(mPort);
        dest.writeInt(mBaudrate);
        dest.writeInt(mWifiPort);
        dest.writeInt(mGstEnable);
        dest.writeInt(mUseName);
        dest.writeInt(mIsReceiver);
        dest.writeInt(mIsBle);
        dest.writeString(mBleUuid);
        dest.writeInt(mDevProtocol == null ? -1 : mDevProtocol.ordinal());
        dest.writeInt(mSpecialMark == null ? -1 : mSpecialMark.ordinal());
        dest.writeInt(mIsPhone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel goes through the protected constructor, so the product name comes from the
     * parcel rather than from a constructor argument.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    public String getProductionName() {
        return mProductionName;
    }

    public void setNameplate(String nameplate) {
        mNameplate = nameplate;
    }

    public void setManufacturerId(String manufacturerId) {
        mManufacturerId = manufacturerId;
    }

    /**
     * A plain int code; this class attaches no meaning to its values.
     */
    public int getConnType() {
        return mConnType;
    }

    public void setConnType(int connType) {
        mConnType = connType;
    }

    public EnumOemType getEnumOemType() {
        return mEnumOemType;
    }

    public void setEnumOemType(EnumOemType enumOemType) {
        mEnumOemType = enumOemType;
    }

    /**
     * Per the field comment, 1 means a serial link is used; any other value is stored as given.
     */
    public int getUsePortConnect() {
        return mUsePortConnect;
    }

    public void setUsePortConnect(int usePortConnect) {
        mUsePortConnect = usePortConnect;
    }

    public EnumAlgorithm getAlgorithm() {
        return mAlgorithm;
    }

    public void setAlgorithm(EnumAlgorithm algorithm) {
        mAlgorithm = algorithm;
    }

    public int getSupportPort() {
        return mSupportPort;
    }

    public void setSupportPort(int supportPort) {
        mSupportPort = supportPort;
    }

    public String getPort() {
        return mPort;
    }

    public void setPort(String port) {
        mPort = port;
    }

    public int getBaudrate() {
        return mBaudrate;
    }

    public void setBaudrate(int baudrate) {
        mBaudrate = baudrate;
    }

    public int getWifiPort() {
        return mWifiPort;
    }

    public void setWifiPort(int wifiPort) {
        mWifiPort = wifiPort;
    }

    public void setGstEnable(int gstEnable) {
        mGstEnable = gstEnable;
    }

    public void setUseName(int useName) {
        mUseName = useName;
    }

    public void setIsReceiver(int isReceiver) {
        mIsReceiver = isReceiver;
    }

    public int getIsBle() {
        return mIsBle;
    }

    public void setIsBle(int isBle) {
        mIsBle = isBle;
    }

    public void setBleUuid(String bleUuid) {
        mBleUuid = bleUuid;
    }

    public EnumDeviceProtocol getDevProtocol() {
        return mDevProtocol;
    }

    public void setDevProtocol(EnumDeviceProtocol devProtocol) {
        mDevProtocol = devProtocol;
    }

    public EnumSpecialMark getSpecialMark() {
        return mSpecialMark;
    }

    public void setSpecialMark(EnumSpecialMark specialMark) {
        mSpecialMark = specialMark;
    }

    public void setIsPhone(int isPhone) {
        mIsPhone = isPhone;
    }
}
