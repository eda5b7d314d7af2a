/*
 * Bridges event-bus traffic to the native RTK engine. initRtk registers this object on both buses
 * and calls GNSSJNI.InitRTK. startRtk and stopRtk hand the run and end calls to the RtkRunner
 * singleton, and stopRtk also unregisters. While registered, background subscribers react to
 * elevation-mask replies, data-frequency replies, tilt settings and receiver commands: they update
 * receiver state held by ReceiverController, then call RtkConfig so the engine picks up the
 * change. Every handler catches and logs its own exceptions, so a failing event never propagates
 * back to the bus.
 */
package com.cyroto.gnssserver.receiver.rtk;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.receiver.ReceiverController;
import com.cyroto.gnssserver.bus.event.CommandProvider;
import com.cyroto.gnssserver.bus.event.DataFrequencyCommand2;
import com.cyroto.gnssserver.bus.event.TiltStartCommand;
import com.cyroto.gnssserver.event.DataFrequencyReply;
import com.cyroto.gnssserver.event.IntValueResponse;
import com.cyroto.gnssserver.event.NoneMagneticSetResponse;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticSetParams;
import com.cyroto.gnssserver.path.AssetPaths;
import com.cyroto.gnssserver.util.FileUtils;
import com.cyroto.rtklib.GNSSConstantSettings;
import com.cyroto.rtklib.GNSSJNI;
import com.cyroto.rtklib.GNSSVarSettings;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RtkController {

    /**
     * Registers on GnssService.BUS and GnssToolApp.BUS independently; the isRegistered checks make
     * repeated calls harmless, since EventBus throws when the same subscriber is registered twice.
     */
    private void registerBus() {
        if (!GnssService.BUS.isRegistered(this)) {
            GnssService.BUS.register(this);
        }
        if (!GnssToolApp.BUS.isRegistered(this)) {
            GnssToolApp.BUS.register(this);
        }
    }

    private void unregisterBus() {
        if (GnssService.BUS.isRegistered(this)) {
            GnssService.BUS.unregister(this);
        }
        if (GnssToolApp.BUS.isRegistered(this)) {
            GnssToolApp.BUS.unregister(this);
        }
    }

    public int getKernelVersion() {
        return GNSSJNI.GetRTKKernelVersion();
    }

    public String getKernelVersionString() {
        return GNSSJNI.GetRTKKernelVersionStr();
    }

    /**
     * Registration happens before anything can fail, so the subscribers are live even when this
     * returns false; only stopRtk removes them. Returns true only when the native init reports 0.
     */
    public boolean initRtk(@NonNull String opt, @NonNull String rovPort, @NonNull String refPort, @NonNull String refDataPort) {
        registerBus();
        String rtkLibDir = AssetPaths.getRtkLibDir();
        // Returns early only when the directory is missing and cannot be created; an existing
        // directory skips creation entirely.
        if (!FileUtils.exists(rtkLibDir) && !FileUtils.ensureDir(rtkLibDir)) return false;
        int result = GNSSJNI.InitRTK(
            new GNSSConstantSettings(opt, rovPort, refPort, refDataPort, rtkLibDir),
            new GNSSVarSettings()
        );
        return result == 0;
    }

    public void startRtk() {
        RtkRunner.getInstance().startRtk();
    }

    public void stopRtk() {
        // Unregistering first stops new settings events from reaching RtkConfig while the engine
        // is shutting down.
        unregisterBus();
        RtkRunner.getInstance().stopRtk();
    }

    /**
     * Shared by every handler; exceptions from RtkConfig are logged here, so one failed refresh
     * does not abort the handler that triggered it.
     */
    private void refreshRtkSettings() {
        try {
            RtkConfig.applyCurrentFrequency();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * ThreadMode.BACKGROUND keeps these handlers, including the RtkConfig work they trigger, off
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(IntValueResponse response) {
        try {
            RtkConfig.setElevationMask(response.getIntValue());
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DataFrequencyReply reply) {
        try {
            ReceiverController.getInstance().getDataFrequency().setEnumDataFrequency(reply.getDataFrequency());
            refreshRtkSettings();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(NoneMagneticSetResponse noneMagneticResponse) {
        try {
            NoneMagneticSetParams params = noneMagneticResponse.getNoneMagneticSet();
            // A missing parameter set and a disabled control status both leave the engine settings
            // untouched.
            if (params == null) return;
            if (!params.isControlStatus()) return;
            refreshRtkSettings();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(CommandProvider command) {
        try {
            EnumReceiverCmd cmd = command.getCommand();
            // A command without an EnumReceiverCmd is ignored, as is any command code not listed
            // in the switch.
            if (cmd == null) return;
            switch (cmd) {
                case RECEIVER_CMD_SET_GNSS_POSDATA:
                    // The same command code can arrive in other CommandProvider types; only
                    // DataFrequencyCommand2 carries a frequency, so the others are skipped.
                    if (command instanceof DataFrequencyCommand2) {
                        DataFrequencyCommand2 frequencyCommand2 = (DataFrequencyCommand2) command;
                        EnumDataFrequency frequency = frequencyCommand2.getDataFrequency();
                        // The refresh takes no argument, so the new frequency has to be stored in
                        // ReceiverController's shared state before it runs.
                        ReceiverController.getInstance().getDataFrequency().setEnumDataFrequency(frequency);
                        refreshRtkSettings();
                    }
                    break;
                case RECEIVER_CMD_SET_START_NONE_MAGNETIC_TILT:
                    if (!(command instanceof TiltStartCommand)) break;
                    TiltStartCommand tiltStartCommand = (TiltStartCommand) command;
                    if (tiltStartCommand.getInfo() != null) {
                        EnumDataFrequency frequency = tiltStartCommand.getInfo().getFrequency();
                        NoneMagneticSetParams setParams = ReceiverController.getInstance().getCacheNoneMagneticSetParams();
                        // Without cached tilt parameters the new frequency is dropped, but the
                        // refresh still runs.
                        if (setParams != null) {
                            setParams.setFrequency(frequency);
                        }
                        refreshRtkSettings();
                    }
                    break;
                case RECEIVER_CMD_SET_STOP_NONE_MAGNETIC_TILT:
                    // Clearing the cached control status marks tilt as off before the refresh;
                    // with no cache, only the refresh runs.
                    NoneMagneticSetParams setParams = ReceiverController.getInstance().getCacheNoneMagneticSetParams();
                    if (setParams != null) {
                        setParams.setControlStatus(false);
                    }
                    refreshRtkSettings();
                    break;
            }
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }
}
