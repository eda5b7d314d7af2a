/*
 * Feeds echo sounder text into a Robolectric Bluetooth socket and checks the depths reported
 * through the IEchoSounder binder. A Listener queues connect statuses and results, so the test
 * thread can wait on them with timeouts. Each test connects with a sounder type, gets the socket
 * through RangeFinderServiceTest.connectedSocket, writes text to its input feeder and polls for
 * results. Teardown disconnects and drains statuses until DISCONNECT, so the next connect starts
 * from a stopped parser.
 */
package com.cyroto.gnssserver.echosounder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.gnss.data.ConnectionMode;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderConnectStatus;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderOption;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderStatus;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderType;
import com.cyroto.gnssserver.rangefinder.RangeFinderServiceTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Echo sounder sentences read from a Bluetooth socket, through the IEchoSounder binder. */
@RunWith(RobolectricTestRunner.class)
public class EchoSounderServiceTest {

    /**
     * One listener per test instance, added in setUp and removed in tearDown.
     */
    private final IEchoSounder echoSounder = IEchoSounder.Stub.asInterface(EchoSounderService.getInstance().asBinder());
    private final Listener listener = new Listener();

    static class Listener extends IEchoSounderListener.Stub {
        /**
         * Blocking queues let the callbacks, which run on the service's threads, hand values to
         * the test thread in arrival order.
         */
        final BlockingQueue<EchoSounderConnectStatus> statuses = new LinkedBlockingQueue<>();
        final BlockingQueue<EchoSounderResult> results = new LinkedBlockingQueue<>();

        @Override
        public void statusChange(EchoSounderStatus status) {
            statuses.add(status.getConnectStatus());
        }

        @Override
        public void getDistance(EchoSounderResult result) {
            results.add(result);
        }
    }

    @Before
    public void setUp() throws Exception {
        GnssToolApp.getInstance().initContext(RuntimeEnvironment.getApplication());
        // Bluetooth permissions are granted and the adapter is enabled before any connect, so the
        // Bluetooth connection path is not blocked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        echoSounder.addListener(listener);
    }

    @After
    public void tearDown() throws Exception {
        echoSounder.disConnect();
        // the parser is stopped after the status goes out; let that happen before the next connect
        EchoSounderConnectStatus status;
        do {
            // Stops at DISCONNECT or after a 2 s gap with no status, so teardown cannot hang if
            // the disconnect status never arrives.
            status = listener.statuses.poll(2, TimeUnit.SECONDS);
        } while (status != null && status != EchoSounderConnectStatus.DISCONNECT);
        Thread.sleep(300);
        echoSounder.removeListener(listener);
    }

    /** Connects a Bluetooth echo sounder of the given type and returns the socket's input feeder. */
    private OutputStream connect(EchoSounderType type) throws Exception {
        EchoSounderOption option = new EchoSounderOption();
        option.setConnectionMode(ConnectionMode.BLUETOOTH);
        option.setDeviceType(type);
        option.setBluetoothAddress("00:11:22:33:44:10");
        echoSounder.connect(option);
        awaitStatus(EchoSounderConnectStatus.CONNECT_SUCCEED);
        // The socket the service opened, taken from the shadow. Its input feeder is what the
        // parser reads from.
        BluetoothSocket socket = RangeFinderServiceTest.connectedSocket();
        return shadowOf(socket).getInputStreamFeeder();
    }

    /** Waits for the status, then for the manager to start or stop the parser right after it. */
    private void awaitStatus(EchoSounderConnectStatus expected) throws InterruptedException {
        EchoSounderConnectStatus status;
        do {
            // Skips other statuses until the expected one, failing if none comes within 10 s of
            // the last one.
            status = listener.statuses.poll(10, TimeUnit.SECONDS);
            assertNotNull("no " + expected, status);
        } while (status != expected);
        // The 300 ms sleep lets the parser start or stop after the status, before the test writes
        // or reconnects.
        Thread.sleep(300);
    }

    private static void send(OutputStream feeder, String text) throws Exception {
        feeder.write(text.getBytes(StandardCharsets.US_ASCII));
        feeder.flush();
    }

    private EchoSounderResult awaitResult() throws InterruptedException {
        // Waits up to 10 s for the first queued result, and fails with "no depth" if none comes.
        EchoSounderResult result = listener.results.poll(10, TimeUnit.SECONDS);
        assertNotNull("no depth", result);
        return result;
    }

    @Test
    public void dbtAndDptSentencesGiveDepths() throws Exception {
        OutputStream feeder = connect(EchoSounderType.NMEA_DBT);
        // a sentence may arrive in pieces; DBT gives the depth in metres from field 3
        send(feeder, "$SDDBT,22.3,f,6.8,");
        send(feeder, "M,3.7,F*3F\r\n");
        // The two pieces are parsed as one sentence, so the depth comes from the metres field and
        // not from the feet field before it.
        assertEquals(6.8, awaitResult().getDepth(), 0);
        echoSounder.disConnect();
        // Waiting for the disconnect before connecting again means the DPT parser starts fresh.
        awaitStatus(EchoSounderConnectStatus.DISCONNECT);

        feeder = connect(EchoSounderType.NMEA_DPT);
        // DPT gives the depth in its first field: 4.25.
        send(feeder, "$SDDPT,4.25,0.5*61\r\n");
        assertEquals(4.25, awaitResult().getDepth(), 0);
    }

    @Test
    public void dfxFramesAfterABlankLineGiveDepths() throws Exception {
        OutputStream feeder = connect(EchoSounderType.DFX);
        // fields 1, 2 and 4: depth, low depth and battery
        send(feeder, "\r\n\r\nD 1.5 2.0 x 9.8\r\n");
        EchoSounderResult result = awaitResult();
        assertEquals(1.5, result.getDepth(), 0);
    }

    @Test
    public void shortOrCorruptSentencesAreDropped() throws Exception {
        OutputStream feeder = connect(EchoSounderType.NMEA_DBT);
        // The first sentence has too few fields and the second has a non-numeric depth. The first
        // result being 3.0 shows that neither produced a result.
        send(feeder, "$SDDBT,1.2\r\n$SDDBT,22.3,f,6.x,M,3.7,F\r\n$SDDBT,9.8,f,3.0,M,1.6,F\r\n");
        assertEquals(3.0, awaitResult().getDepth(), 0);
        // No further result within 500 ms, so the three sentences produced only the one depth.
        assertNull(listener.results.poll(500, TimeUnit.MILLISECONDS));
    }
}
