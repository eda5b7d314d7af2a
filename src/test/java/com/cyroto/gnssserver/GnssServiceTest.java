/*
 * Tests the GNSS service end to end under Robolectric, the way a client app would use it. Each
 * test binds a newly created service, reaches its sub-managers through the binder, and drives
 * connections with COMMAND broadcasts built by connectCommand. The receiver is played in one of
 * three ways: by a loopback ServerSocket, by a python pseudo-terminal, or by the shadowed
 * LocationManager's NMEA feed. Sentences get their checksums from nmea. Conditions on the service
 * are waited for through await, which runs the main looper in 20 ms steps up to a 15 s limit.
 * unbind disconnects, destroys the service and clears the saved receiver settings, so the next
 * test starts unconnected.
 */
package com.cyroto.gnssserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.RemoteException;

import com.cyroto.gnssserver.bus.ByteArrayHolder;
import com.cyroto.gnssserver.config.DeviceRegistry;
import com.cyroto.gnssserver.debug.DebugUtils;
import com.cyroto.gnssserver.debug.IDebugger;
import com.cyroto.gnssserver.event.PositionCourseReply;
import com.cyroto.gnssserver.gnss.data.DeviceConnectionArgs;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.coordinate.SurveyPointPositionInfo;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.receiver.AntennaInfo;
import com.cyroto.gnssserver.gnss.data.receiver.AntennaSettings;
import com.cyroto.gnssserver.gnss.data.receiver.EnumAntennaHeightSurveyTo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.data.receiver.GpsTime;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePosition;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePrecision;
import com.cyroto.gnssserver.gnss.data.receiver.Time;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ConnectionType;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.gnss.receiver.IReceiverConnectManager;
import com.cyroto.gnssserver.sdk.receiver.settings.ReceiverSettings;
import com.cyroto.gnssserver.util.PrefsUtils;
import com.cyroto.gnssserver.wifi.WifiConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * GnssService as a client app uses it: bound, then driven through its binder and the COMMAND
 * broadcast, with the demo source or a receiver played on a loopback socket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GnssServiceTest.TestProviderLocationManager.class)
public class GnssServiceTest {

    /**
     * Broadcasts sent on this application context are handled once the main looper runs, which
     * await drives.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The controller is kept so unbind destroys the same service instance that the test bound.
     */
    private ServiceController<GnssService> service;
    private IGnssServiceBinder binder;
    private IReceiverConnectManager connectManager;
    /**
     * server, receiver and serialPort stay null unless a test sets them up; unbind closes only the
     * ones that are set.
     */
    private ServerSocket server;
    private Socket receiver;
    private Process serialPort;

    @Before
    public void bind() throws Exception {
        // create() runs the service's onCreate but does not start it; binding comes next through
        // onBind.
        service = Robolectric.buildService(GnssService.class).create();
        // The service's onBind is called with an empty intent, and its IBinder is wrapped by
        // asInterface, so the calls that follow reach the in-process service object.
        binder = IGnssServiceBinder.Stub.asInterface(service.get().onBind(new Intent()));
        connectManager = IReceiverConnectManager.Stub.asInterface(binder.getReceiverConnectManager());
        // the service reconnects the last receiver at start; each test begins unconnected
        connectManager.disConnect();
        // disConnect may finish later on the looper, so the test waits for the status before it
        // starts.
        await(this::isUnconnected);
    }

    /**
     * Either status counts as not connected; any other status, including PROTOCOL_CONNECTING, does
     * not.
     */
    private boolean isUnconnected() throws RemoteException {
        EnumConnectionStatus status = connectManager.getConnectionStatus().getStatus();
        return status == EnumConnectionStatus.UN_CONNECT || status == EnumConnectionStatus.DIS_CONNECTED;
    }

