/*
 * How the service talks to a device: the maker's smart receivers and GNSS RTK receivers go through
 * the receiver SDK, LOCAL devices are the handheld's own GNSS. The codes are the DevProtocol numbers
 * of the device files; an unknown code gives UNKNOWN.
 */
package com.cyroto.gnssserver.gnss.data.device;

public enum EnumDeviceProtocol {

    UNKNOWN(0),

    SMART_RTK(1),

    GNSS_RTK(2),

    LOCAL(3);

    private int mValue;

    EnumDeviceProtocol(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static EnumDeviceProtocol valueOf(int value) {
        for (EnumDeviceProtocol protocol : EnumDeviceProtocol.values()) {
            if (protocol.getValue() == value) {
                return protocol;
            }
        }
        return UNKNOWN;
    }
}
