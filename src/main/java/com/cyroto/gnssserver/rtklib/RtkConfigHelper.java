/*
 * Pushes variable RTK settings to the native engine through GNSSJNI and reads them back.
 * setElevationMask, refreshSettings and applyRtkState each build a GNSSVarSettings with an
 * elevation mask and a sample gap, then pass it to applySettings. applySettings drops it if either
 * value is not positive and otherwise fills the other fields from the service's PdaRtkSettings.
 * The gap is the current output rate from getFrequency, converted to seconds. updateFrequency also
 * stores that rate in the shared static currentFrequency, which refreshSettings compares against
 * to skip unchanged rates.
 */
package com.cyroto.gnssserver.rtklib;

import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.core.device.RtkReceiverService;
import com.cyroto.gnssserver.core.device.VirtualBoardManagerHolder;
import com.cyroto.gnssserver.rtk.RtkStarter;
import com.cyroto.gnssserver.gnss.data.config.PdaRtkSettings;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticSetParams;
import com.cyroto.rtklib.GNSSJNI;
import com.cyroto.rtklib.GNSSVarSettings;

public class RtkConfigHelper {
    /**
     * Last rate turned into a sample gap. It starts at 1 Hz, so refreshSettings sends nothing
     * while the reported rate is still 1 Hz.
     */
    private static EnumDataFrequency currentFrequency;

    static {
        currentFrequency = EnumDataFrequency.DATA_FREQUENCY_1HZ;
    }

    public static void setElevationMask(int elevationMask) {
        if (!VirtualBoardManagerHolder.getInstance().isVirtualBoardActive()) {
            return;
        }
        GNSSVarSettings settings = new GNSSVarSettings();
        settings.ElevationMask = elevationMask;
        // updateFrequency records the rate before applySettings checks the values, so a push
        // rejected for a non-positive mask is not retried by refreshSettings at the same rate.
        settings.SampleGap = updateFrequency(getFrequency());
        applySettings(settings);
    }

    public static void refreshSettings() {
        if (!VirtualBoardManagerHolder.getInstance().isVirtualBoardActive()) {
            return;
        }
        EnumDataFrequency frequency = getFrequency();
        // Only a rate change triggers a push here; a change in the service's elevation mask alone
        // is not sent by this method.
        if (frequency.equals(currentFrequency)) {
            return;
        }
        GNSSVarSettings settings = new GNSSVarSettings();
        settings.ElevationMask = RtkReceiverService.getInstance().getElevMask();
        settings.SampleGap = updateFrequency(frequency);
        applySettings(settings);
    }

    /**
     * The service state is synced first. With an active board, RTK enabled re-pushes settings,
     * while RTK disabled releases the board only if RTK is not otherwise requested. With no board
     * and RTK enabled, the engine is started asynchronously through RtkStarter.
     */
    public static void applyRtkState() {
        RtkReceiverService.getInstance().applyPdaRtkState(isRtkEnabled());
        if (VirtualBoardManagerHolder.getInstance().isVirtualBoardActive()) {
            if (isRtkEnabled()) {
                GNSSVarSettings settings = new GNSSVarSettings();
                settings.ElevationMask = RtkReceiverService.getInstance().getElevMask();
                settings.SampleGap = updateFrequency(getFrequency());
                applySettings(settings);
            } else if (!RtkReceiverService.getInstance().isRtkRequested()) {
                VirtualBoardManagerHolder.getInstance().releaseVirtualBoard();
            }
        } else if (isRtkEnabled()) {
            RtkStarter starter = new RtkStarter();
            starter.start();
        }
    }