    @After
    public void unbind() throws Exception {
        // The connect command with action 0 is sent through the same broadcast path the tests use
        // for connecting, and the test waits until the status reads unconnected before destroying
        // the service.
        context.sendBroadcast(connectCommand(0, ConnectionType.CONNECTION_DEMON));
        await(this::isUnconnected);
        service.destroy();
        // Runs whatever the service's destroy posted to the main looper, before its settings are
        // wiped.
        ShadowLooper.idleMainLooper();
        // later tests start without a last receiver to reconnect to
        ReceiverSettings.setDeviceInfo(null);
        // The preference file named after ReceiverSettings is cleared with commit, which writes
        // synchronously, so nothing of it is left for the next test.
        context.getSharedPreferences(ReceiverSettings.class.getCanonicalName(), Context.MODE_PRIVATE).edit().clear().commit();
        // The sockets and the pty process are closed only after the service has disconnected and
        // been destroyed.
        if (receiver != null) receiver.close();
        if (server != null) server.close();
        if (serialPort != null) serialPort.destroy();
    }

    @Test
    public void bindGivesTheDeviceListAndVersionCode() throws RemoteException {
        // The list comes from the device registry, which is loaded from the unpacked device files.
        List<DeviceInfo> devices = binder.getDeviceList();
        assertTrue(devices.size() > 1);
        boolean found = false;
        for (DeviceInfo device : devices) {
            // The |= keeps found true once any name matches "I80", ignoring case.
            found |= "I80".equalsIgnoreCase(device.getProductionName());
        }
        assertTrue(found);
        assertEquals(1, binder.getVersionCode());
    }

    /** The start of the program as a host runs it: bind, connect the demo source, print. */
    @Test
    public void demoSourcePositionsReachTheListenerUntilRemoved() throws Exception {
        Listener listener = new Listener();
        // The listener is registered before the connect broadcast, so the provider-enabled
        // callback that follows the connection can reach it.
        binder.requestLocationUpdates("gps", 0, 0, listener);
        // Action 1 with the demo type connects with no link at all. The demo source uses the B, L
        // and H from connectCommand: 22.5 N, 113.9 E, 45.6 m.
        context.sendBroadcast(connectCommand(1, ConnectionType.CONNECTION_DEMON));
        await(() -> connectManager.isConnected());
        // poll runs the looper until the callback arrives, and the test fails after 15 s.
        System.out.println("Provider enabled: " + poll(listener.enabled));

        for (int i = 0; i < 3; i++) {
            GnssInfo info = poll(listener.positions);
            System.out.printf("Position %d: %.8f %.8f %.3f, %d/%d satellites%n", i + 1,
                    info.latitude, info.longitude, info.altitude, info.staUseCount, info.staCount);
            // Each demo position lies within 0.01 degrees of the 22.5 N, 113.9 E passed in
            // connectCommand.
            assertEquals(22.5, info.latitude, 0.01);
            assertEquals(113.9, info.longitude, 0.01);
        }

        binder.removeUpdates(listener);
        // Positions delivered before the removal are dropped, so only one that arrives during the
        // 1.5 s wait makes the queue non-empty.
        listener.positions.clear();
        Thread.sleep(1500);
        assertTrue(listener.positions.isEmpty());
    }

    @Test
    public void connectBroadcastConnectsToAReceiverOnLoopback() throws Exception {
        connectLoopbackReceiver();
        // connectLoopbackReceiver has already waited on isConnected; this asserts that the link is
        // still up once it returns.
        assertTrue(connectManager.isConnected());
    }

    @Test
    public void receiverCmdBroadcastReachesTheReceiverLink() throws Exception {
        connectLoopbackReceiver();
        // The command travels as a ReceiverCmd extra along with a short data extra of 7, which the
        // service writes into the link text as ",7*" before the checksum.
        Intent intent = new Intent("com.cyroto.gnssserver.COMMAND")
                .putExtra("GNSS_COMMAND", "RECEIVER_CMD")
                .putExtra("RECEIVER_CMD", new ReceiverCmd(EnumReceiverCmd.RECEIVER_CMD_SET_CANCEL_RECEIVER_NET_HTTP))
                .putExtra("RECEIVER_CMD_DATA", (short) 7);
        context.sendBroadcast(intent);
        // The reset goes last: it ends the receiver session, after which commands are dropped.
        context.sendBroadcast(new Intent(intent)
                .putExtra("RECEIVER_CMD", new ReceiverCmd(EnumReceiverCmd.RECEIVER_CMD_SET_RECEIVER_RESET)));
        // The accepted socket has a 20 ms read timeout, so each await round either reads some
        // bytes or times out, and the looper keeps running.
        InputStream in = receiver.getInputStream();
        StringBuilder commands = new StringBuilder();
        byte[] buffer = new byte[4096];
        await(() -> {
            try {
                int n = in.read(buffer);
                // Math.max turns the -1 returned at end of stream into an empty append. Both
                // commands are looked for in the accumulated text, because they may arrive in one
                // read or be split across several.
                commands.append(new String(buffer, 0, Math.max(n, 0), StandardCharsets.US_ASCII));
            } catch (SocketTimeoutException e) {
                // nothing more yet
            }
            return commands.indexOf("$CMD,ResetReceiver") >= 0 && commands.indexOf("$CMD,CancelReceiverNetHttp,7*") >= 0;
        });
    }

