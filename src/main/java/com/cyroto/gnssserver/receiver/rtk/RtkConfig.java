/*
 * Builds RTK engine settings from receiver state and pushes them through GNSSJNI. The frequency
 * comes from the cached non-magnetic parameters when their control status is on, and otherwise
 * from the receiver's data frequency, with 1 Hz as the default. It is turned into a sample gap in
 * seconds and remembered in currentFrequency. setElevationMask, applyCurrentFrequency and
 * refreshRtkConfig only act on a running setup, judged by DataRecorder having a listener. The
 * exception is refreshRtkConfig, which starts one when fix-accuracy mode is valid and none is
 * running. applyVarSettings fills in the receiver's stored RTK fields before the native call.
 */
package com.cyroto.gnssserver.receiver.rtk;

import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.receiver.DataRecorder;
import com.cyroto.gnssserver.receiver.ReceiverController;
import com.cyroto.gnssserver.receiver.scheduler.RtkStartupController;
import com.cyroto.gnssserver.gnss.data.config.PdaRtkSettings;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticSetParams;
import com.cyroto.rtklib.GNSSJNI;
import com.cyroto.rtklib.GNSSVarSettings;

public class RtkConfig {

    /**
     * Last frequency passed to updateFrequency; it starts at 1 Hz.
     */
    private static EnumDataFrequency currentFrequency = EnumDataFrequency.DATA_FREQUENCY_1HZ;

    public static void setElevationMask(int elevMask) {
        if (!DataRecorder.getInstance().hasListener()) {
            return;
        }

        GNSSVarSettings settings = new GNSSVarSettings();
        // The caller's mask replaces the receiver's stored one for this push.
        settings.ElevationMask = elevMask;

        EnumDataFrequency frequency = getCurrentFrequency();
        double interval = updateFrequency(frequency);
        settings.SampleGap = interval;

        RtkConfig.applyVarSettings(settings);
    }

    public static void applyCurrentFrequency() {
        if (!DataRecorder.getInstance().hasListener()) {
            return;
        }

        EnumDataFrequency frequency = getCurrentFrequency();
        // Only a change from the last applied frequency leads to a push; because the cache starts
        // at 1 Hz, a first call at 1 Hz sends nothing.
        if (frequency.equals(currentFrequency)) {
            return;
        }

        GNSSVarSettings settings = new GNSSVarSettings();
        settings.ElevationMask = ReceiverController.getInstance().getElevMask();

        double interval = updateFrequency(frequency);
        settings.SampleGap = interval;

        RtkConfig.applyVarSettings(settings);
    }

    public static void refreshRtkConfig() {
        // The use-RTK flag is synced with fix-accuracy validity before any branch runs.
        ReceiverController.getInstance().setUseRtkLib(isRtkLinkActive());

        // There are four cases. With a listener and the mode valid, the settings are pushed again.
        // With a listener and the mode not valid, the listener is cleared unless the receiver is
        // flagged B560-only. With no listener and the mode valid, the board is started through
        // RtkStartupController. With neither, nothing happens.
        if (DataRecorder.getInstance().hasListener()) {
            if (isRtkLinkActive()) {
                GNSSVarSettings settings = new GNSSVarSettings();
                settings.ElevationMask = ReceiverController.getInstance().getElevMask();

                EnumDataFrequency frequency = getCurrentFrequency();
                double interval = updateFrequency(frequency);

                settings.SampleGap = interval;
                RtkConfig.applyVarSettings(settings);
            } else {
                if (ReceiverController.getInstance().isSupportPdaRtkB560Only()) {
                    return;
                }

                DataRecorder.getInstance().clearListener();
            }
        } else {
            if (isRtkLinkActive()) {
                new RtkStartupController().start();
            }
        }
    }

