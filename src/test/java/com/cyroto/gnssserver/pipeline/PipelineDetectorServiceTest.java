/*
 * Drives the pipeline locator service end to end through its binder interface, with a paired
 * Bluetooth device supplied by SppDeviceShadow. A listener puts connection statuses and readings
 * on two blocking queues. The test connects by Bluetooth name, waits for success, writes one
 * locator line into the socket and checks every value of the reading that reaches the listener,
 * then disconnects. awaitStatus skips any status other than the awaited one and allows five
 * seconds per status.
 */
package com.cyroto.gnssserver.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.firmware.SppDeviceShadow;
import com.cyroto.gnssserver.gnss.data.ConnectionMode;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDectorStatus;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorConnectStatus;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorOption;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorResult;
import com.cyroto.gnssserver.pipeline.manager.PipelineDetectorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Pipeline locator through the IPipelineDetector binder, a locator played on a Bluetooth socket. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SppDeviceShadow.class)
public class PipelineDetectorServiceTest {

    /**
     * The queues hand callback values to the test thread and let it wait with a timeout instead of
     * sleeping.
     */
    private final BlockingQueue<PipelineDetectorConnectStatus> statuses = new LinkedBlockingQueue<>();
    private final BlockingQueue<PipelineDetectorResult> results = new LinkedBlockingQueue<>();
    private final IPipelineDetectorListener listener = new IPipelineDetectorListener.Stub() {
        @Override
        public void statusChange(PipelineDectorStatus status) {
            statuses.add(status.getConnectStatus());
        }

        @Override
        public void getPipelineDetectorResult(PipelineDetectorResult result) {
            results.add(result);
        }
    };

    @Test
    public void locatorReadingReachesTheListener() throws Exception {
        // Called first, before the service singleton is touched below.
        GnssToolApp.getInstance().initContext(RuntimeEnvironment.getApplication());
        ShadowBluetoothSocket socket = SppDeviceShadow.pair("LOCATOR", "00:11:22:33:44:66");
        // asInterface wraps the service's own binder, so calls use the same IPipelineDetector
        // interface a client would.
        IPipelineDetector detector = IPipelineDetector.Stub.asInterface(PipelineDetectorService.getInstance().asBinder());
        detector.addListener(listener);
        PipelineDetectorOption option = new PipelineDetectorOption();
        option.setConnectionMode(ConnectionMode.BLUETOOTH);
        option.setBluetoothName("LOCATOR");
        detector.connect(option);
        // Any status reported before CONNECT_SUCCESED is skipped.
        awaitStatus(PipelineDetectorConnectStatus.CONNECT_SUCCESED);

        // One complete line ending in CR LF. The asserts below expect depth 2500 to come back as
        // 2.5, a factor of 1/1000, while frequency 33, current 120.5, gain 45.5 and mode 2 come
        // through unchanged.
        socket.getInputStreamFeeder().write("$LOC,2500,33,120.5,45.5,2*6B\r\n".getBytes(StandardCharsets.US_ASCII));
        socket.getInputStreamFeeder().flush();
        // Waits up to five seconds; null means no reading was reported for the line.
        PipelineDetectorResult result = results.poll(5, TimeUnit.SECONDS);
        assertNotNull("no reading", result);
        assertEquals(2.5, result.getDepth(), 1e-9);
        assertEquals(33, result.getFrequency(), 1e-9);
        assertEquals(120.5, result.getLocateCurrent(), 1e-9);
        assertEquals(45.5, result.getLocatorGain(), 1e-9);
        assertEquals(2, result.getMode());

        // Ends with a disconnect and waits for DISCONNECT, so no connection is left open on the
        // shared service.
        detector.disConnect();
        awaitStatus(PipelineDetectorConnectStatus.DISCONNECT);
    }

    private void awaitStatus(PipelineDetectorConnectStatus expected) throws InterruptedException {
        PipelineDetectorConnectStatus status;
        // Each poll has its own five-second timeout, and a null fails with the name of the awaited
        // status.
        do {
            status = statuses.poll(5, TimeUnit.SECONDS);
            assertNotNull("no " + expected, status);
        } while (status != expected);
    }
}
