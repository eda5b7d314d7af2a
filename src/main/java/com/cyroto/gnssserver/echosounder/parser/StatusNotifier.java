/*
 * Bridges raw echo sounder bytes from EchoSounderService.bus to the single DataParseThread, and
 * turns parsed results back into bus events. Each RawDataEvent is republished as a BytePacket on
 * GnssToolApp.BUS and is also queued for parsing. start picks a parser from the option's device
 * type and installs the shared listener, which posts every EchoSounderResult as a DistanceEvent.
 * Call start before data arrives so that the chosen parser handles it, not the thread's default
 * CustomProtocolParser.
 */
package com.cyroto.gnssserver.echosounder.parser;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.bus.BytePacket;
import com.cyroto.gnssserver.echosounder.EchoSounderService;
import com.cyroto.gnssserver.event2.DistanceEvent;
import com.cyroto.gnssserver.event2.RawDataEvent;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderOption;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatusNotifier {
    /**
     * Every parser installed by start shares this listener, so results reach the bus whatever the
     * device type.
     */
    private EchoSounderListener listener = new EchoSounderListener() {
        @Override
        public void onResult(EchoSounderResult result) {
            EchoSounderService.bus.post(new DistanceEvent(result));
        }
    };

    /**
     * Registering here subscribes the singleton to RawDataEvent as soon as getInstance is first
     * called.
     */
    private StatusNotifier() {
        EchoSounderService.bus.register(this);
    }


    /**
     * The holder class makes the instance and its bus registration happen once, and only on the
     * first getInstance call.
     */
    private static class InstanceHolder {
        private static StatusNotifier instance = new StatusNotifier();
    }

    public static StatusNotifier getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Any device type not matched below falls back to CustomProtocolParser.
     */
    private DataProcessor createParser(@NonNull EchoSounderOption option) {
        switch (option.getDeviceType()) {
            case NMEA_DBT:
                return new DbtParser();
            case NMEA_DPT:
                return new DptParser();
            case DFX:
                return new DepthParser();
            default:
                return new CustomProtocolParser();
        }
    }

    /**
     * The shared cache pool is cleared first so leftover bytes are not fed to the new parser. The
     * listener is set after setParser because setListener forwards to whichever parser is current
     * at that moment.
     */
    public void start(@NonNull EchoSounderOption option) {
        DataParseThread.getInstance().reset();
        DataParseThread.getInstance().setParser(createParser(option));
        DataParseThread.getInstance().setListener(listener);
        DataParseThread.getInstance().start();
    }

    /**
     * Detaching the listener before interrupting stops results from being posted while the thread
     * winds down.
     */
    public void stop() {
        DataParseThread.getInstance().setListener(null);
        DataParseThread.getInstance().interrupt();
    }

    /**
     * Runs on an EventBus background thread. Each chunk is republished unchanged and queued, and
     * the parse thread is started if it is not alive yet.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(RawDataEvent event) {
        GnssToolApp.BUS.post(new BytePacket(event.getData()));
        DataParseThread.getInstance().enqueue(event.getData());
        if (!DataParseThread.getInstance().isAlive()) {
            DataParseThread.getInstance().start();
        }
    }
}
