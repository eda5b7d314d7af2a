/*
 * Runs an NTRIP client on its own worker thread. The thread connects to a caster over TCP and
 * sends a request plus a GGA position sentence, then hands each received chunk to the listener as
 * an RtcmPacket. The constructor starts the thread at once, but it only sleeps until start() sets
 * state to 2; stop() sets state 3 and closes the socket so the blocking read and both loops end.
 * Each connection attempt is torn down in a finally block, and the outer loop retries after 500
 * ms. Status codes reach the listener through notifyStatus, and log codes are handed to
 * conditions, whose getParam callback forwards them as statuses.
 */
package com.qx.wz.ntrip;

import android.content.Context;
import android.util.Base64;

import com.cyrenex.android.common.eventbus.PopEventBus;
import com.cyrenex.android.common.util.ConditionsTrueDo;
import com.cyrenex.android.common.util.Ulog;
import com.cyrenex.android.common.util.network.NetworkManager;
import com.cyrenex.android.common.util.nmea.parser.GGAParser;
import com.cyrenex.android.common.util.nmea.util.Position;
import com.cyrenex.android.net.WzSdkSwitcher;
import com.qx.wz.dataservice.common.CloudLogCode;
import com.qx.wz.util.WzUtils;
import com.qx.wz.util.internal.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class NtripClient implements ConditionsTrueDo.ConditionsTrueListener, Runnable {
    /**
     * Static, so every client instance shares this parser; its position is overwritten just before
     * each send.
     */
    private static GGAParser ggaParser = new GGAParser(
            "$GPGGA,000001,3100.0000,N,12100.0000,E,1,8,1,0,M,-32,M,3,0*4B");

    private WzNtripSetting setting;
    private NtripListener listener;

    /**
     * 1 means idle, 2 means keep connecting and reading, 3 means stop for good; volatile because
     * start() and stop() write it from the caller's thread while the worker reads it.
     */
    private volatile int state = 1;
    private Socket socket = null;
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    /**
     * Compared with "ntripv1" to choose between sending an HTTP-style request and treating the
     * link as plain TCP.
     */
    private String protocolVersion = "ntripv1";
    /**
     * Set true only after writeData succeeds; set false on write errors, read timeouts and
     * teardown.
     */
    private volatile boolean connected = false;

    private double latitude;
    private double longitude;
    /**
     * Starts at -1 so the first status is always delivered; later identical statuses are dropped.
     */
    private int lastStatus = -1;
    private ConditionsTrueDo<Integer> conditions;
    private NetworkManager networkManager;

    public NtripClient(Context context, WzNtripSetting setting, double latitude,
                       double longitude) {
        context.getApplicationContext();
        this.setting = setting;
        this.latitude = latitude;
        this.longitude = longitude;

        this.conditions = new ConditionsTrueDo<Integer>(this);

        NetworkManager.init(context);
        this.networkManager = NetworkManager.getIntance();

        // The worker starts here, so the loop is already running, sleeping 1 s per pass, before
        // start() is called.
        new Thread(this).start();
    }

    /**
     * Listener exceptions are caught so a failing onData cannot break the read loop.
     */
    private void dispatchData(RtcmPacket packet) {
        if (listener != null) {
            try {
                listener.onData(packet);
            } catch (Exception e) {
                PopEventBus.debug(e);
            }
        }
    }

    /**
     * Repeats are suppressed: each connect reports NTRIP_ALREADY_CONNECT and each teardown
     * NTRIP_FINILLY_CLOSE, so both appear every cycle, but a second 401 in a row does not. With no
     * listener the status is dropped and lastStatus stays unchanged.
     */
    private void notifyStatus(int status) {
        if (listener != null && lastStatus != status) {
            lastStatus = status;
            try {
                listener.onStatus(status, null);
            } catch (Exception e) {

            }
        }
    }

    private void logEvent(CloudLogCode code) {
        if (null != code) {
            conditions.add(code.getCode());
        }
    }

    /**
     * The cast unboxes an Integer; any other param type throws ClassCastException here.
     */
    @Override
    public void getParam(Object param) {
        notifyStatus((int) param);
    }


    @Override
    public void run() {
        logEvent(CloudLogCode.NTRIP_THREAD_START);
        while (state != 3) {
            try {
                if (state == 2) {
                    // Without network the attempt is skipped and the loop sleeps 500 ms before
                    // checking again.
                    if (networkManager.isNetworkAvailable()) {
                        try {
                            InetSocketAddress destAddr = new InetSocketAddress(setting.getHost(), setting.getPort());
                            Ulog.d("NtripAlgorithm", "HOST : "
                                    + setting.getHost()
                                    + "  Port : " + setting.getPort() + "  " + setting.getUser() + "  "
                                    + "***");
                            socket = new Socket();
                            // Waits up to 10 s; a failure throws IOException, which runs the
                            // finally teardown and is then logged by the outer catch.
                            socket.connect(destAddr, 10 * 1000);
                            notifyStatus(CloudLogCode.NTRIP_ALREADY_CONNECT.getCode());
                            if (socket.isConnected()) {
                                // Reads block for at most 20 s before throwing a timeout, which
                                // the read loop counts.
                                socket.setSoTimeout(20 * 1000);
                                inputStream = socket.getInputStream();
                                outputStream = socket.getOutputStream();
                                if (protocolVersion.equals("ntripv1")) {
                                    //nrtip 1.0
                                    // Use old gw
                                    if (WzSdkSwitcher.isOldGatway) {
                                        StringBuilder ntripParams = new StringBuilder("GET ");
                                        ntripParams.append("/");
                                        ntripParams.append(setting.getMountPoint());
                                        ntripParams.append(" ");
                                        ntripParams.append("HTTP/1.0\r\n");
                                        // A fresh track id is generated for every connection
                                        // request.
                                        ntripParams.append("User-Agent: ").append("NTRIP_QX TRACK_").append(CommonUtils.generateTrackId()).append("\r\n");
                                        ntripParams.append("Accept: */*\r\n");
                                        ntripParams.append("Connection: close\r\n");
                                        ntripParams.append("Sdk-Type: ").append(setting.getSdkType()).append("\r\n");
                                        ntripParams.append("Sdk-Version: ").append(setting.getSdkVersion()).append("\r\n");

                                        // Computed before the user check because it is also used
                                        // to mask the credentials in the log below.
                                        String auth = encodeAuthorization(
                                                setting.getUser(), setting.getPassword());
                                        // The Authorization header is sent only when a user name
                                        // is set.
                                        if (setting.getUser().length() > 0) {
                                            ntripParams.append("Authorization: Basic ").append(auth).append("\r\n");
                                        }
                                        ntripParams.append("\r\n");

                                        // Replaces the encoded credentials with asterisks before
                                        // logging.
                                        Ulog.i("NtripAlgorithm", "Ntrip pramas = " + ntripParams.toString().replace(auth.trim(), "***"));
                                        try {
                                            // A failed request write is ignored here; the GGA
                                            // write that follows reports the error through
                                            // writeData.
                                            outputStream.write(ntripParams.toString()
                                                    .getBytes());
                                        } catch (IOException e1) {
                                            e1.getStackTrace();
                                        }
                                    }
                                    // Use new gw
                                    else {
                                        // Sends the same base headers followed by signed identity
                                        // headers instead of an Authorization header.
                                        StringBuilder ntripParams = new StringBuilder("GET ");
                                        ntripParams.append("/");
                                        ntripParams.append(setting.getMountPoint());
                                        ntripParams.append(" ");
                                        ntripParams.append("HTTP/1.0\r\n");
                                        ntripParams.append("User-Agent: ").append("NTRIP_QX TRACK_").append(CommonUtils.generateTrackId()).append("\r\n");
                                        ntripParams.append("Accept: */*\r\n");
                                        ntripParams.append("Connection: close\r\n");
                                        ntripParams.append("Sdk-Type: ").append(setting.getSdkType()).append("\r\n");
                                        ntripParams.append("Sdk-Version: ").append(setting.getSdkVersion()).append("\r\n");
                                        ntripParams.append("ClientId: ").append(setting.getClientId()).append("\r\n");
                                        ntripParams.append("ServiceInfo: ").append(setting.getServiceInfo()).append("\r\n");
                                        ntripParams.append("DeviceInfo: ").append(setting.getDeviceInfo()).append("\r\n");
                                        ntripParams.append("ClientInfo: ").append(setting.getClientInfo()).append("\r\n");
                                        ntripParams.append("AccountInfo: ").append(setting.getAccountInfo()).append("\r\n");
                                        ntripParams.append("TimeStamp: ").append(setting.getTimestamp()).append("\r\n");
                                        ntripParams.append("Signature: ").append(setting.getSignature()).append("\r\n");
                                        ntripParams.append("\r\n");
                                        Ulog.i("NtripAlgorithm", "Ntrip pramas = " + ntripParams.toString());
                                        try {
                                            outputStream.write(ntripParams.toString()
                                                    .getBytes());
                                        } catch (IOException e1) {
                                            e1.getStackTrace();
                                        }
                                    }
                                } else {
                                    Ulog.i("NtripAlgorithm", "This is a raw TCP/IP connection");
                                }
                                // 发送ggaParser
                                ggaParser.setPosition(new Position(latitude, longitude));
                                String gga = ggaParser.toString() + "\r\n";
                                writeData(gga);
                                // 读取
                                int readCount;
                                byte[] buffer = new byte[1024 * 4];
                                boolean firstLine = true;
                                boolean entireHeader = false;
                                // Together with timeoutTimes, tracks how long the stream has been
                                // silent.
                                long lastRecvDataTime = System.currentTimeMillis();
                                int timeoutTimes = 0;
                                while (state != 3) {
                                    try {
                                        // Two limits: 150 s with no data at all, or, once the
                                        // header has been seen, more than 6 timeouts in a row.
                                        // With a 20 s read timeout, the 7th timeout in a row
                                        // brings the count to 7 at about 140 s, so the count
                                        // usually trips first; before the header only the 150 s
                                        // rule applies.
                                        if (lastRecvDataTime != 0
                                                && ((System.currentTimeMillis() - lastRecvDataTime) > 150000L || (entireHeader && timeoutTimes > 6))) {
                                            connected = false;
                                            logEvent(CloudLogCode.NTRIP_TIMEOUT_MANYTIMES);
                                            break;
                                        }

                                        // Any successful return, even of zero bytes, resets both
                                        // timeout trackers.
                                        readCount = inputStream.read(buffer, 0, buffer.length);
                                        Ulog.d("NtripAlgorithm", "Rtmc read ================");
                                        timeoutTimes = 0;
                                        lastRecvDataTime = System.currentTimeMillis();
                                    } catch (Exception e) {
                                        // A closed socket, for example after stop(), ends the
                                        // connection; other exceptions count as a timeout and the
                                        // read is retried.
                                        if (socket.isClosed() || socket.isOutputShutdown()) {
                                            logEvent(CloudLogCode.NTRIP_TIMEOUT_ALREADY_CLOSE);
                                            break;
                                        } else {
                                            logEvent(CloudLogCode.NTRIP_TIMEOUT);
                                            timeoutTimes++;
                                            continue;
                                        }
                                    }
                                    // -1 means the caster closed the stream; the finally block
                                    // then tears down and the outer loop reconnects.
                                    if (readCount < 0) {
                                        break;
                                    }
                                    if (readCount > 0) {
                                        // The first chunk is taken to hold the status line and
                                        // header.
                                        if (!entireHeader) {
                                            if (firstLine) {
                                                // Decoded with the platform default charset; only
                                                // the start of the text is checked.
                                                String line = new String(buffer, 0, readCount);
                                                Ulog.i("NtripAlgorithm", "Ntrip received first line: " + line);
                                                PopEventBus.debug(line);
                                                // 401, source-table and unrecognised replies all
                                                // close this connection, which the outer loop then
                                                // retries; only 401 and ICY 200 OK are reported as
                                                // statuses.
                                                if (line.startsWith("HTTP/1.0 401 Unauthorized")
                                                        || line.startsWith("HTTP 401 Unauthorized")) {
                                                    PopEventBus.debug("=============" + "NTRIP_UNAUTHORIZED" + " ===========");
                                                    notifyStatus(CloudLogCode.NTRIP_UNAUTHORIZED.getCode());
                                                    break;
                                                } else if (line.startsWith("SOURCETABLE 200 OK")) {
                                                    logEvent(CloudLogCode.NTRIP_SOURCETABLE_200_OK);
                                                    PopEventBus.debug("=============" + "NTRIP_SOURCETABLE_200_OK" + " ===========");
                                                    break;
                                                } else if (line.startsWith("ICY 200 OK")) {
                                                    notifyStatus(CloudLogCode.NTRIP_ICY_200_OK.getCode());
                                                    PopEventBus.debug("=============" + "NTRIP_ICY_200_OK" + " ===========");
                                                } else {
                                                    logEvent(CloudLogCode.NTRIP_UNKNOWN_ERROR);
                                                    PopEventBus.debug("=============" + "NO " + "NTRIP_ICY_200_OK" + " ===========");
                                                    break;
                                                }
                                                firstLine = false;
                                            }
                                            // Stopping at readCount - 3 keeps buffer[i + 3] in
                                            // range. For a 20-byte chunk starting with "ICY 200
                                            // OK\r\n\r\n", the blank line is found at i = 10, so
                                            // dataOffset is 14 and the trailing 6 bytes are
                                            // dispatched as the first RTCM packet.
                                            for (int i = 0; i < readCount - 3; ++i) {
                                                // headers end with \r\n\r\n
                                                if ((buffer[i] == 0x0d)
                                                        && (buffer[i + 1] == 0x0a)
                                                        && (buffer[i + 2] == 0x0d) && (buffer[i + 3] == 0x0a)) {
                                                    int dataOffset = i + 4;
                                                    int dataLen = readCount - dataOffset;
                                                    // If the chunk ends exactly at the blank line,
                                                    // nothing is dispatched.
                                                    if (dataOffset < readCount) {
                                                        try {
                                                            byte[] data = new byte[dataLen];
                                                            System.arraycopy(buffer, dataOffset, data, 0, dataLen);
                                                            dispatchData(new RtcmPacket(data, data.length));

                                                        } catch (Exception e) {
                                                            // do nothing
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                            // The header ends with the first chunk even without a blank line, since a v1
                                            // caster may answer only "ICY 200 OK\r\n" before the RTCM stream.
                                            entireHeader = true;
                                        } else {
                                            // Copied because buffer is reused by the next read.
                                            byte[] data = new byte[readCount];
                                            System.arraycopy(buffer, 0, data, 0, readCount);
                                            dispatchData(new RtcmPacket(data, data.length));
                                        }
                                    }
                                }
                            }
                        } finally {
                            // Runs on every exit from the attempt, including exceptions, and nulls
                            // the streams so writeData and sendLine do nothing while disconnected.
                            connected = false;
                            try {
                                if (inputStream != null) {
                                    inputStream.close();
                                    inputStream = null;
                                }
                                if (outputStream != null) {
                                    outputStream.close();
                                    outputStream = null;
                                }
                                if (socket != null) {
                                    socket.close();
                                    socket = null;
                                }
                                // Inside the try, so if any close throws, this status is skipped.
                                notifyStatus(CloudLogCode.NTRIP_FINILLY_CLOSE.getCode());
                            } catch (Exception ex) {

                            }
                        }
                    }
                    // Pause before the next connection attempt.
                    Thread.sleep(500);
                } else {
                    Thread.sleep(1000);
                }
            } catch (IOException e) {
                logEvent(CloudLogCode.NTRIP_IO_ERROR);
                WzUtils.sleepInMillis(500);
            } catch (Exception e) {
                logEvent(CloudLogCode.NTRIP_RUNTIME_ERROR);
                WzUtils.sleepInMillis(500);
            }
        }
        Ulog.i("NtripAlgorithm", "WzOutLocationChipDiffAlgorithm stopped!");
        logEvent(CloudLogCode.NTRIP_THREAD_FINISH);
    }

    /**
     * Only sets the flag; the running worker picks up state 2 on its next pass.
     */
    public final void start() {
        logEvent(CloudLogCode.NTRIP_START);
        state = 2;
    }

    /**
     * Setting state first makes both loops exit. Closing the socket makes a blocked read throw,
     * and socket.isClosed() then breaks the read loop.
     */
    public final void stop() {
        state = 3;
        logEvent(CloudLogCode.NTRIP_STOP);
        // Read into a local because the worker may set the field to null at the same time.
        Socket current = socket;
        if (current != null) {
            try {
                current.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null listener is ignored and the previous one stays set. Setting the flag on conditions
     * lets queued codes reach getParam.
     */
    public final void setListener(NtripListener listener) {
        if (listener != null) {
            this.listener = listener;
            conditions.setFlag(true);
        }
    }

    /**
     * Appends CRLF; the line is silently dropped when no connection stream is open.
     */
    public final void sendLine(String line) {
        writeData(line + "\r\n");
    }

    public final boolean isConnected() {
        return connected;
    }

    /**
     * The listener sees the text in onMessage before it is written, even if the write then fails.
     */
    private void writeData(String data) {
        if (outputStream == null)
            return;
        try {
            if (listener != null) {
                listener.onMessage(data);
            }
            outputStream.write(data.getBytes());
            outputStream.flush();
            connected = true;
        } catch (IOException e) {
            connected = false;
            logEvent(CloudLogCode.NTRIP_WIRTE_IO_ERROR);
        }
    }

    /**
     * Builds the Basic credential as Base64 of "user:password"; for example "a:b" encodes to
     * "YTpi".
     */
    private String encodeAuthorization(String username, String password) {
        final String auth = username + ":" + password;
        // NO_WRAP flag: the encoded value is a single line; the caller terminates the header line
        byte[] authEncBytes = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP).getBytes();
        return new String(authEncBytes);
    }

}
