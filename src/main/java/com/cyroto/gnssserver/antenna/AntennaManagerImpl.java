/*
 * Holds the receiver's antenna settings as a process-wide singleton that is served over the
 * IAntennaManager binder interface. It stores them as JSON in shared preferences and marks the
 * receiver status as antenna-configured. The settings are loaded once, in the private constructor.
 * Every later change goes through setAntennaSettings, which saves the settings and then posts a
 * start-tilt command built from the derived APR height and a sampling frequency. Heights reported
 * to callers are reduced to the APR reference according to how the user measured the antenna.
 */
package com.cyroto.gnssserver.antenna;

import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.IAntennaManager;
import com.cyroto.gnssserver.device.receiver.ReceiverManager;
import com.cyroto.gnssserver.event.cmd.ReceiverCmdEvent;
import com.cyroto.gnssserver.gnss.data.receiver.AntennaInfo;
import com.cyroto.gnssserver.gnss.data.receiver.AntennaSettings;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticSetParams;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltInfo;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltStartInfo;
import com.cyroto.gnssserver.status.ReceiverStatusManager;
import com.cyroto.gnssserver.utils.JsonUtils;
import com.cyroto.gnssserver.utils.SpUtils;

public class AntennaManagerImpl extends IAntennaManager.Stub {

    /**
     * Shared-preferences key under which the JSON form of antennaSettings is written by
     * saveSettings and read back by the constructor.
     */
    private static final String ANTENNA_SETTING_SP_KEY = "ANTENNA_SETTING_SP_KEY";

    /**
     * Never null: the constructor replaces it with either the stored settings or a fresh default,
     * and setAntennaSettings only accepts a non-null value.
     */
    @NonNull
    private AntennaSettings antennaSettings = new AntennaSettings();

    public static AntennaManagerImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the instance, and with it the preference read in the constructor, is created
     * on the first getInstance call.
     */
    private static final class SingletonHolder {
        private static final AntennaManagerImpl INSTANCE = new AntennaManagerImpl();
    }
    private AntennaManagerImpl() {
        // A null parse result falls back to default settings and marks the antenna unconfigured;
        // any non-null result is taken as configured settings.
        AntennaSettings antennaSetting = JsonUtils.fromJson((String) SpUtils.get(GnssToolApp.getInstance().getContext(), ANTENNA_SETTING_SP_KEY, ""), AntennaSettings.class);
        if (antennaSetting == null) {
            antennaSettings = new AntennaSettings();
            ReceiverStatusManager.getInstance().setAntennaConfigured(false);
        } else {
            antennaSettings = antennaSetting;
            ReceiverStatusManager.getInstance().setAntennaConfigured(true);
        }
    }
    /**
     * 获取当前高精度测量的频率
     *
     * @return 当前高精度测量的频率
     */
    private EnumDataFrequency getSafeFrequency() {
        // The result falls back to 5 Hz in three cases: the cached parameters cannot be fetched
        // (the RemoteException is only printed), they are null, or their frequency is null, OFF,
        // ONCE or AUTO, none of which is a fixed rate. Any other cached frequency is returned
        // unchanged.
        NoneMagneticSetParams noneMagneticSetParams = null;
        try {
            noneMagneticSetParams = ReceiverManager.getInstance().getCacheNoneMagneticSetParams();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (noneMagneticSetParams == null || isInvalidFrequency(noneMagneticSetParams.getFrequency())) {
            return EnumDataFrequency.DATA_FREQUENCY_5HZ;
        } else {
            return noneMagneticSetParams.getFrequency();
        }
    }

    /**
     * 无效的频率
     *
     * @param frequency 频率
     * @return true | false
     */

    private boolean isInvalidFrequency(@Nullable EnumDataFrequency frequency) {
        return frequency == null || frequency == EnumDataFrequency.DATA_FREQUENCY_OFF || frequency == EnumDataFrequency.DATA_FREQUENCY_ONCE || frequency == EnumDataFrequency.DATA_FREQUENCY_AUTO;

    }
    /**
     * 保存天线设置
     */
    public void saveSettings() {
        // The settings are persisted first, then flagged as configured, then the tilt command is
        // pushed, so the receiver gets the heights that were just saved.
        String json = JsonUtils.toJson(antennaSettings);
        SpUtils.put(GnssToolApp.getInstance().getContext(), ANTENNA_SETTING_SP_KEY, json);
        ReceiverStatusManager.getInstance().setAntennaConfigured(true);
        postStartNoneMagneticTilt();
    }

    /**
     * 发送去磁倾斜补偿
     */
    public void postStartNoneMagneticTilt() {
        // The tilt info is used only as a gate: if it is null, or the remote call fails, nothing
        // is sent. The command carries the APR height and the safe frequency, and it is delivered
        // asynchronously through the app event bus.
        NoneMagneticTiltInfo noneMagneticTiltInfo = null;
        try {
            noneMagneticTiltInfo = ReceiverManager.getInstance().getNoneMagneticTiltInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (noneMagneticTiltInfo == null)
            return;
        NoneMagneticTiltStartInfo noneMagneticTiltStartInfo = new NoneMagneticTiltStartInfo();
        noneMagneticTiltStartInfo.setAntennaHeight(getAntennaHeightToApr());
        noneMagneticTiltStartInfo.setFrequency(getSafeFrequency());
        GnssToolApp.BUS.post(new ReceiverCmdEvent(EnumReceiverCmd.RECEIVER_CMD_SET_START_NONE_MAGNETIC_TILT, noneMagneticTiltStartInfo));
    }


    @NonNull
    public AntennaSettings getAntennaSettings() {
        return antennaSettings;
    }

    /**
     * Stores the caller's object itself, so later changes to it alter the live settings; every
     * call saves and re-sends the tilt command.
     */
    public void setAntennaSettings(@NonNull AntennaSettings antennaSettings) {
        this.antennaSettings = antennaSettings;
        saveSettings();
    }

    /**
     * 获取到APR的天线高
     *
     * @return 天线高
     */
    @Override
    public double getAntennaHeightToApr() {
        // FROM_PHASE_CENTER removes the antenna radius as the horizontal leg of a right triangle
        // and then adds the phase-center offset. For example, height 0.5 with radius 0.3 gives
        // sqrt(0.25 - 0.09) = 0.4 plus the offset, while a height below the radius skips the
        // reduction. FROM_BOTTOM adds both the bottom offset and the phase-center offset. Any
        // other mode returns the entered height unchanged.
        AntennaInfo antennaInfo = antennaSettings.getAntennaInfo();
        double height = antennaSettings.getHeight();
        switch (antennaSettings.getSurveyTo()) {
            case FROM_PHASE_CENTER: {
                double antennaRadius = antennaInfo.getAntennaRadius();
                if (height >= antennaRadius) {
                    height = Math.sqrt(height * height - antennaRadius * antennaRadius);
                }
                height += antennaInfo.getHightFromPhaseCenter();
                break;
            }
            case FROM_BOTTOM:
                height += antennaInfo.getHighFromBottom();// 从天线底部起
                height += antennaInfo.getHightFromPhaseCenter();
                break;
            default:
                break;
        }
        return height;
    }
    @Override
    public double getAntennaHeight() {
        // Raw entered height, without the APR reduction applied by getAntennaHeightToApr.
        return antennaSettings.getHeight();
    }

    @Override
    public String getAntennaType() {
        // Relies on the settings always carrying a non-null AntennaInfo.
        return antennaSettings.getAntennaInfo().getAntennaName();
    }
}