    @NonNull
    private static EnumDataFrequency getFrequency() {
        EnumDataFrequency frequency = null;
        try {
            NoneMagneticSetParams noneMagneticSetParams = RtkReceiverService.getInstance().getCacheNoneMagneticSetParams();
            // A NoneMagneticSetParams with control status on takes priority. Otherwise the
            // receiver's data frequency is used, falling back to 1 Hz when that is null or the
            // remote call fails.
            if (noneMagneticSetParams != null && noneMagneticSetParams.isControlStatus()) {
                return noneMagneticSetParams.getFrequency();
            } else {
                frequency = RtkReceiverService.getInstance().getDataFrequency().getEnumDataFrequency();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return EnumDataFrequency.DATA_FREQUENCY_1HZ;
        }
        if (frequency != null) {
            return frequency;
        }
        return EnumDataFrequency.DATA_FREQUENCY_1HZ;
    }

    private static boolean isRtkEnabled() {
        return RtkReceiverService.getInstance().isPdaRtkEnabled();
    }

    private static double updateFrequency(@NonNull EnumDataFrequency frequency) {
        currentFrequency = frequency;
        return getIntervalSeconds(frequency);
    }

    /**
     * Converts a rate into seconds between samples. For example, 5 Hz gives 1.0 / 5.0 = 0.2, 1M
     * gives 60.0 and 10M gives 600.0. Off, once, auto and 50 Hz all map to 0.02. Any other value
     * gives 0.0, which applySettings rejects.
     */
    private static double getIntervalSeconds(@NonNull EnumDataFrequency frequency) {
        switch (frequency) {
            case DATA_FREQUENCY_OFF:
            case DATA_FREQUENCY_ONCE:
            case DATA_FREQUENCY_AUTO:
            case DATA_FREQUENCY_50HZ:
                return (1.0 / 50.0);
            case DATA_FREQUENCY_20HZ:
                return (1.0 / 20.0);
            case DATA_FREQUENCY_10HZ:
                return (1.0 / 10.0);
            case DATA_FREQUENCY_5HZ:
                return (1.0 / 5.0);
            case DATA_FREQUENCY_2HZ:
                return (1.0 / 2.0);
            case DATA_FREQUENCY_1HZ:
                return 1.0f;
            case DATA_FREQUENCY_2S:
                return 2.0f;
            case DATA_FREQUENCY_5S:
                return 5.0f;
            case DATA_FREQUENCY_10S:
                return 10.0f;
            case DATA_FREQUENCY_15S:
                return 15.0;
            case DATA_FREQUENCY_20S:
                return 20.0;
            case DATA_FREQUENCY_25S:
                return 25.0;
            case DATA_FREQUENCY_30S:
                return 30.0;
            case DATA_FREQUENCY_1M:
                return 60.0;
            case DATA_FREQUENCY_5M:
                return 5 * 60.0;
            case DATA_FREQUENCY_10M:
                return 10 * 60.0;
            default:
                return 0.0;
        }
    }

    @Nullable
    private static PdaRtkSettings loadSettings() {
        try {
            return RtkReceiverService.getInstance().getPdaRtkSettings();
        } catch (RemoteException ignore) {
            return null;
        }
    }

    public static void applySettings(@NonNull GNSSVarSettings settings) {
        // A gap of 0.0 from an unmapped rate, or a mask of 0 or below, means nothing reaches the
        // engine.
        if (settings.ElevationMask <= 0 || settings.SampleGap <= 0) {
            return;
        }
        PdaRtkSettings pdaRtkSettings = loadSettings();
        if (pdaRtkSettings != null) {
            settings.HorizontalSTD = pdaRtkSettings.getHorizontalStd();
            settings.VerticalSTD = pdaRtkSettings.getVerticalStd();
            settings.FixAccMode = pdaRtkSettings.getFixAccMode();
            settings.BroadFlag = pdaRtkSettings.getBroadFlag();
            settings.gtiFlag = pdaRtkSettings.getGtiFlag();
            // A negative fix accuracy mode from the stored settings is clamped to 0 before
            // sending.
            if (settings.FixAccMode < 0) {
                settings.FixAccMode = 0;
            }
        }

        GNSSJNI.SetVarRTK(settings);
    }

    /**
     * Reads the engine's current values and copies only the five PDA RTK fields; elevation mask
     * and sample gap are not returned.
     */
    public static PdaRtkSettings fetchSettings() {
        GNSSVarSettings settings = new GNSSVarSettings();
        GNSSJNI.GetVarRTK(settings);
        PdaRtkSettings rtkSettings = new PdaRtkSettings();
        rtkSettings.setFixAccMode(settings.FixAccMode);
        rtkSettings.setBroadFlag(settings.BroadFlag);
        rtkSettings.setGtiFlag(settings.gtiFlag);
        rtkSettings.setHorizontalStd(settings.HorizontalSTD);
        rtkSettings.setVerticalStd(settings.VerticalSTD);
        return rtkSettings;
    }
}
