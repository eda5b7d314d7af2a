/*
 * Runs the RTCM manager against two loopback servers: a PopGateway that hands out the account held
 * in gatewaySettings, and a minimal NTRIP caster on a ServerSocket, with their ports put into
 * system properties for the whole class. Each test refills gatewaySettings, builds a manager with
 * start, then polls with waitFor, which advances Robolectric's clock, until the listener has
 * recorded RTCM data or a status code. The caster serves one client at a time, so every test
 * closes its manager in a finally block.
 */
package com.qx.wz.sdk.rtcm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cyrenex.android.net.WzSdkSwitcher;
import com.qx.wz.pop.gateway.PopGateway;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The QX RTCM manager: account from the gateway, corrections from the caster, all on loopback. */
@RunWith(RobolectricTestRunner.class)
public class RtcmManagerImplTest {
    /** An empty RTCM 3 frame with its CRC. */
    private static final byte[] RTCM = {(byte) 0xD3, 0x00, 0x00, 0x47, (byte) 0xEA, 0x4B};
    /**
     * One day in milliseconds, 86,400,000, used to put account expiry times ahead of or behind
     * now.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /**
     * The gateway is built once on this object, and each test clears and refills it instead of
     * rebuilding the gateway.
     */
    private static final Properties gatewaySettings = new Properties();
    private static PopGateway gateway;
    private static ServerSocket caster;
    private static final List<String> casterLines = new CopyOnWriteArrayList<>();
    /**
     * Counts accepted caster sockets; the expiry test compares it before and after to show that no
     * caster connection was made.
     */
    private static final AtomicInteger casterConnections = new AtomicInteger();

    /**
     * JUnit makes a new test instance for each test method, so these lists start empty in each
     * test.
     */
    private final List<Integer> statuses = new CopyOnWriteArrayList<>();
    private final List<byte[]> rtcm = new CopyOnWriteArrayList<>();
    private final WzRtcmListener listener = new WzRtcmListener() {
        @Override
        public void onRtcmDatachanged(RtcmSnippet snippet) {
            rtcm.add(snippet.getBuffer());
        }

        @Override
        public void onStatusChanaged(int status, String message) {
            statuses.add(status);
        }
    };

    @BeforeClass
    public static void startServers() throws Exception {
        // Port 0 lets the system pick a free port; the port that start returns is what the system
        // property records.
        gateway = new PopGateway(gatewaySettings);
        System.setProperty("qx.gateway.host", "127.0.0.1");
        System.setProperty("qx.gateway.port", String.valueOf(gateway.start("127.0.0.1", 0)));
        caster = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        System.setProperty("qx.caster.host", "127.0.0.1");
        System.setProperty("qx.caster.port", String.valueOf(caster.getLocalPort()));
        // A daemon thread, so the accept loop cannot keep the JVM alive after the tests.
        Thread t = new Thread(RtcmManagerImplTest::serveCaster);
        t.setDaemon(true);
        t.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        gateway.stop();
        // Closing the socket makes the blocked accept throw, and the loop then sees isClosed and
        // ends.
        caster.close();
        for (String key : new String[]{"qx.gateway.host", "qx.gateway.port", "qx.caster.host", "qx.caster.port"}) {
            System.clearProperty(key);
        }
    }

