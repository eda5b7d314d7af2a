package com.cyroto.gnssserver.firmware;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.gnss.data.ConnectionMode;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareStatus;
import com.cyroto.gnssserver.radio.IOutRadio;
import com.cyroto.gnssserver.radio.IRadioUpdateFirmwareListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Radio firmware update through the IOutRadio binder, to a radio played on a Bluetooth socket. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SppDeviceShadow.class)
public class RadioFirmwareUpdateTest {
    private static final String ADDRESS = "00:11:22:33:44:55";

    /** Status and progress as each update arrived (the manager reuses one status object). */
    private final BlockingQueue<int[]> updates = new LinkedBlockingQueue<>();
    private final IRadioUpdateFirmwareListener listener = new IRadioUpdateFirmwareListener.Stub() {
        @Override
        public void onUpdateStatusChanged(RadioUpdateFirmwareStatus status) {
            updates.add(new int[]{status.getStatus(), status.getProgress()});
        }
    };
    private IOutRadio radio;
    private ShadowBluetoothSocket socket;

    @Before
    public void setUp() throws Exception {
        GnssToolApp.getInstance().initContext(RuntimeEnvironment.getApplication());
        socket = SppDeviceShadow.pair("RADIO", ADDRESS);
        radio = IOutRadio.Stub.asInterface(EventHub.getInstance().asBinder());
    }

    @After
    public void tearDown() throws Exception {
        radio.stopUpdateFirmware();
    }

    @Test
    public void fileArrivesAsCrcFramesWithProgressAndSuccess() throws Exception {
        byte[] firmware = new byte[300];
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) (i * 7 + 3);
        }
        start(firmware);
        InputStream fromApp = socket.getOutputStreamSink();
        OutputStream toApp = socket.getInputStreamFeeder();

        assertArrayEquals(cat(frame(0x41), new byte[]{44, 1, 0, 0}), read(fromApp, 9));
        reply(toApp, 0x42);
        assertArrayEquals(frame(0x42), read(fromApp, 5));
        reply(toApp, 0x44);
        for (int offset = 0; offset < firmware.length; offset += 128) {
            byte[] chunk = new byte[128];
            Arrays.fill(chunk, (byte) 'F');
            System.arraycopy(firmware, offset, chunk, 0, Math.min(128, firmware.length - offset));
            assertArrayEquals("chunk at " + offset, cat(frame(0x44), chunk, crc16(chunk)), read(fromApp, 135));
            reply(toApp, 0x44);
        }
        assertArrayEquals(frame(0x44), read(fromApp, 5));
        reply(toApp, 0x53);

        List<Integer> progress = new ArrayList<>();
        boolean connected = false;
        int[] update;
        do {
            update = updates.poll(5, TimeUnit.SECONDS);
            assertNotNull("no success reported", update);
            assertTrue("failure " + update[0], update[0] >= 0);
            connected |= update[0] == 2;
            progress.add(update[1]);
        } while (update[0] != 3);
        assertTrue(connected);
        assertEquals(100, update[1]);
        assertTrue(progress.toString(), progress.containsAll(Arrays.asList(43, 85)));
        // the timeout watch ends with the update: no failure follows the success
        assertNull(updates.poll(11, TimeUnit.SECONDS));
    }

    @Test
    public void replyAfterAStrayFrameByteIsSeen() throws Exception {
        start(new byte[200]);
        InputStream fromApp = socket.getOutputStreamSink();
        read(fromApp, 9);
        OutputStream toApp = socket.getInputStreamFeeder();
        // a lone 0x40, the first byte of every frame, just before the reply
        toApp.write(cat(new byte[]{0x40}, frame(0x42)));
        toApp.flush();
        assertArrayEquals(frame(0x42), read(fromApp, 5));
    }

    @Test
    public void radioHangingUpOnAnErrorReplyFails() throws Exception {
        start(new byte[200]);
        read(socket.getOutputStreamSink(), 9);
        OutputStream toApp = socket.getInputStreamFeeder();
        reply(toApp, 0x45);
        toApp.close();
        assertEquals(-1, awaitFailure(5));
    }

    @Test
    public void silentRadioTimesOut() throws Exception {
        socket.blockConnect();
        try {
            start(new byte[200]);
            assertEquals(-2, awaitFailure(20));
        } finally {
            socket.unblockConnect();
        }
    }

    private void start(byte[] firmware) throws Exception {
        File file = File.createTempFile("radio", ".bin");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(firmware);
        }
        RadioUpdateFirmwareOption option = new RadioUpdateFirmwareOption();
        option.setConnectionMode(ConnectionMode.BLUETOOTH);
        option.setBluetoothAddress(ADDRESS);
        option.setFilePath(file.getPath());
        radio.updateFirmware(option, listener);
    }

    private int awaitFailure(int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        int[] update;
        while ((update = updates.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            assertFalse("reported done", update[0] == 3);
            if (update[0] < 0) {
                return update[0];
            }
        }
        throw new AssertionError("no failure within " + seconds + " s");
    }

    /** Answers the app with one frame; flushing wakes the app's reader at once. */
    private static void reply(OutputStream toApp, int type) throws Exception {
        toApp.write(frame(type));
        toApp.flush();
    }

    private static byte[] frame(int type) {
        return new byte[]{0x40, 0x2c, (byte) 0xd3, 0x00, (byte) type};
    }

    /** Reads one frame of the app's, waiting at most 5 s. */
    private static byte[] read(InputStream in, int length) throws Exception {
        byte[] data = new byte[length];
        long end = System.currentTimeMillis() + 5000;
        int at = 0;
        while (at < length) {
            if (in.available() > 0) {
                at += in.read(data, at, Math.min(in.available(), length - at));
            } else if (System.currentTimeMillis() > end) {
                throw new AssertionError("got " + at + " of " + length + " bytes");
            } else {
                Thread.sleep(10);
            }
        }
        return data;
    }

    private static byte[] cat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] all = new byte[length];
        int at = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, all, at, part.length);
            at += part.length;
        }
        return all;
    }

    /** CRC-16/X-25, high byte first. */
    private static byte[] crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8408 : crc >>> 1;
            }
        }
        crc = ~crc & 0xFFFF;
        return new byte[]{(byte) (crc >> 8), (byte) crc};
    }
}
