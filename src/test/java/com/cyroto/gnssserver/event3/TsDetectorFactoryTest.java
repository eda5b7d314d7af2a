package com.cyroto.gnssserver.event3;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.gnss.data.ConnectionMode;
import com.cyroto.gnssserver.gnss.data.ts.TsConnectOption;
import com.cyroto.gnssserver.gnss.data.ts.TsConnectionStatus;
import com.cyroto.gnssserver.ts.ITsDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Total station through ITsDetector, on its demo link and the SDK's simulation model. */
@RunWith(RobolectricTestRunner.class)
public class TsDetectorFactoryTest {

    private final BlockingQueue<TsConnectionStatus> statuses = new LinkedBlockingQueue<>();

    @Test
    public void demoStationConnectsAndReportsStatus() throws Exception {
        GnssToolApp.getInstance().initContext(RuntimeEnvironment.getApplication());
        ITsDetector detector = TsDetectorFactory.getInstance();
        detector.addDetectorListener(status -> statuses.add(status.getConnectStatus()));
        TsConnectOption option = new TsConnectOption();
        option.setConnectionMode(ConnectionMode.DEMO);
        detector.connect(option);

        awaitStatus(TsConnectionStatus.CONNECT_SUCCESED);
        assertTrue(detector.isConnected());
        assertNotNull(detector.getModel());

        detector.disconnect();
        awaitStatus(TsConnectionStatus.DISCONNECT);
    }

    private void awaitStatus(TsConnectionStatus expected) throws InterruptedException {
        TsConnectionStatus status;
        do {
            status = statuses.poll(5, TimeUnit.SECONDS);
            assertNotNull("no " + expected, status);
        } while (status != expected);
    }
}
