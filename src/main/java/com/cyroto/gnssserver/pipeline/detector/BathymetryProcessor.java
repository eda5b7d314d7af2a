/*
 * Decodes raw detector bytes into PipelineDetectorResult readings through a CHC_BatyhmetryRef. The
 * singleton subscribes itself to EVENT_BUS when first created. Each DataReceivedEvent is always
 * forwarded to GnssToolApp.BUS as a BytePacket. Only between start() and stop() are the bytes also
 * fed to the reference and turned into a DetectorResultEvent. The lock keeps stop() from releasing
 * the reference while a background delivery is using it.
 */
package com.cyroto.gnssserver.pipeline.detector;

import com.chc.gnss.pipeline.CHC_Batyhmetry;
import com.chc.gnss.pipeline.CHC_BatyhmetryRef;
import com.chc.gnss.pipeline.CHC_LOCInfo;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.BytePacket;
import com.cyroto.gnssserver.pipeline.manager.PipelineDetectorService;
import com.cyroto.gnssserver.pipeline.event.DataReceivedEvent;
import com.cyroto.gnssserver.pipeline.event.DetectorResultEvent;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BathymetryProcessor {
    private final Object lock = new Object();
    private CHC_BatyhmetryRef bathymetryRef;
    private static volatile BathymetryProcessor instance;
    private boolean started = false;

    /**
     * Registering here means getInstance() alone subscribes the processor; no separate call is
     * needed.
     */
    private BathymetryProcessor() {
        PipelineDetectorService.EVENT_BUS.register(this);
    }

    public static BathymetryProcessor getInstance() {
        if (instance == null) {
            synchronized (BathymetryProcessor.class) {
                if (instance == null) {
                    instance = new BathymetryProcessor();
                }
            }
        }
        return instance;
    }

    private PipelineDetectorResult toResult(CHC_LOCInfo locInfo) {
        PipelineDetectorResult result = new PipelineDetectorResult();
        // Depth is divided by 1000.0, so a raw 2500 becomes 2.5. The other fields are copied
        // unchanged.
        result.setDepth(locInfo.getDepth() / 1000.0);
        result.setFrequency(locInfo.getFreq());
        result.setLocateCurrent(locInfo.getCurrent());
        result.setLocatorGain(locInfo.getLocGain());
        result.setMode(locInfo.getMode());
        return result;
    }

    public boolean start(DetectorTypeHandler handler) {
        try {
            // Restarting releases the old reference and builds a fresh one, so no decoder state
            // survives a restart. If construction throws, started stays false and false is
            // returned.
            if (started) {
                stop();
            }
            synchronized (lock) {
                bathymetryRef = new CHC_BatyhmetryRef();
            }
            started = true;
        } catch (Exception e) {
            LogWrapper.printException(e);
        }

        return started;
    }

    public void stop() {
        try {
            if (!started) {
                return;
            }
            // started is cleared before the reference is released, so a delivery that has not yet
            // taken the lock returns early.
            started = false;
            synchronized (lock) {
                if (bathymetryRef != null) {
                    bathymetryRef.delete();
                    bathymetryRef = null;
                }
            }
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DataReceivedEvent event) {
        try {
            // Forwarding comes before the started check, so the raw bytes are still forwarded
            // while decoding is stopped.
            GnssToolApp.BUS.post(new BytePacket(event.getData()));
            if (!started) {
                return;
            }
            synchronized (lock) {
                // This is checked again under the lock, because stop() may have run between the
                // first check and acquiring the lock.
                if (!started || bathymetryRef == null) {
                    return;
                }
                CHC_Batyhmetry.CHCReceiveData(bathymetryRef, event.getData());
                CHC_LOCInfo locInfo = new CHC_LOCInfo();
                CHC_Batyhmetry.CHCGetLOCInfo(bathymetryRef, locInfo);
                PipelineDetectorResult result = toResult(locInfo);
                // The reading is already copied into result, so the info object can be released
                // before posting.
                locInfo.delete();
                PipelineDetectorService.EVENT_BUS.post(new DetectorResultEvent(result));
            }
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }
}
