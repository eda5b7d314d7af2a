package com.cyroto.gnssserver.diff.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.bus.EnabledTarget;
import com.cyroto.gnssserver.bus.FlagHandlerPair;
import com.cyroto.gnssserver.bus.NamedResult;
import com.cyroto.gnssserver.bus.event.BytesCommand;
import com.cyroto.gnssserver.data.CorsLoginInfo;
import com.cyroto.gnssserver.data.DiffSourceType;
import com.cyroto.gnssserver.diff.error.ResultCallback;
import com.cyroto.gnssserver.event.RawDataResponse;
import com.cyroto.gnssserver.gnss.data.diff.CmccDiffAccount;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.qx.wz.pop.gateway.PopGateway;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Corrections from a CORS login as the program receives it: the service is started, the login is
 * the FlagHandlerPair that GnssBroadcastReceiver posts, GGA comes as the receiver's
 * RawDataResponse, and corrections must reach the receiver command path. Every server is on
 * loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionWatcherTest {
    /** An empty RTCM 3 frame with its CRC. */
    private static final byte[] RTCM = {(byte) 0xD3, 0x00, 0x00, 0x47, (byte) 0xEA, 0x4B};
    private final AtomicInteger ggaCount = new AtomicInteger();

    /** What the program hands on: corrections to the receiver, login results, status to clients. */
    public static class Collector {
        final List<byte[]> diffData = new CopyOnWriteArrayList<>();
        final List<EnabledTarget> targets = new CopyOnWriteArrayList<>();
        final List<NamedResult> results = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(BytesCommand command) {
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
    }

    private final Collector collector = new Collector();
    private final List<byte[]> diffData = collector.diffData;
    private final List<EnabledTarget> targets = collector.targets;
    private final List<NamedResult> results = collector.results;
    private final List<String> serverLines = new CopyOnWriteArrayList<>();
    private ServerSocket server;
    private volatile boolean feeding = true;

    @Before
    public void startService() {
        Robolectric.buildService(GnssService.class).create();
        GnssToolApp.BUS.register(collector);
        GnssService.BUS.register(collector);
        // the receiver's GGA, as ReceiverDataDispatcher posts it
        Thread feeder = new Thread(() -> {
            while (feeding) {
                GnssService.BUS.post(new RawDataResponse(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_GPGGA,
                        (gga(ggaCount.incrementAndGet()) + "\r\n").getBytes(StandardCharsets.US_ASCII)));
                sleep(200);
            }
        });
        feeder.setDaemon(true);
        feeder.start();
    }

    @After
    public void logout() throws Exception {
        feeding = false;
        GnssToolApp.BUS.post(new FlagHandlerPair(false, null));
        sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        ConnectionWatcher.getInstance().logout();
        GnssToolApp.BUS.unregister(collector);
        GnssService.BUS.unregister(collector);
        if (server != null) {
            server.close();
        }
    }

    /** The n-th GGA of the feed: its time field counts the sentences, so n = 61 is 020101.00. */
    private static String gga(int n) {
        String body = String.format(Locale.ROOT, "GPGGA,02%02d%02d.00,3130.0000000,N,12115.0000000,E,1,12,0.8,10.0,M,-5.0,M,,", n / 60, n % 60);
        int checksum = 0;
        for (char c : body.toCharArray()) {
            checksum ^= c;
        }
        return String.format(Locale.ROOT, "$%s*%02X", body, checksum);
    }

    private boolean serverGotGgaAfter(int n) {
        return serverLines.stream().anyMatch(l -> l.startsWith("$GPGGA,")
                && Integer.parseInt(l.substring(9, 11)) * 60 + Integer.parseInt(l.substring(11, 13)) > n);
    }

    private static CorsLoginInfo login(DiffSourceType type, int port) {
        CorsLoginInfo info = new CorsLoginInfo();
        info.setDiffSourceType(type);
        info.getAddressInfo().setIp("127.0.0.1");
        info.getAddressInfo().setPort(port);
        info.setUserName("user");
        info.setPassword("pass");
        info.setMountPoint("RTCM32");
        info.setPortText("0042");
        return info;
    }

    /**
     * A TCP server on loopback: records the lines it is sent, answers with the header (none for a
     * raw TCP source), and streams RTCM unless the header is a refusal. A slow server keeps its
     * accept queue full for a while, so that connecting takes about a second, as over a network.
     */
    private int serve(String header, boolean slow) throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Socket[] queued = new Socket[slow ? 2 : 0];
        for (int i = 0; i < queued.length; i++) {
            queued[i] = new Socket(InetAddress.getByName("127.0.0.1"), server.getLocalPort());
        }
        Thread t = new Thread(() -> {
            try {
                for (Socket q : queued) {
                    sleep(300);
                    server.accept().close();
                    q.close();
                }
            } catch (Exception e) {
                return;
            }
            try (Socket s = server.accept()) {
                Thread reader = new Thread(() -> {
                    try {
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
                    while (serverLines.isEmpty()) {
                        sleep(20);
                    }
                    out.write(header.getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    if (!header.startsWith("ICY")) {
                        sleep(5000);
                        return;
                    }
                }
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
        for (long end = System.currentTimeMillis() + timeoutMs; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private boolean rtcmReachedTheReceiver() {
        return diffData.stream().anyMatch(d -> Arrays.equals(RTCM, d));
    }

    private void assertLoggedIn() {
        ConnectionWatcher watcher = ConnectionWatcher.getInstance();
        assertTrue(waitFor(() -> watcher.isConnected() && results.stream().anyMatch(r -> r.getCode() == 2), 5000));
        assertEquals(EnumPdaDiffStatus.LOGIN_SUCCESED, watcher.getPdaStatus());
    }

    @Test
    public void ntripCasterGetsMountPointAndGgaAndItsRtcmReachesTheReceiver() throws Exception {
        int port = serve("ICY 200 OK\r\n", true);
        GnssToolApp.BUS.post(new FlagHandlerPair(true, login(DiffSourceType.DIFF_SOURCE_TYPE_CORS, port)));

        assertTrue(waitFor(this::rtcmReachedTheReceiver, 5000));
        assertLoggedIn();
        int ggaAtLogin = ggaCount.get();
        // the login request is sent although GGA arrived while the link was opening
        assertEquals("GET /RTCM32 HTTP/1.0", serverLines.get(0));
        assertTrue(serverLines.contains("Authorization: Basic dXNlcjpwYXNz"));
        // the writer sends the newest of the receiver's GGA 10 s after the request
        assertTrue(waitFor(() -> serverGotGgaAfter(ggaAtLogin), 15000));
    }

    @Test
    public void casterRefusalFailsTheLogin() throws Exception {
        int port = serve("HTTP/1.0 401 Unauthorized\r\n\r\n", false);
        GnssToolApp.BUS.post(new FlagHandlerPair(true, login(DiffSourceType.DIFF_SOURCE_TYPE_CORS, port)));

        assertTrue(waitFor(() -> !targets.isEmpty() && !results.isEmpty(), 5000));
        assertFalse(targets.get(0).isEnabled());
        assertEquals(ResultCallback.UNKNOW_SERVER_ERROR, targets.get(0).getTarget());
        assertFalse(ConnectionWatcher.getInstance().isConnected());
        assertFalse(results.stream().anyMatch(r -> r.getCode() == 2));
        assertTrue(diffData.isEmpty());
    }

    @Test
    public void rawTcpSourceForwardsBytesAndGetsRawGga() throws Exception {
        int port = serve(null, false);
        GnssToolApp.BUS.post(new FlagHandlerPair(true, login(DiffSourceType.DIFF_SOURCE_TYPE_TCP, port)));

        assertTrue(waitFor(this::rtcmReachedTheReceiver, 5000));
        assertLoggedIn();
        assertTrue(waitFor(() -> serverGotGgaAfter(0), 5000));
    }

    @Test
    public void apisBaseOverUdpLogsInAndForwardsDatagrams() throws Exception {
        System.setProperty("diff.udp.localPort", "0");
        try (DatagramSocket base = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            base.setSoTimeout(5000);
            GnssToolApp.BUS.post(new FlagHandlerPair(true, login(DiffSourceType.DIFF_SOURCE_TYPE_APIS, base.getLocalPort())));

            DatagramPacket request = new DatagramPacket(new byte[1024], 1024);
            base.receive(request);
            byte[] frame = Arrays.copyOf(request.getData(), request.getLength());
            assertEquals(65, frame.length);
            assertArrayEquals(new byte[]{0x24, 0x03, (byte) 0xFC}, Arrays.copyOf(frame, 3));
            assertEquals("123456", new String(frame, 5, 6, StandardCharsets.US_ASCII));
            assertEquals("0042", new String(frame, 5 + 41, 4, StandardCharsets.US_ASCII));

            // login reply: '$', type 0x02 and its complement, empty body, checksum, CR LF
            byte[] reply = {0x24, 0x02, (byte) 0xFD, 0, 0, 0, 0x0D, 0x0A};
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
        settings.setProperty("account.expireTime", String.valueOf(System.currentTimeMillis() + 365 * 24L * 3600 * 1000));
        PopGateway gateway = new PopGateway(settings);
        System.setProperty("qx.gateway.host", "127.0.0.1");
        System.setProperty("qx.gateway.port", String.valueOf(gateway.start("127.0.0.1", 0)));
        System.setProperty("qx.caster.host", "127.0.0.1");
        System.setProperty("qx.caster.port", String.valueOf(serve("ICY 200 OK\r\n", false)));
        try {
            CorsLoginInfo info = login(DiffSourceType.DIFF_SOURCE_TYPE_QX, 0);
            QxDiffInfo qx = new QxDiffInfo();
            qx.setAppKey("appKey");
            qx.setAppSecret("appSecret");
            qx.setDeviceId("device-1");
            qx.setDeviceType("deviceType");
            info.setQxDiffInfo(qx);
            GnssToolApp.BUS.post(new FlagHandlerPair(true, info));

            assertTrue(waitFor(this::rtcmReachedTheReceiver, 15000));
            assertLoggedIn();
            assertTrue(serverLines.contains("GET /RTCM32_GGB HTTP/1.0"));
        } finally {
            gateway.stop();
            for (String key : new String[]{"qx.gateway.host", "qx.gateway.port", "qx.caster.host", "qx.caster.port"}) {
                System.clearProperty(key);
            }
        }
    }

    @Test
    public void cmccAccountServiceRefuses() {
        CorsLoginInfo info = login(DiffSourceType.DIFF_SOURCE_TYPE_CMCC, 0);
        // the account crosses the binder as a Parcel
        Parcel parcel = Parcel.obtain();
        parcel.writeString("cmcc-device");
        parcel.writeString("sn");
        parcel.writeInt(1);
        parcel.setDataPosition(0);
        info.setCmccDiffAccount(CmccDiffAccount.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        GnssToolApp.BUS.post(new FlagHandlerPair(true, info));

        assertTrue(waitFor(() -> !targets.isEmpty() && !results.isEmpty(), 5000));
        assertFalse(targets.get(0).isEnabled());
        assertEquals(ResultCallback.AUTHENTICATION_FAILURE, targets.get(0).getTarget());
        assertFalse(ConnectionWatcher.getInstance().isConnected());
        assertTrue(diffData.isEmpty());
    }
}
