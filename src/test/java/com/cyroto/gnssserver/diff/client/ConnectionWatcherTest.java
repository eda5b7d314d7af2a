/*
 * Runs the correction login path end to end under Robolectric. Before each test, GnssService is
 * created, the demo receiver is connected by broadcast, and a Collector is registered on both
 * buses. Each test then starts a loopback server (NTRIP, raw TCP, UDP base or a QX gateway and
 * caster), sends the CORS login broadcast and polls with waitFor until corrections, results and
 * status events appear. After each test, the session is logged out, the collector is unregistered,
 * the receiver is disconnected and the service and server are shut down, in that order.
 */
package com.cyroto.gnssserver.diff.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.IGnssServiceBinder;
import com.cyroto.gnssserver.bus.EnabledTarget;
import com.cyroto.gnssserver.bus.NamedResult;
import com.cyroto.gnssserver.bus.event.BytesCommand;
import com.cyroto.gnssserver.data.DiffSourceType;
import com.cyroto.gnssserver.diff.error.ResultCallback;
import com.cyroto.gnssserver.event.RawDataResponse;
import com.cyroto.gnssserver.gnss.data.CorsConnectionArgs;
import com.cyroto.gnssserver.gnss.data.DeviceConnectionArgs;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ConnectionType;
import com.cyroto.gnssserver.gnss.receiver.IReceiverConnectManager;
import com.qx.wz.pop.gateway.PopGateway;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.BooleanSupplier;

