/*
 * Drives ReceiverConnectManager against a loopback ServerSocket that plays the receiver. The test
 * points the WiFi host and port preferences at that socket, accepts the program's connection, and
 * collects each line the program writes into a queue on a daemon reader thread. Replies are
 * written back as checksummed sentences, and their effects are read from the service bus through
 * Collector, from ReceiverListeners through a proxy Client, and from the IReceiver binder. The
 * connection state machine runs on the main looper, so every wait pumps that looper while it
 * polls. The manager is a shared singleton, so tearDown disconnects it and waits for a settled
 * status before closing the sockets.
 */
package com.cyroto.gnssserver.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Looper;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.IReceiver;
import com.cyroto.gnssserver.IReceiverListener;
import com.cyroto.gnssserver.ReceiverListeners;
import com.cyroto.gnssserver.bus.GnssInfoHolder;
import com.cyroto.gnssserver.bus.event.DataFrequencyCommand2;
import com.cyroto.gnssserver.bus.event.ReceiverCommand;
import com.cyroto.gnssserver.event.PositionCourseReply;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.config.PdaRtkSettings;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePosition;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ConnectionType;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ReceiverConnectionOption;
import com.cyroto.gnssserver.sdk.receiver.ReceiverConnectManager;
import com.cyroto.gnssserver.util.PrefsUtils;
import com.cyroto.gnssserver.wifi.WifiConnection;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Job 5 over a receiver on a loopback WiFi link: commands go out as the lines the receiver SDK
 * makes, and what the receiver sends back reaches the bus, GnssInfo and IReceiverListener clients.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverLinkTest {

    /**
     * Singleton shared by every test, so each test must leave it disconnected for the next one's
     * connect.
     */
    private final ReceiverConnectManager manager = ReceiverConnectManager.getInstance();
    private final Collector collector = new Collector();
    private ServerSocket server;
    /**
     * The program's end as the receiver sees it; it stays null until connect accepts, which is why
     * tearDown checks it before closing.
     */
    private Socket receiver;
    /** Lines the program wrote to the receiver. */
    private final BlockingQueue<String> written = new LinkedBlockingQueue<>();

    /** What the service bus carries to clients; GnssInfo is copied, the recorder reuses its own. */
    public static class Collector {
        /**
         * Every PositionCourseReply on the bus lands here, including ones from other sources, so
         * tests drain it until they find the reply for their own fix.
         */
        final BlockingQueue<PositionCourseReply> positions = new LinkedBlockingQueue<>();
        final BlockingQueue<double[]> infos = new LinkedBlockingQueue<>();

        @Subscribe
        public void onEvent(PositionCourseReply reply) {
            positions.add(reply);
        }

        @Subscribe
        public void onEvent(GnssInfoHolder holder) {
            GnssInfo info = holder.getInfo();
            // Indexes 0 to 3 are latitude, longitude, altitude and posType, which is the order
            // ggaFromTheLinkGivesPositionAndGnssInfo reads them in.
            infos.add(new double[]{info.latitude, info.longitude, info.altitude, info.posType});
        }
    }

    /** A client of ReceiverListeners: the mask callbacks are kept as name and value. */
    static class Client implements InvocationHandler {
        final BlockingQueue<String> calls = new LinkedBlockingQueue<>();
        /**
         * One fixed Binder, so each asBinder call on the proxy returns the same object.
         */
        final Binder binder = new Binder();

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getName().equals("asBinder")) {
                return binder;
            }
            // Only callbacks whose names end in mask or Mask are recorded, as name=firstArgument
            // (for example getGnssElevmask=15); every other call returns null and leaves no
            // record.
            if (method.getName().endsWith("mask") || method.getName().endsWith("Mask")) {
                calls.add(method.getName() + "=" + args[0]);
            }
            return null;
        }

        IReceiverListener listener() {
            // A dynamic proxy over IReceiverListener that sends every interface call to invoke
            // above.
            return (IReceiverListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{IReceiverListener.class}, this);
        }
    }

    @Before
    public void setUp() throws Exception {
        GnssService.BUS.register(collector);
        server = new ServerSocket(0, 2, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(20000);
        // WifiConnection reads the receiver host and port from these preferences, so they have to
        // be written before any connect.
        PrefsUtils.putPreference(GnssToolApp.getInstance().getContext(), WifiConnection.KEY_RECEIVER_HOST, "127.0.0.1");
        PrefsUtils.putPreference(GnssToolApp.getInstance().getContext(), WifiConnection.KEY_RECEIVER_PORT,
                server.getLocalPort());
    }

    @After
    public void tearDown() throws Exception {
        manager.disConnect();
        // Disconnect completes on the main looper, so the test pumps it until the status is
        // DIS_CONNECTED or CONNECT_FAILE and only then closes the sockets.
        pumpUntil(() -> manager.getConnectionStatus().getStatus() == EnumConnectionStatus.DIS_CONNECTED
                || manager.getConnectionStatus().getStatus() == EnumConnectionStatus.CONNECT_FAILE);
        if (receiver != null) {
            receiver.close();
        }
        server.close();
        GnssService.BUS.unregister(collector);
    }

    /** Connects the named receiver over WiFi and starts reading what the program writes to it. */
    private void connect(String product) throws Exception {
        ReceiverConnectionOption option = new ReceiverConnectionOption();
        option.setProductName(product);
        option.setConnectionType(ConnectionType.CONNECTION_WIFI);
        // connect only starts the link; pumping the looper for 50 ms lets the state machine open
        // the socket that accept then picks up.
        assertTrue(manager.connect(option));
        pumpFor(50);
        receiver = server.accept();
        BufferedReader in = new BufferedReader(new InputStreamReader(receiver.getInputStream(),
                StandardCharsets.ISO_8859_1));
        Thread reader = new Thread(() -> {
            try {
                String line;
                // readLine strips the \r\n, so each queued line ends with its checksum digits.
                while ((line = in.readLine()) != null) {
                    written.add(line);
                }
            } catch (Exception e) {
                // the link is closed
            }
        });
        // A daemon thread, so a reader still blocked on an open socket cannot keep the test JVM
        // alive.
        reader.setDaemon(true);
        reader.start();
    }

    private void send(String sentence) throws Exception {
        OutputStream out = receiver.getOutputStream();
        // nmea appends the checksum and \r\n, so callers pass only the "$BODY" part.
        out.write(nmea(sentence).getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    /** The next line written for the named command, the main looper running meanwhile. */
    private String awaitWritten(String name) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each 20 ms poll is followed by a main-looper idle, so commands queued on the looper
            // get written while the test waits; the total wait is capped at 10 s.
            String line = written.poll(20, TimeUnit.MILLISECONDS);
            // The name must be followed by a comma or directly by the checksum star, so a longer
            // command name that merely starts with it does not match.
            if (line != null && (line.startsWith("$CMD," + name + ",") || line.startsWith("$CMD," + name + "*"))) {
                return line;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // null after 10 s with no match, which the callers' assertNotNull or assertEquals turns
        // into a failure.
        return null;
    }

    @Test
    public void commandsReachTheLinkAsTheirLines() throws Exception {
        connect("GNSS RTK");
        // Seeing the InitConnection line first shows the link is up and the program has asked
        // before the answer is written back.
        assertNotNull(awaitWritten("InitConnection"));
        // the receiver's answer completes the connect, which asks for positions at 1 Hz
        send("$ASW,InitConnection");
        // The expected line is the checksummed sentence with its \r\n trimmed, because readLine
        // removed the line end from what was written.
        assertEquals(nmea("$CMD,OutputPosData,CHC_DATA_FREQUENCY_1HZ").trim(), awaitWritten("OutputPosData"));
        pumpUntil(manager::isConnected);

        // set data frequency as GnssBroadcastReceiver posts it
        GnssToolApp.BUS.post(new DataFrequencyCommand2(EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_POSDATA,
                EnumDataFrequency.DATA_FREQUENCY_5HZ));
        // A second OutputPosData line is awaited, so the 1 Hz one from the handshake is not
        // mistaken for the answer to this post.
        assertEquals(nmea("$CMD,OutputPosData,CHC_DATA_FREQUENCY_5HZ").trim(), awaitWritten("OutputPosData"));
    }

    @Test
    public void ggaFromTheLinkGivesPositionAndGnssInfo() throws Exception {
        connect("NMEA0183");
        pumpUntil(manager::isConnected);
        // nmea adds the checksum. Fix quality 4, latitude 3030.1234 N, longitude 11418.5678 E,
        // height 48.2 m and geoid separation -12.5 m.
        send("$GPGGA,092750.000,3030.1234,N,11418.5678,E,4,10,0.8,48.2,M,-12.5,M,1.0,0000");

        // the position event of this fix (the bus may still carry other sessions' events)
        double latitude = 30 + 30.1234 / 60;
        PositionCourseReply reply;
        SatellitePosition position;
        do {
            reply = collector.positions.poll(10, TimeUnit.SECONDS);
            assertNotNull(reply);
            // Replies without a satellite position are skipped; the reply holds latitude in
            // radians as X, hence the toDegrees before comparing.
            position = reply.getPosition() == null ? null : reply.getPosition().getSatellitePosition();
        } while (position == null || Math.abs(Math.toDegrees(position.getPosition().getX()) - latitude) > 1e-9);
        // Fix quality 4 in the GGA must come out as SOLVE_STATUS_FIX.
        assertEquals(EnumSolveStatus.SOLVE_STATUS_FIX, position.getEnumSolveStatus());

        double[] info;
        do {
            info = collector.infos.poll(10, TimeUnit.SECONDS);
            assertNotNull(info);
        } while (Math.abs(info[0] - latitude) > 1e-9);
        // 11418.5678 E becomes 114 + 18.5678 / 60 ≈ 114.3094633 degrees.
        assertEquals(114 + 18.5678 / 60, info[1], 1e-9);
        // The stored altitude is height plus geoid separation: 48.2 + (-12.5) = 35.7 m.
        assertEquals(48.2 - 12.5, info[2], 1e-9);
        // posType arrives as a double in the collected array and is compared with the enum's
        // integer value.
        assertEquals(EnumSolveStatus.SOLVE_STATUS_FIX.getValue(), (int) info[3]);
    }

    @Test
    public void replyReachesListenersAndBadLinesChangeNothing() throws Exception {
        connect("NMEA0183");
        pumpUntil(manager::isConnected);
        Client client = new Client();
        IReceiverListener listener = client.listener();
        // Registered only for the try block and removed in finally, so later tests get no
        // callbacks on this proxy.
        ReceiverListeners.getInstance().register(listener);
        try {
            send("$ASW,GNSSElevmask,15");
            assertEquals("getGnssElevmask=15", client.calls.poll(10, TimeUnit.SECONDS));

            // a wrong checksum and a reply nobody knows, then a good reply to know both were read
            receiver.getOutputStream().write("$ASW,GNSSElevmask,20*00\r\n".getBytes(StandardCharsets.ISO_8859_1));
            send("$ASW,NoSuchReply,20");
            send("$ASW,GNSSPDopMask,3");
            // Lines are read in order, so if the bad line had been accepted, its
            // getGnssElevmask=20 would arrive before this call and fail the assert.
            assertEquals("getGnssPdopMask=3", client.calls.poll(10, TimeUnit.SECONDS));
            // 200 ms with no further call shows the unknown reply produced no mask callback
            // either.
            assertNull(client.calls.poll(200, TimeUnit.MILLISECONDS));
            // and the receiver binder still reports the mask from the good reply
            IReceiver binder = IReceiver.Stub.asInterface(ReceiverController.getInstance().asBinder());
            // Still 15, not 20: the line with the wrong checksum did not change the stored mask.
            assertEquals(15, binder.getElevMask());
        } finally {
            ReceiverListeners.getInstance().unregister(listener);
        }
    }

    @Test
    public void handheldRtkEngineKeepsItsSettingsAndRunsUntilDisconnect() throws Exception {
        connect("GNSS RTK");
        assertNotNull(awaitWritten("InitConnection"));
        // a receiver with the handheld RTK engine
        send("$ASW,DeviceSupportRtklibList,PDA_UNICODE");
        send("$ASW,InitConnection");
        IReceiver binder = IReceiver.Stub.asInterface(ReceiverController.getInstance().asBinder());
        // The binder reports version code 1 once the engine is loaded; the test polls for it
        // through the looper.
        pumpUntil(() -> binder.getRtkLibVersionCode() == 1);
        assertEquals("GNSSJNI stand-in 1", binder.getRtkLibVersionName());
        // engineRuns scans thread stacks, so this checks that a thread is actually inside RunRTK,
        // not just that a flag is set.
        assertTrue(engineRuns());

        // Each field gets its own value, so every one can be checked after the round trip.
        PdaRtkSettings settings = new PdaRtkSettings();
        settings.setFixAccMode((byte) 1);
        settings.setBroadFlag((byte) 2);
        settings.setGtiFlag((byte) 1);
        settings.setHorizontalStd(0.03f);
        settings.setVerticalStd(0.05f);
        assertTrue(binder.setPdaRtkSettings(settings));
        // they reach the engine with the elevation mask that the receiver reports
        send("$ASW,GNSSElevmask,15");
        // The wait watches BroadFlag alone; once it reads 2, the other fields are compared one by
        // one below.
        pumpUntil(() -> binder.getVarRtk().getBroadFlag() == 2);
        PdaRtkSettings back = binder.getVarRtk();
        assertEquals(1, back.getFixAccMode());
        assertEquals(1, back.getGtiFlag());
        // A delta of 0 demands the exact float that was set.
        assertEquals(0.03f, back.getHorizontalStd(), 0);
        assertEquals(0.05f, back.getVerticalStd(), 0);

        // commands still reach the link with the engine's handlers on the bus
        GnssToolApp.BUS.post(new ReceiverCommand(EnumReceiverCmd.RECEIVER_CMD_GET_WIFI_STATUS));
        // Shows the engine's bus handlers did not take over command writing to the link.
        assertNotNull(awaitWritten("QueryWIFIStatus"));

        manager.disConnect();
        // After disconnect, no thread may stay in RunRTK; pumpUntil fails after 20 s otherwise.
        pumpUntil(() -> !engineRuns());
    }

    /** Whether a thread is inside the engine's RunRTK. */
    private static boolean engineRuns() {
        // A snapshot of all live threads; any frame of GNSSJNI.RunRTK in any of them counts.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals("com.cyroto.rtklib.GNSSJNI") && frame.getMethodName().equals("RunRTK")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Adds the checksum and line end to "$BODY". */
    private static String nmea(String sentence) {
        int sum = 0;
        // XOR of every char after the leading $; for example "$A" gives 0x41, so the result is
        // "$A*41\r\n" with two uppercase hex digits.
        for (int i = 1; i < sentence.length(); i++) {
            sum ^= sentence.charAt(i);
        }
        return sentence + String.format("*%02X\r\n", sum);
    }

    private interface Condition {
        boolean met() throws Exception;
    }

    /** Runs the main looper, where the connection state machine lives, until the condition holds. */
    private static void pumpUntil(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked first, so one that already holds returns without pumping;
        // otherwise the test fails after 20 s of wall-clock time.
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            pumpFor(20);
        }
    }

    private static void pumpFor(long millis) throws InterruptedException {
        // Idling before the sleep runs queued looper work, the sleep lets socket threads post
        // more, and idling after runs what they posted.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