    /** An NTRIP v1 caster: records the request and the GGA lines, answers ICY 200 OK and streams RTCM. */
    private static void serveCaster() {
        while (!caster.isClosed()) {
            try {
                Socket s = caster.accept();
                casterConnections.incrementAndGet();
                // The request line, headers and GGA sentences are read on a second thread, because
                // this one stays busy writing frames.
                Thread reader = new Thread(() -> {
                    try {
                        // ISO-8859-1 maps every byte to one character, so no input can fail to
                        // decode.
                        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                        for (String line = in.readLine(); line != null; line = in.readLine()) {
                            casterLines.add(line);
                        }
                    } catch (Exception e) {
                        // closed
                    }
                });
                reader.setDaemon(true);
                reader.start();
                OutputStream out = s.getOutputStream();
                out.write("ICY 200 OK\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                // isClosed only turns true when this side closes, so in practice the loop ends
                // when a write throws after the client has gone, and the outer loop goes back to
                // accept.
                while (!s.isClosed()) {
                    Thread.sleep(200);
                    out.write(RTCM);
                    out.flush();
                }
            } catch (Exception e) {
                // client gone
            }
        }
    }

    private WzRtcmManager start(String deviceId) {
        Context context = RuntimeEnvironment.getApplication();
        WzSdkSwitcher.getInstance().setDevelopConfigType(1);
        WzRtcmManager manager = WzRtcmFactory.getWzRtcmManager(context, "appKey", "appSecret", deviceId, "deviceType", null);
        // 31.5 N and 121.25 E are 31 degrees 30 minutes and 121 degrees 15 minutes, which is why
        // the first test looks for 3130.0000000 and 12115.0000000 in a GGA line.
        manager.requestRtcmUpdate(listener, 31.5, 121.25, null);
        return manager;
    }

    /** Waits up to 15 s, moving the looper clock along so that the manager's delayed work runs. */
    private static boolean waitFor(BooleanSupplier condition, Runnable each) throws InterruptedException {
        // 150 rounds of 100 ms sleep cap the wait near 15 s of wall time, while the looper clock
        // moves 75 s.
        for (int i = 0; i < 150; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            if (each != null) {
                each.run();
            }
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void gatewayAccountOpensTheCasterAndRtcmReachesTheListener() throws Exception {
        gatewaySettings.clear();
        gatewaySettings.setProperty("account.name", "caster-user");
        gatewaySettings.setProperty("account.password", "caster-pass");
        // Expiry a year away should raise no will-expire status, as asserted below.
        gatewaySettings.setProperty("account.expireTime", String.valueOf(System.currentTimeMillis() + 365 * DAY));
        gatewaySettings.setProperty("account.dsk", "dsk-of-the-run");
        gatewaySettings.setProperty("account.dss", "dss-of-the-run");
        WzRtcmManager manager = start("device-1");
        String gga = "$GPGGA,020202.00,3130.0000000,N,12115.0000000,E,1,12,0.8,10.0,M,-5.0,M,,*5C";
        try {
            // Each round sends the caller's GGA, which the caster must later show among its lines.
            assertTrue(waitFor(() -> !rtcm.isEmpty(), () -> manager.sendGGA(gga)));
            assertArrayEquals(RTCM, rtcm.get(0));
            assertTrue(statuses.contains(WzRtcmCode.QXWZ_STATUS_NTRIP_CONNECTED.getCode()));
            assertFalse(statuses.contains(WzRtcmCode.QXWZ_STATUS_OPENAPI_ACCOUNT_WILL_EXPIRE.getCode()));
            assertTrue(casterLines.contains("GET /RTCM32_GGB HTTP/1.0"));
            // The account's dsk value must reach the caster as the AccountInfo header.
            assertTrue(casterLines.contains("AccountInfo: dsk-of-the-run"));
            // the SDK's first GGA carries the requested position, later ones are the caller's
            assertTrue(casterLines.stream().anyMatch(l -> l.startsWith("$GPGGA,") && l.contains(",3130.0000000,N,12115.0000000,E,")));
            assertTrue(casterLines.contains(gga));
            assertEquals("caster-user", manager.getRtcmAccount().getWzNtripUserName());
        } finally {
            // Closing in finally frees the single-client caster even when an assertion fails.
            manager.close();
        }
    }

    @Test
    public void expiredAccountEndsTheRequestAndNearExpiryIsNoticed() throws Exception {
        gatewaySettings.clear();
        gatewaySettings.setProperty("account.name", "caster-user");
        // Expiry one day in the past, and no password is set.
        gatewaySettings.setProperty("account.expireTime", String.valueOf(System.currentTimeMillis() - DAY));
        int connections = casterConnections.get();
        WzRtcmManager manager = start("device-2");
        try {
            assertTrue(waitFor(() -> statuses.contains(WzRtcmCode.QXWZ_STATUS_OPENAPI_ACCOUNT_EXPIRE.getCode()), null));
            // An unchanged count means the expired account never opened a caster connection.
            assertEquals(connections, casterConnections.get());
        } finally {
            manager.close();
        }

        // Both managers in this test share the listener and its lists, so earlier statuses are
        // cleared first.
        statuses.clear();
        gatewaySettings.setProperty("account.expireTime", String.valueOf(System.currentTimeMillis() + 3 * DAY));
        manager = start("device-3");
        try {
            assertTrue(waitFor(() -> statuses.contains(WzRtcmCode.QXWZ_STATUS_OPENAPI_ACCOUNT_WILL_EXPIRE.getCode()), null));
        } finally {
            manager.close();
        }
    }
}
