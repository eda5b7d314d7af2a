/*
 * Tests ReceiverConnectManager over each kind of link: a loopback TCP server for WiFi, a loopback
 * UDP socket, the demo source, and a Robolectric Bluetooth classic device. Each test connects with
 * a ReceiverConnectionOption and records every status the manager reports to a registered
 * IReceiverConnectListener. It also collects PositionCourseReply events from the service bus while
 * a GGA is written into the link until its latitude appears. All waiting pumps the main looper,
 * where the connection state machine runs. The manager is a singleton, so tearDown disconnects it
 * and waits for a settled status before removing the listener and the bus subscriber.
 */
package com.cyroto.gnssserver.sdk.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.bluetooth.link.BluetoothClassicConnection;
import com.cyroto.gnssserver.bluetooth.link.BluetoothManager;
import com.cyroto.gnssserver.config.DeviceRegistry;
import com.cyroto.gnssserver.event.PositionCourseReply;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GpsTime;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePosition;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ConnectionStatus;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ConnectionType;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ReceiverConnectionOption;
import com.cyroto.gnssserver.gnss.receiver.IReceiverConnectListener;
import com.cyroto.gnssserver.sdk.receiver.settings.ReceiverSettings;
import com.cyroto.gnssserver.util.PrefsUtils;
import com.cyroto.gnssserver.wifi.WifiConnection;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job 3 as a client runs it: options go to ReceiverConnectManager, statuses come back to an
 * IReceiverConnectListener, and what the receiver sends comes out as positions.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverConnectManagerTest {

    /**
     * Latitude 3110.4693 N is 31 + 10.4693 / 60 degrees, which awaitPosition converts to radians;
     * the sentence already ends with its checksum and line end, so it is sent as is.
     */
    private static final String GGA = "$GPGGA,023042.00,3110.4693,N,12123.2625,E,1,12,0.9,22.0,M,0.0,M,,*6A\r\n";

    private final ReceiverConnectManager manager = ReceiverConnectManager.getInstance();
    /**
     * Statuses are added by the listener callback while the test thread calls contains, get and
     * clear, so a copy-on-write list lets reads run alongside adds.
     */
    private final List<EnumConnectionStatus> statuses = new CopyOnWriteArrayList<>();
    private final Positions positions = new Positions();
    /**
     * A Stub, so it can be passed to addListener as an AIDL listener; only onStatusChange is
     * overridden.
     */
    private final IReceiverConnectListener listener = new IReceiverConnectListener.Stub() {
        @Override
        public void onStatusChange(ConnectionStatus status) {
            statuses.add(status.getStatus());
        }
    };

    public static class Positions {
        final List<PositionCourseReply> replies = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(PositionCourseReply reply) {
            replies.add(reply);
        }
    }

    @Before
    public void setUp() {
        manager.addListener(listener);
        GnssService.BUS.register(positions);
    }

    @After
    public void tearDown() {
        manager.disConnect();
        // Waiting for a settled status keeps the next test's connect from meeting a disconnect
        // still in progress.
        pumpUntil(() -> settled(manager.getConnectionStatus().getStatus()));
        manager.removeListener(listener);
        GnssService.BUS.unregister(positions);
    }

    @Test
    public void wifiReceiverOnLoopbackConnectsSendsPositionsAndDisconnects() throws Exception {
        try (ServerSocket receiver = receiverSocket()) {
            pointWifiAt(receiver.getLocalPort());
            assertTrue(manager.connect(option("NMEA0183", ConnectionType.CONNECTION_WIFI)));
            try (Socket socket = receiver.accept()) {
                awaitStatus(EnumConnectionStatus.CONNECT_SUCCESED);
                // The first status reported after connect must be PIPELINE_CONNECTING.
                assertEquals(EnumConnectionStatus.PIPELINE_CONNECTING, statuses.get(0));
                assertTrue(manager.isConnected());

                OutputStream out = socket.getOutputStream();
                // out::write fits the socket stream to Receiver, so each GGA goes straight to the
                // program's end of the TCP link.
                awaitPosition(out::write);

                manager.disConnect();
                awaitStatus(EnumConnectionStatus.DIS_CONNECTED);
                assertFalse(manager.isConnected());
            }
        }
    }

    @Test
    public void lostWifiLinkIsConnectedAgainWithinTheReconnectWindow() throws Exception {
        try (ServerSocket receiver = receiverSocket()) {
            pointWifiAt(receiver.getLocalPort());
            assertTrue(manager.connect(option("NMEA0183", ConnectionType.CONNECTION_WIFI)));
            // Accepting and at once closing the first connection makes the manager see the link
            // drop, which it reports as CONNECT_LOSE.
            receiver.accept().close();
            awaitStatus(EnumConnectionStatus.CONNECT_LOSE);
            // Cleared, so only a CONNECT_SUCCESED reported after the loss can satisfy the wait
            // below.
            statuses.clear();
            try (Socket again = receiver.accept()) {
                // retries come every 5 s of the main looper's clock
                pumpUntil(() -> {
                    // Each check moves the main looper's clock on by one second, so the 5 s retry
                    // timer runs without five real seconds passing.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    return statuses.contains(EnumConnectionStatus.CONNECT_SUCCESED);
                });
            }
        }
    }

    @Test
    public void plainConnectReachesTheLastSavedReceiver() throws Exception {
        try (ServerSocket receiver = receiverSocket()) {
            pointWifiAt(receiver.getLocalPort());
            assertTrue(manager.connect(option("NMEA0183", ConnectionType.CONNECTION_WIFI)));
            awaitStatus(EnumConnectionStatus.CONNECT_SUCCESED);
            manager.disConnect();
            awaitStatus(EnumConnectionStatus.DIS_CONNECTED);

            // as at a new start of the service: only what was saved is known
            for (ReceiverSettings setting : ReceiverSettings.values()) {
                // Clearing every setting and the device info leaves only persisted data for the
                // argument-free connect to use.
                setting.setValue("");
            }
            ReceiverSettings.setDeviceInfo(null);
            statuses.clear();
            assertTrue(manager.connect());
            awaitStatus(EnumConnectionStatus.CONNECT_SUCCESED);
            // The connection type came back as WIFI from saved data alone.
            assertEquals(ConnectionType.CONNECTION_WIFI, ReceiverSettings.getConnectionType());
        }
    }

    @Test
    public void refusedWifiConnectionEndsInFailure() throws Exception {
        int port;
        // Binding and then closing the socket gives a loopback port with nothing listening, so the
        // connect is refused.
        try (ServerSocket closed = receiverSocket()) {
            port = closed.getLocalPort();
        }
        pointWifiAt(port);
        assertTrue(manager.connect(option("NMEA0183", ConnectionType.CONNECTION_WIFI)));
        awaitStatus(EnumConnectionStatus.CONNECT_FAILE);
        assertFalse(manager.isConnected());
        // no device of that name: nothing starts
        assertFalse(manager.connect(option("NO SUCH RECEIVER", ConnectionType.CONNECTION_WIFI)));
    }

    @Test
    public void udpReceiverOnLoopbackConnectsAndSendsPositions() throws Exception {
        DeviceInfo device = new DeviceInfo("UDP RECEIVER");
        device.setConnType(4);
        // Added to the shared registry and removed in finally, so later tests do not see this
        // device.
        DeviceRegistry.getInstance().getDevices().add(device);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // Bound to the port the link sends its first command to; the GGA datagrams go the other
        // way, to port 46434.
        try (DatagramSocket receiver = new DatagramSocket(46435, InetAddress.getByName("127.0.0.1"))) {
            assertTrue(manager.connect(option("UDP RECEIVER", ConnectionType.CONNECTION_ANDROID)));
            // the link first sets the receiver's baud rate
            DatagramPacket command = new DatagramPacket(new byte[256], 256);
            receiver.setSoTimeout(10000);
            // Blocks for up to 10 s; a SocketTimeoutException fails the test.
            receiver.receive(command);
            assertTrue(command.getLength() > 0);

            awaitStatus(EnumConnectionStatus.CONNECT_SUCCESED);
            InetAddress link = InetAddress.getByName("127.0.0.1");
            // Each GGA is sent as one datagram to the link's port on loopback.
            awaitPosition(nmea -> receiver.send(new DatagramPacket(nmea, nmea.length, link, 46434)));
        } finally {
            DeviceRegistry.getInstance().getDevices().remove(device);
        }
    }

    @Test
    public void demoSourceGivesPositions() {
        ReceiverConnectionOption option = option("NMEA0183", ConnectionType.CONNECTION_DEMON);
        option.setB(0.5);
        option.setL(2.0);
        option.setH(10.0);
        assertTrue(manager.connect(option));
        awaitStatus(EnumConnectionStatus.CONNECT_SUCCESED);
        // the simulated receiver works in radians around the given position
        pumpUntil(() -> hasPosition(0.5, 1e-6));
        // and its GPS time is now's: weeks since 6 January 1980 UTC, seconds into the week
        GpsTime gpsTime = positions.replies.get(0).getPosition().getGpsTime();
        long gpsMillis = System.currentTimeMillis() - 315964800000L;
        // 604800000 ms is one week; for example, 1e12 ms gives week 1653 and 265600 s into it. The
        // week may be off by one and the second by 60.
        assertEquals(gpsMillis / 604800000L, gpsTime.getWeek(), 1);
        assertEquals(gpsMillis % 604800000L / 1000.0, gpsTime.getSecond(), 60);
    }

    @Test
    public void bluetoothClassicReceiverConnectsAndSendsPositions() throws Exception {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // This name is what setBluetoothName matches among the bonded devices.
        shadowOf(device).setName("RTK-BT");
        // BluetoothManager keeps the adapter of its first use, and Robolectric gives each test a
        // new one: both get the paired receiver.
        BluetoothAdapter kept = (BluetoothAdapter) field(BluetoothManager.getInstance(), "adapter");
        for (BluetoothAdapter adapter : new BluetoothAdapter[]{BluetoothAdapter.getDefaultAdapter(), kept}) {
            shadowOf(adapter).setEnabled(true);
            shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        }

        ReceiverConnectionOption option = option("NMEA0183", ConnectionType.CONNECTION_BLUETOOTH);
        option.setBluetoothName("RTK-BT");
        assertTrue(manager.connect(option));
        awaitStatus(EnumConnectionStatus.CONNECT_SUCCESED);

        // The feeder writes into the shadow socket's input stream, which the link's reader thread
        // reads as data from the receiver.
        OutputStream out = shadowOf(bluetoothSocket()).getInputStreamFeeder();
        awaitPosition(out::write);
    }

    private interface Receiver {
        void send(byte[] nmea) throws Exception;
    }

    /** Sends the GGA until its position comes out of the receiver SDK. */
    private void awaitPosition(Receiver receiver) throws Exception {
        double latitude = Math.toRadians(31 + 10.4693 / 60);
        long end = System.currentTimeMillis() + 10000;
        // The GGA is sent again every 200 ms until its latitude shows up, so a sentence sent
        // before the link starts reading does not end the test; the test fails after 10 s.
        while (!hasPosition(latitude, 1e-9)) {
            if (System.currentTimeMillis() > end) {
                fail("no position");
            }
            receiver.send(GGA.getBytes());
            pumpFor(200);
        }
    }

    private boolean hasPosition(double latitude, double tolerance) {
        for (PositionCourseReply reply : positions.replies) {
            SatellitePosition position = reply.getPosition().getSatellitePosition();
            // X is compared in radians here, and replies without a satellite position are skipped.
            if (position != null && Math.abs(position.getPosition().getX() - latitude) < tolerance) {
                return true;
            }
        }
        return false;
    }

    /** The socket the reader thread of the live classic link reads from. */
    private static BluetoothSocket bluetoothSocket() throws Exception {
        // Reads the singleton's connectedThread and then that thread's socket, both by reflection.
        Object reader = field(BluetoothClassicConnection.getInstance(), "connectedThread");
        return (BluetoothSocket) field(reader, "socket");
    }

    private static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        while (true) {
            try {
                // getDeclaredField sees only one class's own fields, so the loop climbs the
                // superclasses until one declares the name.
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
    }

    private static ReceiverConnectionOption option(String product, ConnectionType type) {
        ReceiverConnectionOption option = new ReceiverConnectionOption();
        option.setProductName(product);
        option.setConnectionType(type);
        return option;
    }

    private static ServerSocket receiverSocket() throws Exception {
        ServerSocket socket = new ServerSocket(0, 2, InetAddress.getByName("127.0.0.1"));
        socket.setSoTimeout(20000);
        return socket;
    }

    private static void pointWifiAt(int port) {
        PrefsUtils.putPreference(context(), WifiConnection.KEY_RECEIVER_HOST, "127.0.0.1");
        PrefsUtils.putPreference(context(), WifiConnection.KEY_RECEIVER_PORT, port);
    }

    private static Context context() {
        return GnssToolApp.getInstance().getContext();
    }

    private static boolean settled(EnumConnectionStatus status) {
        // Settled means not connecting, not connected and not DIS_CONNECTING, as with
        // DIS_CONNECTED or CONNECT_FAILE.
        return !status.isConnecting() && !status.isConnected() && status != EnumConnectionStatus.DIS_CONNECTING;
    }

    private void awaitStatus(EnumConnectionStatus status) {
        // contains checks every status since the last clear, so one reported before this call
        // still counts.
        pumpUntil(() -> statuses.contains(status));
    }

    private interface Condition {
        boolean met();
    }

    /** Runs the main looper, where the state machine lives, until the condition holds. */
    private static void pumpUntil(Condition condition) {
        long end = System.currentTimeMillis() + 20000;
        // Like the version in ReceiverLinkTest: checked first, then pumped in 20 ms steps until it
        // holds, and failed after 20 s of wall-clock time.
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            pumpFor(20);
        }
    }

    private static void pumpFor(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Rethrown unchecked because Condition.met and its callers declare no checked
            // exceptions.
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