    @NonNull
    private static EnumDataFrequency getCurrentFrequency() {
        EnumDataFrequency frequency;
        try {
            NoneMagneticSetParams cacheParams = ReceiverController.getInstance().getCacheNoneMagneticSetParams();
            // Cached parameters that are null, or whose control status is off, fall back to the
            // receiver's data frequency.
            if (cacheParams == null || !cacheParams.isControlStatus()) {
                frequency = ReceiverController.getInstance().getDataFrequency().getEnumDataFrequency();
                if (frequency == null) {
                    frequency = EnumDataFrequency.DATA_FREQUENCY_1HZ;
                }
            } else {
                frequency = cacheParams.getFrequency();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            frequency = EnumDataFrequency.DATA_FREQUENCY_1HZ;
        }

        return frequency;
    }

    private static boolean isRtkLinkActive() {
        return ReceiverController.getInstance().isFixAccModeValid();
    }

    private static double updateFrequency(@NonNull EnumDataFrequency frequency) {
        // currentFrequency is also updated here, so setElevationMask and refreshRtkConfig move the
        // same cache that applyCurrentFrequency compares against.
        currentFrequency = frequency;
        return frequencyToSeconds(frequency);
    }

    private static double frequencyToSeconds(@NonNull EnumDataFrequency frequency) {

        //频率转间隔时间
        double dataFrequency;
        // Maps a frequency to seconds between samples: 10M gives 600, 2HZ gives 0.5 and 20HZ gives
        // 0.05.
        switch (frequency) {
            case DATA_FREQUENCY_10M:
                dataFrequency = 600;
                break;
            case DATA_FREQUENCY_5M:
                dataFrequency = 300;
                break;
            case DATA_FREQUENCY_1M:
                dataFrequency = 60;
                break;
            case DATA_FREQUENCY_30S:
                dataFrequency = 30;
                break;
            case DATA_FREQUENCY_25S:
                dataFrequency = 25;
                break;
            case DATA_FREQUENCY_20S:
                dataFrequency = 20;
                break;
            case DATA_FREQUENCY_15S:
                dataFrequency = 15;
                break;
            case DATA_FREQUENCY_10S:
                dataFrequency = 10;
                break;
            case DATA_FREQUENCY_5S:
                dataFrequency = 5;
                break;
            case DATA_FREQUENCY_2S:
                dataFrequency = 2;
                break;
            case DATA_FREQUENCY_1HZ:
                dataFrequency = 1;
                break;
            case DATA_FREQUENCY_2HZ:
                dataFrequency = 0.5;
                break;
            case DATA_FREQUENCY_5HZ:
                dataFrequency = 0.2;
                break;
            case DATA_FREQUENCY_10HZ:
                dataFrequency = 0.1;
                break;
            case DATA_FREQUENCY_20HZ:
                dataFrequency = 0.05;
                break;

            case DATA_FREQUENCY_OFF:
            case DATA_FREQUENCY_ONCE:
            case DATA_FREQUENCY_AUTO:
            case DATA_FREQUENCY_50HZ:
                // These four all map to the 50 Hz gap of 0.02 seconds.
                dataFrequency = 0.02;
                break;
            default:
                // Any other value gives 0, which applyVarSettings rejects as a sample gap.
                dataFrequency = 0;
        }
        return dataFrequency;
    }

    @Nullable
    private static PdaRtkSettings queryPdaRtkSettings() {
        PdaRtkSettings settings;
        try {
            settings = ReceiverController.getInstance().getPdaRtkSettings();
        } catch (RemoteException e) {
            settings = null;
        }

        return settings;
    }

    public static void applyVarSettings(@NonNull GNSSVarSettings settings) {

        // A mask or sample gap of zero or below leaves the engine unchanged.
        if (settings.ElevationMask <= 0 || settings.SampleGap <= 0.0) {
            return;
        }

        PdaRtkSettings pdaSettings = queryPdaRtkSettings();
        // When the receiver's stored settings can't be read, the std, mode and flag fields keep
        // whatever the passed settings object already holds.
        if (pdaSettings != null) {
            settings.HorizontalSTD = pdaSettings.getHorizontalStd();
            settings.VerticalSTD = pdaSettings.getVerticalStd();
            settings.FixAccMode = pdaSettings.getFixAccMode();
            settings.BroadFlag = pdaSettings.getBroadFlag();
            settings.gtiFlag = pdaSettings.getGtiFlag();

            // A negative fix-accuracy mode from the receiver is raised to 0.
            if (settings.FixAccMode < 0) {
                settings.FixAccMode = 0;
            }
        }

        GNSSJNI.SetVarRTK(settings);
    }

    public static PdaRtkSettings readVarSettings() {
        GNSSVarSettings settings = new GNSSVarSettings();
        // GetVarRTK fills a fresh object, and only five fields are copied out; the elevation mask
        // and sample gap are not.
        GNSSJNI.GetVarRTK(settings);

        PdaRtkSettings pdaSettings = new PdaRtkSettings();
        pdaSettings.setFixAccMode(settings.FixAccMode);
        pdaSettings.setBroadFlag(settings.BroadFlag);
        pdaSettings.setGtiFlag(settings.gtiFlag);
        pdaSettings.setHorizontalStd(settings.HorizontalSTD);
        pdaSettings.setVerticalStd(settings.VerticalSTD);

        return pdaSettings;
    }
}