    /**
     * Robolectric does not model test providers: this keeps the locations they are given. It also
     * keeps GpsStatus listeners, as Android does for apps that target 29 or lower; Robolectric
     * refuses them above API 30 whatever the target.
     */
    @Implements(LocationManager.class)
    public static class TestProviderLocationManager extends ShadowLocationManager {
        /**
         * The queue is static, so every shadow instance and every test in the class share it. A
         * test that reads it clears it first.
         */
        static final BlockingQueue<Location> locations = new LinkedBlockingQueue<>();
        /**
         * A Set keeps one entry for a listener added twice. Returning true reports the listener as
         * accepted.
         */
        private final Set<GpsStatus.Listener> gpsStatusListeners = new HashSet<>();

        @Implementation
        protected void setTestProviderLocation(String provider, Location location) {
            locations.add(location);
        }

        @Implementation
        @Override
        protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
            gpsStatusListeners.add(listener);
            return true;
        }

        @Implementation
        @Override
        protected void removeGpsStatusListener(GpsStatus.Listener listener) {
            gpsStatusListeners.remove(listener);
        }
    }

    /** The phone's own GPS: the NMEA that LocationManager hands over becomes the listener's position. */
    @Test
    public void phoneGpsNmeaReachesTheListener() throws Exception {
        // simulateNmeaMessage hands each sentence, with timestamp 0, to the NMEA listeners
        // registered on the shadowed system LocationManager.
        ShadowLocationManager gps = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        connectAndAwaitTheFix("Local Android", sentence -> gps.simulateNmeaMessage(sentence, 0));
    }

    /** A receiver on the serial port of the shipped device file, played on a pseudo-terminal. */
    @Test
    public void serialReceiverGgaReachesTheListener() throws Exception {
        // The python script opens a pty pair and sets the slave side raw so bytes pass through
        // unchanged. It prints the slave's device name, then copies each line from its stdin to
        // the master, so whatever the test writes to the process shows up on that serial device.
        serialPort = new ProcessBuilder("python3", "-c", "import os, pty, sys, tty\n"
                + "m, s = pty.openpty()\ntty.setraw(s)\nprint(os.ttyname(s), flush=True)\n"
                + "for line in iter(sys.stdin.buffer.readline, b''): os.write(m, line)\n").start();
        // readLine blocks until python has printed the slave path, so the port exists before the
        // registry is pointed at it.
        String port = new BufferedReader(new InputStreamReader(serialPort.getInputStream())).readLine();
        // The shared registry entry for "Serial Receiver" is given the pty path before the connect
        // broadcast, which names the device by that product name.
        DeviceRegistry.getInstance().findDevice("Serial Receiver").setPort(port);
        OutputStream out = serialPort.getOutputStream();
        connectAndAwaitTheFix("Serial Receiver", sentence -> {
            // The flush is needed because the process stdin is buffered and python reads line by
            // line; each sentence from nmea ends in CRLF.
            out.write(sentence.getBytes());
            out.flush();
        });
    }

    /**
     * Lets connectAndAwaitTheFix write sentences to any source. An exception from send propagates
     * out of await and fails the test.
     */
    private interface Feed {
        void send(String sentence) throws Exception;
    }

    /** Connects a CONNECTION_ANDROID device and feeds it a GGA until that fix reaches a listener. */
    private void connectAndAwaitTheFix(String productName, Feed feed) throws Exception {
        Listener listener = new Listener();
        binder.requestLocationUpdates("gps", 0, 0, listener);
        // The product name picks the device entry, and CONNECTION_ANDROID is the type used for
        // both the phone GPS and the serial receiver.
        context.sendBroadcast(connectCommand(1, ConnectionType.CONNECTION_ANDROID, productName));
        // The test waits for CONNECT_SUCCESED itself instead of isConnected.
        await(() -> connectManager.getConnectionStatus().getStatus() == EnumConnectionStatus.CONNECT_SUCCESED);

        // A one-element array lets the lambda hand the polled position back to the enclosing
        // method.
        GnssInfo[] info = new GnssInfo[1];
        await(() -> {
            // The GGA is sent again every round until a parsed fix arrives. 3130.0000 N is 31
            // degrees 30 minutes, which is 31.5; 12115.0000 E is 121 degrees 15 minutes, which is
            // 121.25.
            feed.send(nmea("GPGGA,020304.00,3130.0000,N,12115.0000,E,1,09,0.9,12.000,M,8.1,M,,"));
            // until the first fix is parsed the listener hears positions of 0, 0
            return (info[0] = listener.positions.poll()) != null && info[0].latitude != 0;
        });
        assertEquals(31.5, info[0].latitude, 1e-9);
        assertEquals(121.25, info[0].longitude, 1e-9);
    }

    @Test
    public void receiverPositionsReachLocationManagerAsMockLocations() throws Exception {
        connectLoopbackReceiver();
        // Locations left in the static queue by earlier tests, or by the connection itself, are
        // dropped so the first one polled comes from this GGA.
        TestProviderLocationManager.locations.clear();
        OutputStream out = receiver.getOutputStream();
        Location[] mock = new Location[1];
        await(() -> {
            // 2230.0000 N is 22.5 degrees and 11354.0000 E is 113 + 54/60 = 113.9 degrees. The fix
            // quality field is 4.
            out.write(nmea("GPGGA,020304.00,2230.0000,N,11354.0000,E,4,12,0.8,45.600,M,-3.2,M,1.0,0001").getBytes());
            return (mock[0] = TestProviderLocationManager.locations.poll()) != null;
        });
        assertEquals(LocationManager.GPS_PROVIDER, mock[0].getProvider());
        assertEquals(22.5, mock[0].getLatitude(), 1e-9);
        assertEquals(113.9, mock[0].getLongitude(), 1e-9);
        // The location's time is also put into its extras under "utcTime".
        assertEquals(mock[0].getTime(), mock[0].getExtras().getLong("utcTime"));
    }

    @Test
    public void debuggerRecordsTheDataFromTheReceiverToAFile() throws Exception {
        IDebugger debugger = IDebugger.Stub.asInterface(binder.getDebuger());
        // Debugging has to be on and receiver-data logging enabled for the bytes posted next to be
        // written to a file.
        debugger.startDebugging(true);
        debugger.logDataFromReceiver(true);
        // The post goes on GnssToolApp's bus as a ByteArrayHolder, the form in which bytes from
        // the receiver are carried.
        GnssToolApp.BUS.post(new ByteArrayHolder("$GPGGA,1*00\r\n".getBytes()));
        // Exactly one file ending in FromReceiver.txt must exist in the debug folder right after
        // the first post.
        File[] logs = new File(DebugUtils.getDebugLogFolder()).listFiles((dir, name) -> name.endsWith("FromReceiver.txt"));
        assertEquals(1, logs.length);
        // The file content is awaited rather than read once, and it must equal the single posted
        // sentence, CRLF included.
        await(() -> read(logs[0]).equals("$GPGGA,1*00\r\n"));

        // Once debugging is off, the second post must leave the file unchanged after 300 ms.
        debugger.startDebugging(false);
        GnssToolApp.BUS.post(new ByteArrayHolder("$GPGGA,2*00\r\n".getBytes()));
        Thread.sleep(300);
        assertEquals("$GPGGA,1*00\r\n", read(logs[0]));
    }

    @Test
    public void antennaManagerGivesTheHeightToThePhaseCenterAndKeepsTheSettings() throws RemoteException {
        IAntennaManager antenna = IAntennaManager.Stub.asInterface(binder.getAntennaManager());
        // With a vertical height of 1.5, the height to the phase centre is 1.5 + 0.05 (bottom) +
        // 0.03 (phase centre) = 1.58.
        antenna.setAntennaSettings(antennaSettings(EnumAntennaHeightSurveyTo.VERTICAL_HEIGHT, 1.5));
        assertEquals(1.58, antenna.getAntennaHeightToApr(), 1e-9);
        assertEquals("TEST", antenna.getAntennaType());

        // With a slant height of 1.0 and radius 0.6, the vertical part is sqrt(1.0² − 0.6²) = 0.8.
        // Adding the 0.03 phase-centre offset gives 0.83, with no bottom offset added.
        antenna.setAntennaSettings(antennaSettings(EnumAntennaHeightSurveyTo.SLANT_HEIGHT, 1.0));
        assertEquals(0.83, antenna.getAntennaHeightToApr(), 1e-9);
        // The settings are also saved as a string under ANTENNA_SETTING_SP_KEY, which contains the
        // antenna name.
        assertTrue(((String) PrefsUtils.getPreference(context, "ANTENNA_SETTING_SP_KEY", "")).contains("TEST"));
    }

    @Test
    public void positionSourceGivesTheReceiverPositionAtThePoleFoot() throws Exception {
        // The antenna is set first, so positions from the source are lowered by the 1.58 worked
        // out above.
        IAntennaManager.Stub.asInterface(binder.getAntennaManager())
                .setAntennaSettings(antennaSettings(EnumAntennaHeightSurveyTo.VERTICAL_HEIGHT, 1.5));
        IPositionSource source = IPositionSource.Stub.asInterface(binder.getPositionSource());
        BlockingQueue<SurveyPointPositionInfo> positions = new LinkedBlockingQueue<>();
        IPositionListener listener = new IPositionListener.Stub() {
            @Override
            public void onCoordinatePosition(SurveyPointPositionInfo position) {
                positions.add(position);
            }
        };
        source.addListener(listener);
        PositionInfo info = new PositionInfo(new Time(2026, 12, 18, 2, 3, 4), new GpsTime(2400, 100),
                new SatellitePosition(new Position(0.39, 1.98, 45.6), EnumSolveStatus.SOLVE_STATUS_FIX),
                new SatellitePrecision(0.01, 0.02, 0, 0, 0), 1.0);
        // The solved position reaches the source as a RECEIVER_ASW_SET_GNSS_POSDATA reply posted
        // on GnssService.BUS.
        GnssService.BUS.post(new PositionCourseReply(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_POSDATA, info, null, 0));

        SurveyPointPositionInfo position = poll(positions);
        assertEquals(0.39, position.getCoorKernal().getWgsBlh().getX(), 1e-12);
        // The first coordinate passes through unchanged, and the height drops by the antenna
        // height: 45.6 − 1.58 = 44.02.
        assertEquals(45.6 - 1.58, position.getCoorKernal().getWgsBlh().getZ(), 1e-9);
        assertEquals(EnumSolveStatus.SOLVE_STATUS_FIX, position.getSolveStatus());

        source.removeListener(listener);
        GnssService.BUS.post(new PositionCourseReply(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_POSDATA, info, null, 0));
        // After removeListener, a second identical post must deliver nothing within 500 ms.
        assertEquals(null, positions.poll(500, TimeUnit.MILLISECONDS));
    }

    /**
     * Fixed antenna values (radius 0.6, bottom 0.05, phase centre 0.03) behind the 1.58 and 0.83
     * expected in the antenna tests.
     */
    private static AntennaSettings antennaSettings(EnumAntennaHeightSurveyTo surveyTo, double height) {
        AntennaInfo info = new AntennaInfo();
        info.setAntennaName("TEST");
        info.setAntennaRadius(0.6);
        info.setHighFromBottom(0.05);
        info.setHightFromPhaseCenter(0.03);
        AntennaSettings settings = new AntennaSettings();
        settings.setAntennaInfo(info);
        settings.setSurveyTo(surveyTo);
        settings.setHeight(height);
        return settings;
    }

    /**
     * Plays the receiver on 127.0.0.1: the CONNECT broadcast dials it, and its init reply lets the
     * connection finish.
     */
    private void connectLoopbackReceiver() throws Exception {
        // Port 0 takes any free port, and a backlog of 1 is enough for the service's single dial
        // on 127.0.0.1.
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // The 20 ms accept timeout lets each await round return, so the looper that handles the
        // connect broadcast keeps running.
        server.setSoTimeout(20);
        // The WiFi connection reads its receiver host and port from these preferences, which are
        // written before the broadcast.
        PrefsUtils.putPreference(context, WifiConnection.KEY_RECEIVER_HOST, "127.0.0.1");
        PrefsUtils.putPreference(context, WifiConnection.KEY_RECEIVER_PORT, server.getLocalPort());
        context.sendBroadcast(connectCommand(1, ConnectionType.CONNECTION_WIFI));
        await(() -> {
            try {
                receiver = server.accept();
                return true;
            } catch (SocketTimeoutException e) {
                return false;
            }
        });
        // Reads in the tests use the same 20 ms timeout, so they never block an await round.
        receiver.setSoTimeout(20);
        // the receiver answers once the service has opened its session on the link
        await(() -> connectManager.getConnectionStatus().getStatus() == EnumConnectionStatus.PROTOCOL_CONNECTING);
        // The reply is written only once the status reads PROTOCOL_CONNECTING; after it, the test
        // waits for isConnected.
        receiver.getOutputStream().write("$ASW,InitConnection\r\n".getBytes());
        await(() -> connectManager.isConnected());
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII);
    }

    private static Intent connectCommand(int action, ConnectionType type) {
        // I80 is the default product, and its device file gives it the SMART_RTK protocol.
        return connectCommand(action, type, "I80");
    }

    private static Intent connectCommand(int action, ConnectionType type, String productName) {
        DeviceConnectionArgs args = new DeviceConnectionArgs();
        args.setAction(action);
        args.setConnectionType(type.getValue());
        args.setProductName(productName);
        // B and L are given in radians and H in metres; the demo positions and teardown use these
        // 22.5 N, 113.9 E values.
        args.setB(Math.toRadians(22.5));
        args.setL(Math.toRadians(113.9));
        args.setH(45.6);
        return new Intent("com.cyroto.gnssserver.COMMAND")
                .putExtra("GNSS_COMMAND", "CONNECT")
                .putExtra("CONNECT", args);
    }

    /**
     * The NMEA checksum is the XOR of every character between "$" and "*", written as two
     * uppercase hex digits and followed by CRLF. For a body of "A" (0x41) the result is
     * "$A*41\r\n".
     */
    private static String nmea(String body) {
        int sum = 0;
        for (char c : body.toCharArray()) sum ^= c;
        return String.format("$%s*%02X\r\n", body, sum);
    }

    /** Runs the main looper, its clock in step with real time, until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Each await has its own 15 s limit, counted from the wall clock.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleMainLooper advances the looper clock by 20 ms and runs the tasks now due. The
            // real 20 ms sleep keeps that clock in step with wall time and gives background
            // threads time to run.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static <T> T poll(BlockingQueue<T> queue) throws Exception {
        // Because of erasure, the cast Object[] is never checked; only its single element is
        // handed back, as T.
        T[] item = (T[]) new Object[1];
        await(() -> (item[0] = queue.poll()) != null);
        return item[0];
    }

    /**
     * Collects positions and enabled providers in blocking queues, which can be filled from
     * whatever thread calls the stub; the other callbacks are ignored.
     */
    private static class Listener extends IGnssListener.Stub {
        final BlockingQueue<GnssInfo> positions = new LinkedBlockingQueue<>();
        final BlockingQueue<String> enabled = new LinkedBlockingQueue<>();

        @Override
        public void onGnssInfoChanged(GnssInfo info) {
            positions.add(info);
        }

        @Override
        public void onProviderEnabled(String provider) {
            enabled.add(provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onAvailabilityChanged(boolean available) {
        }
    }
}
