package com.cyroto.gnssserver.util;

import android.os.Build;

/**
 * The maker's own handhelds with a built-in receiver, by model: the local devices that
 * DeviceRegistry lists (LT40, LT300, LT30C).
 */
public class SupportedDevices {

    public static boolean isFirstSupportedDevice() {
        return "LT40".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isSecondSupportedDevice() {
        return "LT300".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isThirdSupportedDevice() {
        return "LT30C".equalsIgnoreCase(Build.MODEL);
    }
}
