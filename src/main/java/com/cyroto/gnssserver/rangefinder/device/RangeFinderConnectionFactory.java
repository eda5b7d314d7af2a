/*
 * Picks the connection implementation from the connection mode and, for Bluetooth, from the device
 * type.
 */
package com.cyroto.gnssserver.rangefinder.device;

import android.support.annotation.Nullable;

import com.cyroto.gnssserver.gnss.data.ConnectionMode;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderType;

public class RangeFinderConnectionFactory {

    @Nullable
    public static RangeFinderConnection create(ConnectionMode mode, RangerFinderOption option) {
        // Demo mode ignores the device type.
        if (mode == ConnectionMode.DEMO) {
            return new DemoRangeFinder();

        } else if (mode == ConnectionMode.BLUETOOTH) {
            // The D810 and D510 share one implementation.
            if (option.getDeviceType() == RangerFinderType.LEICA_DISTO_D810
                    || option.getDeviceType() == RangerFinderType.LEICA_DISTO_D510) {
                return new LeicaDistoConnection();
            } else if (option.getDeviceType() == RangerFinderType.SDNWAY) {
                return new AtkGattHandler();
            }else if (option.getDeviceType() == RangerFinderType.BOSCH_GLM_50C) {
                return new BoschGlm50cConnection();
            }else if (option.getDeviceType() == RangerFinderType.BOSCH_GLM_120C) {
                return new BoschGlm120cConnection();
            }
        }

        // Any other mode, or a Bluetooth device type not listed, yields null. That makes
        // RangeFinderManager.connect stop before notifying anyone or changing the status.
        return null;
    }
}
