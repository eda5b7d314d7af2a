/*
 * Exercises the range finder service through its IRangeFinder binder on Robolectric's Bluetooth
 * shadows. The cases are a demo device, three BLE devices and a classic Bluetooth device. For the
 * BLE devices the test builds the GATT services and plays the device's side by calling the link's
 * GATT callback directly. For the classic device the socket is reached by reflection. Listener
 * queues statuses and distances so each step can wait for them with a timeout. setUp grants the
 * Bluetooth permissions, enables the adapter and registers the listener. tearDown disconnects,
 * drains statuses until DISCONNECT or two silent seconds, and unregisters.
 */
package com.cyroto.gnssserver.rangefinder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.bluetooth.link.BluetoothClassicConnection;
import com.cyroto.gnssserver.gnss.data.ConnectionMode;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderConnectStatus;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderResult;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderStatus;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderType;
import com.cyroto.gnssserver.rangefinder.manager.RangeFinderService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Range finders through the IRangeFinder binder, with the devices behind Robolectric's Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class RangeFinderServiceTest {

    /**
     * The standard Client Characteristic Configuration descriptor, which a client writes to enable
     * notifications or indications; each test characteristic gets one.
     */
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Calls go through the binder interface, as a client's would, not through the service object.
     */
    private final IRangeFinder rangeFinder = IRangeFinder.Stub.asInterface(RangeFinderService.getInstance().asBinder());
    private final Listener listener = new Listener();
    private BluetoothAdapter adapter;

    /**
     * Callbacks only enqueue; the await helpers block the test thread for up to ten seconds per
     * poll.
     */
    static class Listener extends IRangeFinderListener.Stub {
        final BlockingQueue<RangeFinderConnectStatus> statuses = new LinkedBlockingQueue<>();
        final BlockingQueue<RangeFinderResult> results = new LinkedBlockingQueue<>();

        @Override
        public void statusChange(RangeFinderStatus status) {
            statuses.add(status.getConnectStatus());
        }

        @Override
        public void getDistance(RangeFinderResult result) {
            results.add(result);
        }

        /**
         * Intermediate statuses are skipped, so only a ten-second gap with no status fails the
         * wait, naming the status expected.
         */
        void awaitStatus(RangeFinderConnectStatus expected) throws InterruptedException {
            RangeFinderConnectStatus status;
            do {
                status = statuses.poll(10, TimeUnit.SECONDS);
                assertNotNull("no " + expected, status);
            } while (status != expected);
        }

        /**
         * Returns results in arrival order, so a result left unread earlier would be returned
         * first.
         */
        RangeFinderResult awaitResult() throws InterruptedException {
            RangeFinderResult result = results.poll(10, TimeUnit.SECONDS);
            assertNotNull("no distance", result);
            return result;
        }
    }

    @Before
    public void setUp() throws Exception {
        GnssToolApp.getInstance().initContext(RuntimeEnvironment.getApplication());
        // Granted on the shadow application, so Bluetooth calls made during the tests are
        // permitted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        adapter = BluetoothAdapter.getDefaultAdapter();
        // Enabled on the shadow before any test connects.
        shadowOf(adapter).setEnabled(true);
        rangeFinder.addListener(listener);
    }

    @After
    public void tearDown() throws Exception {
        // Runs even when a test never connected; the loop then ends once a two-second poll returns
        // null.
        rangeFinder.disConnect();
        RangeFinderConnectStatus status;
        // Waits for DISCONNECT so a later connect is not disturbed by it, but a null poll ends the
        // loop instead of failing the teardown.
        do {
            status = listener.statuses.poll(2, TimeUnit.SECONDS);
        } while (status != null && status != RangeFinderConnectStatus.DISCONNECT);
        rangeFinder.removeListener(listener);
    }

    /**
     * Null type, name or address are passed through as given, as the demo case does.
     */
    private static RangerFinderOption option(ConnectionMode mode, RangerFinderType type, String name, String address) {
        RangerFinderOption option = new RangerFinderOption();
        option.setConnectionMode(mode);
        option.setDeviceType(type);
        option.setBluetoothName(name);
        option.setBluetoothAddress(address);
        return option;
    }

    @Test
    public void demoDeviceMeasuresOnCollection() throws Exception {
        // DEMO mode needs no device, so type, name and address are all null.
        rangeFinder.connect(option(ConnectionMode.DEMO, null, null, null));
        listener.awaitStatus(RangeFinderConnectStatus.CONNECT_SUCCESED);
        assertEquals(RangeFinderConnectStatus.CONNECT_SUCCESED, rangeFinder.getStatus().getConnectStatus());

        // The demo device is expected to answer a collection with a distance of exactly 5.0.
        rangeFinder.collection();
        assertEquals(5.0, listener.awaitResult().getDistance(), 0);
        // nothing has stored a laser height yet
        assertEquals(0, rangeFinder.getLaserHeight(), 0);
    }

    /**
     * The status object is shared, so the next connect waits until the disconnect has been
     * reported, or the late DISCONNECT would overwrite its CONNECTING.
     */
    private void disconnect() throws Exception {
        rangeFinder.disConnect();
        listener.awaitStatus(RangeFinderConnectStatus.DISCONNECT);
    }

    /** Connects a BLE range finder whose GATT offers the service, and returns its callback. */
    private BluetoothGattCallback connectBle(RangerFinderType type, String address, BluetoothGattService service)
            throws Exception {
        // BLE devices are given by address only; the test fetches the same remote device by that
        // address below.
        rangeFinder.connect(option(ConnectionMode.BLUETOOTH, type, null, address));
        // The test waits for CONNECTING before it looks for the GATT the link opened.
        listener.awaitStatus(RangeFinderConnectStatus.CONNECTING);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // Takes the last GATT opened on this device, the one from this connect.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(shadowOf(device).getBluetoothGatts().size() - 1);
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        // The service and notification permission are put on the shadow before the connection
        // callback below, so service discovery finds them and notifications can be enabled.
        shadowGatt.addDiscoverableService(service);
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            shadowGatt.allowCharacteristicNotification(c);
        }
        // The callback the link registered with the GATT; the test invokes it directly to act as
        // the device.
        BluetoothGattCallback callback = shadowGatt.getGattCallback();
        // the link discovers the services once the GATT server is connected
        callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        listener.awaitStatus(RangeFinderConnectStatus.CONNECT_SUCCESED);
        return callback;
    }

    private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, String uuid) {
        // All four properties and both permissions are set, so whichever of notify, indicate, read
        // or write the device type uses is allowed.
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(c);
        return c;
    }

    /**
     * Passes a null gatt and carries the value only on the characteristic, as the device's
     * notification would.
     */
    private static void notify(BluetoothGattCallback callback, BluetoothGattCharacteristic c, byte[] value) {
        c.setValue(value);
        callback.onCharacteristicChanged(null, c);
    }

    @Test
    public void bleDevicesReportTheDistanceTheySend() throws Exception {
        // Leica DISTO: distance and inclination as little-endian floats on two characteristics
        BluetoothGattService leica = new BluetoothGattService(
                UUID.fromString("3ab10100-f831-4395-b29d-570977d5bf94"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // Only distance and inclination receive notifications; the other three characteristics are
        // present in the service but unused by the test.
        BluetoothGattCharacteristic distance = characteristic(leica, "3ab10101-f831-4395-b29d-570977d5bf94");
        characteristic(leica, "3ab10102-f831-4395-b29d-570977d5bf94");
        BluetoothGattCharacteristic inclination = characteristic(leica, "3ab10103-f831-4395-b29d-570977d5bf94");
        characteristic(leica, "3ab10104-f831-4395-b29d-570977d5bf94");
        characteristic(leica, "3ab10109-f831-4395-b29d-570977d5bf94");
        BluetoothGattCallback callback = connectBle(RangerFinderType.LEICA_DISTO_D810, "00:11:22:33:44:01", leica);
        // Little-endian 0x41480000 is the float 12.5: exponent 130 - 127 = 3 and mantissa 1.5625,
        // and 1.5625 × 8 = 12.5.
        notify(callback, distance, new byte[]{0, 0, 0x48, 0x41});
        // Little-endian 0x3E800000 is the float 0.25 (exponent 125, so 2^-2); the assertion
        // expects it unchanged.
        notify(callback, inclination, new byte[]{0, 0, (byte) 0x80, 0x3e});
        // One result is expected once both notifications have been delivered.
        RangeFinderResult result = listener.awaitResult();
        assertEquals(12.5, result.getDistance(), 0);
        assertEquals(0.25, result.getInclination(), 0);
        disconnect();

        // ATK/SDNWAY: "ATD", distance in 0.1 mm and inclination in 0.1 degree, both big-endian
        BluetoothGattService atk = new BluetoothGattService(
                UUID.fromString("0000FFB0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic(atk, "0000FFB1-0000-1000-8000-00805f9b34fb");
        BluetoothGattCharacteristic atkNotify = characteristic(atk, "0000FFB2-0000-1000-8000-00805f9b34fb");
        // A new address per device gives each connect its own remote device and GATT list.
        callback = connectBle(RangerFinderType.SDNWAY, "00:11:22:33:44:02", atk);
        // After "ATD", 00 01 E2 40 is 123456, which in 0.1 mm is 12.3456 m. Then 00 00 01 C2 is
        // 450, which in 0.1 degree is 45 degrees, expected in radians.
        notify(callback, atkNotify, new byte[]{'A', 'T', 'D', 0, 1, (byte) 0xE2, 0x40, 0, 0, 1, (byte) 0xC2});
        result = listener.awaitResult();
        assertEquals(12.3456, result.getDistance(), 1e-9);
        assertEquals(Math.toRadians(45.0), result.getInclination(), 1e-6);
        disconnect();

        // Bosch GLM 120C: the collection request is framed, and the reply carries 0.05 mm counts
        BluetoothGattService bosch = new BluetoothGattService(
                UUID.fromString("02A6C0D0-0451-4000-B000-FB3210111989"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic boschChar = characteristic(bosch, "02A6C0D1-0451-4000-B000-FB3210111989");
        callback = connectBle(RangerFinderType.BOSCH_GLM_120C, "00:11:22:33:44:03", bosch);
        // For Bosch the collection request is written to the same characteristic that later
        // carries the reply.
        rangeFinder.collection();
        // The same four bytes the GLM 50 C receives on its socket for a measurement.
        assertArrayEquals(new byte[]{(byte) 0xC0, 0x40, 0, (byte) 0xEE}, boschChar.getValue());
        // the reply may come split over two notifications
        notify(callback, boschChar, new byte[]{0, 4, (byte) 0xF0});
        // Joined, the reply is 00 04 F0 49 02 00 96. 7.5 m is 150000 counts of 0.05 mm, and 150000
        // is 0x000249F0, which is the little-endian F0 49 02 00 inside it.
        notify(callback, boschChar, new byte[]{0x49, 2, 0, (byte) 0x96});
        assertEquals(7.5, listener.awaitResult().getDistance(), 1e-9);
    }

    @Test
    public void boschGlm50cRepliesOnTheSocket() throws Exception {
        // The option gives only the name, so the device is named and placed among the adapter's
        // bonded devices first.
        BluetoothDevice glm = adapter.getRemoteDevice("00:11:22:33:44:05");
        shadowOf(glm).setName("GLM 50 C");
        shadowOf(adapter).setBondedDevices(Collections.singleton(glm));
        rangeFinder.connect(option(ConnectionMode.BLUETOOTH, RangerFinderType.BOSCH_GLM_50C, "GLM 50 C", null));
        listener.awaitStatus(RangeFinderConnectStatus.CONNECT_SUCCESED);

        // The socket is created inside the link, so it is reached by reflection into the link's
        // reader thread.
        BluetoothSocket socket = connectedSocket();
        // Bytes the service writes to the socket come out of this sink in order.
        InputStream sent = shadowOf(socket).getOutputStreamSink();
        // laser on at connection, then the measurement request
        assertArrayEquals(new byte[]{(byte) 0xC0, 0x41, 0, (byte) 0x96}, read(sent, 4));
        rangeFinder.collection();
        // The same measurement frame as the BLE Bosch request.
        assertArrayEquals(new byte[]{(byte) 0xC0, 0x40, 0, (byte) 0xEE}, read(sent, 4));

        // an acknowledgement without distance, a frame with a bad CRC, then the measurement
        shadowOf(socket).getInputStreamFeeder().write(new byte[]{0, 0, (byte) 0x82,
                0, 4, (byte) 0x8E, 0x59, 0x0E, 0, 0x77,
                0, 4, (byte) 0x8E, 0x59, 0x0E, 0, 0x76});
        shadowOf(socket).getInputStreamFeeder().flush();
        // The measurement frame is 00 04 8E 59 0E 00 76. Little-endian 0x000E598E is 940430
        // counts, and × 0.05 mm that is 47021.5 mm, or 47.0215 m.
        assertEquals(47.0215, listener.awaitResult().getDistance(), 1e-9);
        // No second result within 300 ms, so neither the acknowledgement nor the frame ending in
        // 77 produced one.
        assertNull(listener.results.poll(300, TimeUnit.MILLISECONDS));
    }

    private static byte[] read(InputStream in, int count) throws Exception {
        byte[] bytes = new byte[count];
        // read may return fewer bytes than asked, so the loop continues until count bytes have
        // arrived.
        for (int n = 0; n < count; ) {
            n += in.read(bytes, n, count - n);
        }
        return bytes;
    }

    /** The socket that the classic Bluetooth link reads from once it is connected. */
    public static BluetoothSocket connectedSocket() throws Exception {
        // Reads private fields by name: the link's connectedThread, then the socket field declared
        // on that thread's superclass; renaming either makes this throw NoSuchFieldException.
        Field reader = BluetoothClassicConnection.class.getDeclaredField("connectedThread");
        reader.setAccessible(true);
        Object thread = reader.get(BluetoothClassicConnection.getInstance());
        Field socket = thread.getClass().getSuperclass().getDeclaredField("socket");
        socket.setAccessible(true);
        return (BluetoothSocket) socket.get(thread);
    }
}