/**
 * Corrections from a CORS login as the program receives it: the service is started with the demo
 * receiver connected, the login is the CORS broadcast, GGA comes as the receiver's RawDataResponse,
 * and corrections must reach the receiver command path. Every server is on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionWatcherTest {
    /** An empty RTCM 3 frame with its CRC. */
    private static final byte[] RTCM = {(byte) 0xD3, 0x00, 0x00, 0x47, (byte) 0xEA, 0x4B};

    /** What the program hands on: corrections to the receiver, login results, status to clients. */
    public static class Collector {
        /**
         * Every list and set here is copy-on-write, because events arrive on program and network
         * threads while the test thread reads them.
         */
        final List<byte[]> diffData = new CopyOnWriteArrayList<>();
        final List<EnabledTarget> targets = new CopyOnWriteArrayList<>();
        final List<NamedResult> results = new CopyOnWriteArrayList<>();
        /**
         * A set, so each distinct GGA sentence is kept once. It is trimmed so that it compares
         * equal to the lines the server reads, which readLine strips of CR LF.
         */
        final Set<String> ggas = new CopyOnWriteArraySet<>();

        @Subscribe
        public void onEvent(BytesCommand command) {
            // Only commands that send correction data are kept, so other receiver commands on the
            // bus do not count as corrections.
            if (command.getCommand() == EnumReceiverCmd.RECEIVER_CMD_SEND_DIFF_DATA) {
                diffData.add(command.getBytes());
            }
        }

        @Subscribe
        public void onEvent(EnabledTarget target) {
            targets.add(target);
        }

        @Subscribe
        public void onEvent(NamedResult result) {
            results.add(result);
        }

        @Subscribe
        public void onEvent(RawDataResponse gga) {
            ggas.add(new String(gga.getRawData(), StandardCharsets.US_ASCII).trim());
        }
    }

    private final Collector collector = new Collector();
    private final List<byte[]> diffData = collector.diffData;
    private final List<EnabledTarget> targets = collector.targets;
    private final List<NamedResult> results = collector.results;
    private final List<String> serverLines = new CopyOnWriteArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Per-test state: the service controller and receiver connection manager from startService,
     * and the loopback server from serve, which logout closes if a test opened one.
     */
    private ServiceController<GnssService> service;
    private IReceiverConnectManager connectManager;
    private ServerSocket server;

    @Before
    public void startService() throws Exception {
        service = Robolectric.buildService(GnssService.class).create();
        IGnssServiceBinder binder = IGnssServiceBinder.Stub.asInterface(service.get().onBind(new Intent()));
        connectManager = IReceiverConnectManager.Stub.asInterface(binder.getReceiverConnectManager());
        // a CORS login needs a connected receiver: the demo source
        context.sendBroadcast(connectCommand(1));
        // Waits up to 15 s for the demo receiver, because the CORS login needs a connected
        // receiver. The collector is registered only afterwards, so it sees no events from the
        // receiver connecting.
        assertTrue(waitFor(this::receiverConnected, 15000));
        GnssToolApp.BUS.register(collector);
        GnssService.BUS.register(collector);
    }

    @After
    public void logout() throws Exception {
        CorsConnectionArgs logout = new CorsConnectionArgs();
        logout.setAction(0);
        // Action 0 on the CORS broadcast logs out, as action 1 in corsLogin logs in. The sleep and
        // the looper idle let the broadcast be handled before the watcher is logged out directly
        // as well.
        context.sendBroadcast(new Intent("com.cyroto.gnssserver.COMMAND").putExtra("GNSS_COMMAND", "CORS").putExtra("CORS", logout));
        sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        ConnectionWatcher.getInstance().logout();
        GnssToolApp.BUS.unregister(collector);
        GnssService.BUS.unregister(collector);
        // Action 0 disconnects the demo receiver. This wait does not assert, because teardown goes
        // on whether or not the receiver reports a disconnect.
        context.sendBroadcast(connectCommand(0));
        waitFor(() -> !receiverConnected(), 5000);
        service.destroy();
        if (server != null) {
            server.close();
        }
    }

    private boolean receiverConnected() {
        try {
            // A RemoteException counts as not connected, so waitFor keeps polling instead of
            // failing.
            return connectManager.isConnected();
        } catch (RemoteException e) {
            return false;
        }
    }

    private static Intent connectCommand(int action) {
        DeviceConnectionArgs args = new DeviceConnectionArgs();
        args.setAction(action);
        // The demo connection type, with its position given as latitude and longitude in radians
        // and a height of 10.
        args.setConnectionType(ConnectionType.CONNECTION_DEMON.getValue());
        args.setProductName("I80");
        args.setB(Math.toRadians(31.5));
        args.setL(Math.toRadians(121.25));
        args.setH(10);
        return new Intent("com.cyroto.gnssserver.COMMAND").putExtra("GNSS_COMMAND", "CONNECT").putExtra("CONNECT", args);
    }

    /** The CORS broadcast a client app sends to log in. */
    private void corsLogin(DiffSourceType type, int port, QxDiffInfo qx) {
        CorsConnectionArgs args = new CorsConnectionArgs();
        args.setAction(1);
        args.setType(type.getCode());
        args.setIp("127.0.0.1");
        args.setPort(port);
        args.setUserName("user");
        args.setPassword("pass");
        args.setMountName("RTCM32");
        args.setStationId("0042");
        args.setDiffType("RTCM3");
        args.setQxDiffInfo(qx);
        // The broadcast is handled on the main looper, so idling it here delivers the login before
        // the test starts waiting.
        context.sendBroadcast(new Intent("com.cyroto.gnssserver.COMMAND").putExtra("GNSS_COMMAND", "CORS").putExtra("CORS", args));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean serverGotGga(Set<String> except) {
        // Finds a GGA line the caster received that is not in except. Passing the set of GGAs seen
        // at login makes this pass only for a later sentence.
        return serverLines.stream().anyMatch(l -> l.startsWith("$GPGGA,") && !except.contains(l));
    }

    /**
     * A TCP server on loopback: records the lines it is sent, answers with the header (none for a
     * raw TCP source), and streams RTCM unless the header is a refusal. A slow server keeps its
     * accept queue full for a while, so that connecting takes seconds, as over a slow network.
     */
    private int serve(String header, boolean slow) throws Exception {
        // Backlog 1 on an ephemeral loopback port. In slow mode, two sockets opened here first
        // take the queue, so the program's connect has to wait.
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Socket[] queued = new Socket[slow ? 2 : 0];
        for (int i = 0; i < queued.length; i++) {
            queued[i] = new Socket(InetAddress.getByName("127.0.0.1"), server.getLocalPort());
        }
        Thread t = new Thread(() -> {
            try {
                // Accepts and closes one queued connection every 700 ms, then closes its client
                // end. The program's connection is accepted only after both, about 1.4 s later.
                for (Socket q : queued) {
                    sleep(700);
                    server.accept().close();
                    q.close();
                }
            } catch (Exception e) {
                return;
            }
            try (Socket s = server.accept()) {
                Thread reader = new Thread(() -> {
                    try {
                        // ISO-8859-1 maps every byte to one char, so any bytes the client sends
                        // can be read as lines.
                        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                        for (String line = in.readLine(); line != null; line = in.readLine()) {
                            serverLines.add(line);
                        }
                    } catch (Exception e) {
                        // closed
                    }
                });
                reader.setDaemon(true);
                reader.start();
                OutputStream out = s.getOutputStream();
                if (header != null) {
                    // Answers only after the client's first line (the request), so the reply
                    // cannot come before the request.
                    while (serverLines.isEmpty()) {
                        sleep(20);
                    }
                    out.write(header.getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    // A reply that does not start with "ICY" is a refusal. The server then sends
                    // no RTCM, waits 5 s and closes the socket by leaving the try block.
                    if (!header.startsWith("ICY")) {
                        sleep(5000);
                        return;
                    }
                }
                // Streams the frame every 200 ms. Once the client is gone, a failing write ends
                // the loop through the catch below.
                while (!s.isClosed()) {
                    sleep(200);
                    out.write(RTCM);
                    out.flush();
                }
            } catch (Exception e) {
                // client gone
            }
        });
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    /** Waits up to timeoutMs, letting the main looper (EnabledTarget) and the looper clock run. */
    private static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        // Each round idles the main looper, then moves the shadow clock 500 ms and sleeps 100 ms
        // of real time. Looper time therefore runs about five times faster than the wall clock, so
        // a 15000 ms wait allows roughly 75 s of timers.
        for (long end = System.currentTimeMillis() + timeoutMs; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            sleep(100);
        }
        // One last idle and check after the deadline, so a condition met in the final sleep still
        // counts.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it, so callers on server threads
            // can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    private boolean rtcmReachedTheReceiver() {
        // Compares contents, because each correction command carries its own byte array.
        return diffData.stream().anyMatch(d -> Arrays.equals(RTCM, d));
    }

    private void assertLoggedIn() {
        ConnectionWatcher watcher = ConnectionWatcher.getInstance();
        // A logged-in session needs both a connected watcher and a NamedResult with code 2; the
        // refusal tests expect code 1 instead.
        assertTrue(waitFor(() -> watcher.isConnected() && results.stream().anyMatch(r -> r.getCode() == 2), 5000));
        assertEquals(EnumPdaDiffStatus.LOGIN_SUCCESED, watcher.getPdaStatus());
    }

    @Test
    public void ntripCasterGetsMountPointAndGgaAndItsRtcmReachesTheReceiver() throws Exception {
        // A slow caster, so the receiver's GGA arrives while the link is still opening.
        int port = serve("ICY 200 OK\r\n", true);
        corsLogin(DiffSourceType.DIFF_SOURCE_TYPE_CORS, port, null);

        assertTrue(waitFor(this::rtcmReachedTheReceiver, 5000));
        assertLoggedIn();
        // Snapshot of the GGAs seen so far, so that the later check needs a sentence sent after
        // login.
        Set<String> ggaAtLogin = new HashSet<>(collector.ggas);
        // the login request is sent although GGA arrived while the link was opening
        assertEquals("GET /RTCM32 HTTP/1.0", serverLines.get(0));
        // The Basic credentials line built from the user name and password set in corsLogin.
        assertTrue(serverLines.contains("Authorization: Basic dXNlcjpwYXNz"));
        // the writer sends the newest of the receiver's GGA 10 s after the request
        assertTrue(waitFor(() -> serverGotGga(ggaAtLogin), 15000));
    }

    @Test
    public void casterRefusalFailsTheLogin() throws Exception {
        // the reply's case differs from the constant's message
        int port = serve("ERROR - Bad Password\r\n", false);
        corsLogin(DiffSourceType.DIFF_SOURCE_TYPE_CORS, port, null);

        assertTrue(waitFor(() -> !targets.isEmpty() && !results.isEmpty(), 5000));
        // The first EnabledTarget must disable the login with the password error, and no
        // correction may have reached the receiver.
        assertFalse(targets.get(0).isEnabled());
        assertEquals(ResultCallback.PASSWORD_ERROR, targets.get(0).getTarget());
        assertFalse(ConnectionWatcher.getInstance().isConnected());
        assertEquals(1, results.get(0).getCode());
        assertTrue(diffData.isEmpty());
    }

    @Test
    public void rawTcpSourceForwardsBytesAndGetsRawGga() throws Exception {
        // No header: a raw TCP source streams at once without waiting for a request.
        int port = serve(null, false);
        corsLogin(DiffSourceType.DIFF_SOURCE_TYPE_TCP, port, null);

        assertTrue(waitFor(this::rtcmReachedTheReceiver, 5000));
        assertLoggedIn();
        assertTrue(waitFor(() -> serverGotGga(Collections.emptySet()), 5000));
    }

    @Test
    public void apisBaseOverUdpLogsInAndForwardsDatagrams() throws Exception {
        // Set for this test only and cleared in finally, so later tests do not see it.
        System.setProperty("diff.udp.localPort", "0");
        try (DatagramSocket base = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            // receive fails after 5 s instead of blocking the test forever if no login request is
            // sent.
            base.setSoTimeout(5000);
            corsLogin(DiffSourceType.DIFF_SOURCE_TYPE_APIS, base.getLocalPort(), null);

            DatagramPacket request = new DatagramPacket(new byte[1024], 1024);
            base.receive(request);
            byte[] frame = Arrays.copyOf(request.getData(), request.getLength());
            // The login request must be 65 bytes, with fixed header bytes, a six-character field
            // at offset 5 and the station id from corsLogin at offset 46.
            assertEquals(65, frame.length);
            assertArrayEquals(new byte[]{0x24, 0x03, (byte) 0xFC}, Arrays.copyOf(frame, 3));
            assertEquals("123456", new String(frame, 5, 6, StandardCharsets.US_ASCII));
            assertEquals("0042", new String(frame, 5 + 41, 4, StandardCharsets.US_ASCII));

            // login reply: '$', type 0x02 and its complement, empty body, checksum, CR LF
            byte[] reply = {0x24, 0x02, (byte) 0xFD, 0, 0, 0, 0x0D, 0x0A};
            // The checksum is the XOR of the first three bytes: 0x24 ^ 0x02 ^ 0xFD = 0x24 ^ 0xFF =
            // 0xDB.
            reply[5] = (byte) (reply[0] ^ reply[1] ^ reply[2]);
            base.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
            assertTrue(waitFor(() -> ConnectionWatcher.getInstance().isConnected(), 5000));
            base.send(new DatagramPacket(RTCM, RTCM.length, request.getSocketAddress()));

            assertTrue(waitFor(this::rtcmReachedTheReceiver, 5000));
            assertLoggedIn();
            // the login check 5 s after connecting leaves a logged-in session up
            assertFalse(waitFor(() -> targets.stream().anyMatch(t -> !t.isEnabled()), 5500));
        } finally {
            System.clearProperty("diff.udp.localPort");
        }
    }

    @Test
    public void qxSourceGetsItsAccountFromTheGatewayAndRtcmFromTheCaster() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("account.name", "caster-user");
        settings.setProperty("account.password", "caster-pass");
        settings.setProperty("account.dsk", "dsk-of-the-run");
        settings.setProperty("account.dss", "dss-of-the-run");
        // The L makes the product long. 365 × 24 × 3600 × 1000 = 31,536,000,000 would overflow an
        // int.
        settings.setProperty("account.expireTime", String.valueOf(System.currentTimeMillis() + 365 * 24L * 3600 * 1000));
        PopGateway gateway = new PopGateway(settings);
        System.setProperty("qx.gateway.host", "127.0.0.1");
        System.setProperty("qx.gateway.port", String.valueOf(gateway.start("127.0.0.1", 0)));
        System.setProperty("qx.caster.host", "127.0.0.1");
        // The caster address comes from these properties, so corsLogin passes port 0 below; they
        // are all cleared in finally.
        System.setProperty("qx.caster.port", String.valueOf(serve("ICY 200 OK\r\n", false)));
        try {
            QxDiffInfo qx = new QxDiffInfo();
            qx.setAppKey("appKey");
            qx.setAppSecret("appSecret");
            qx.setDeviceId("device-1");
            qx.setDeviceType("deviceType");
            corsLogin(DiffSourceType.DIFF_SOURCE_TYPE_QX, 0, qx);

            assertTrue(waitFor(this::rtcmReachedTheReceiver, 15000));
            assertLoggedIn();
            // The caster must receive this mount point, not the RTCM32 given in the login
            // broadcast.
            assertTrue(serverLines.contains("GET /RTCM32_GGB HTTP/1.0"));
        } finally {
            gateway.stop();
            for (String key : new String[]{"qx.gateway.host", "qx.gateway.port", "qx.caster.host", "qx.caster.port"}) {
                System.clearProperty(key);
            }
        }
    }

    @Test
    public void qxLoginWithoutAnAppKeyFails() {
        // An empty QxDiffInfo has no app key, so the login has to be disabled without any gateway
        // running.
        corsLogin(DiffSourceType.DIFF_SOURCE_TYPE_QX, 0, new QxDiffInfo());

        assertTrue(waitFor(() -> !targets.isEmpty(), 5000));
        assertFalse(targets.get(0).isEnabled());
        assertFalse(ConnectionWatcher.getInstance().isConnected());
    }

    @Test
    public void cmccAccountServiceRefuses() {
        // the CORS broadcast carries no CMCC account: the refusal comes all the same
        corsLogin(DiffSourceType.DIFF_SOURCE_TYPE_CMCC, 0, null);

        assertTrue(waitFor(() -> !targets.isEmpty() && !results.isEmpty(), 5000));
        assertFalse(targets.get(0).isEnabled());
        assertEquals(ResultCallback.AUTHENTICATION_FAILURE, targets.get(0).getTarget());
        assertFalse(ConnectionWatcher.getInstance().isConnected());
        assertEquals(1, results.get(0).getCode());
        assertTrue(diffData.isEmpty());
    }
}
