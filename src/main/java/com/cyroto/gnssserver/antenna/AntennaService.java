/*
 * Binder-exposed singleton that keeps antenna settings as JSON in preferences and turns them into
 * a tilt-start command. The constructor loads saved settings. saveSettings writes them back, marks
 * ground height as used and posts the command on GnssToolApp.BUS. The command carries the antenna
 * height reduced to the phase centre and a usable data frequency. GnssToolApp's context must be
 * set before the first getInstance, since the constructor reads preferences through it.
 */
package com.cyroto.gnssserver.antenna;

import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.IAntennaManager;
import com.cyroto.gnssserver.config.SettingsManager;
import com.cyroto.gnssserver.bus.event.TiltStartCommand;
import com.cyroto.gnssserver.gnss.data.receiver.AntennaInfo;
import com.cyroto.gnssserver.gnss.data.receiver.AntennaSettings;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticSetParams;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltInfo;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltStartInfo;
import com.cyroto.gnssserver.receiver.ReceiverController;
import com.cyroto.gnssserver.util.JsonUtils;
import com.cyroto.gnssserver.util.PrefsUtils;

/**
 * <p>@Description　天线管理
 */


public class AntennaService extends IAntennaManager.Stub {


    /**
     * Holder idiom: the instance is built on the first getInstance call, and the JVM's class
     * initialisation makes that thread-safe.
     */
    private static final class InstanceHolder {

        private static final AntennaService instance = new AntennaService();
    }

    public static AntennaService getInstance() {
        return InstanceHolder.instance;
    }

    @NonNull
    private AntennaSettings settings = new AntennaSettings();

    private AntennaService() {

        AntennaSettings savedSettings = JsonUtils.fromJson((String) PrefsUtils.getPreference(GnssToolApp.getInstance().getContext(), "ANTENNA_SETTING_SP_KEY", ""), AntennaSettings.class);

        // Ground height is switched on only when stored settings were parsed; otherwise defaults
        // apply and it is switched off.
        if (savedSettings == null) {
            this.settings = new AntennaSettings();
            SettingsManager.getInstance().setUseGroundHeight(false);

        } else {
            this.settings = savedSettings;
            SettingsManager.getInstance().setUseGroundHeight(true);
        }

    }

    /**
     * Falls back to 5 Hz when the cached parameters cannot be read or hold a frequency that
     * isInvalidFrequency rejects.
     */
    private EnumDataFrequency getSafeFrequency() {

        NoneMagneticSetParams params = null;
        try {
            params = ReceiverController.getInstance().getCacheNoneMagneticSetParams();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (params == null || isInvalidFrequency(params.getFrequency())) {

            return EnumDataFrequency.DATA_FREQUENCY_5HZ;

        } else {

            return params.getFrequency();
        }
    }

    private boolean isInvalidFrequency(@Nullable EnumDataFrequency frequency){
        return  frequency == null || frequency == EnumDataFrequency.DATA_FREQUENCY_OFF
                || frequency == EnumDataFrequency.DATA_FREQUENCY_ONCE
                || frequency == EnumDataFrequency.DATA_FREQUENCY_AUTO;
    }

    public void saveSettings() {

        String json = JsonUtils.toJson(settings);

        PrefsUtils.putPreference(GnssToolApp.getInstance().getContext(), "ANTENNA_SETTING_SP_KEY", json);

        SettingsManager.getInstance().setUseGroundHeight(true);

        // Called after persisting, so every save also re-sends the tilt start.
        sendNoneMagneticTiltStart();

    }


    public void sendNoneMagneticTiltStart() {

        NoneMagneticTiltInfo tiltInfo = null;

        try {
            tiltInfo = ReceiverController.getInstance().getNoneMagneticTiltInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // The tilt info is only tested for null; without it no command is posted.
        if (tiltInfo == null) {

            return;
        }

        NoneMagneticTiltStartInfo tiltStartInfo = new NoneMagneticTiltStartInfo();

        tiltStartInfo.setAntennaHeight(getAntennaHeightToApr());

        tiltStartInfo.setFrequency(getSafeFrequency());
        GnssToolApp.BUS.post(new TiltStartCommand(EnumReceiverCmd.RECEIVER_CMD_SET_START_NONE_MAGNETIC_TILT, tiltStartInfo));

    }


    @NonNull
    public AntennaSettings getAntennaSettings() {

        return settings;
    }

    /**
     * Stores the given object by reference, then persists it and re-sends the tilt start through
     * saveSettings.
     */
    public void setAntennaSettings(@NonNull final AntennaSettings value) {

        this.settings = value;

        saveSettings();

    }

    /**
     * Vertical: measured 1.8 + bottom 0.1 + phase centre 0.05 gives 1.95. Slant: 1.0 with radius
     * 0.6 gives sqrt(1.0 − 0.36) = 0.8, plus 0.05 gives 0.85. Other survey modes return the raw
     * height.
     */
    public double getAntennaHeightToApr() {
        double height;
        AntennaInfo info = settings.getAntennaInfo();
        height = settings.getHeight();
        switch (settings.getSurveyTo()) {
            case VERTICAL_HEIGHT:

                height = height + info.getHighFromBottom() + info.getHightFromPhaseCenter();
                break;
            case SLANT_HEIGHT:
                double radius = info.getAntennaRadius();
                // A slant reading shorter than the radius is not reduced; it only gets the
                // phase-centre offset added.
                if (height >= radius) {
                    height = Math.sqrt(height * height - radius * radius);
                }
                height += info.getHightFromPhaseCenter();

                break;

            default:
        }

        return height;
    }

    public double getAntennaHeight() {
        return settings.getHeight();
    }

    public String getAntennaType() {

        return settings.getAntennaInfo().getAntennaName();
    }
}
