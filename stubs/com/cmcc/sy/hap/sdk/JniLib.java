/*
 * Stand-in for the CMCC positioning SDK (a native library holding its own account service). It is
 * an account service that refuses: once given a device id, null included, its own thread reports
 * status 3002 (authentication failed) to the callback, and it never delivers data or an expiry date.
 */
package com.cmcc.sy.hap.sdk;

public class JniLib {
    public static final int STATUS_AUTH_FAILED = 3002;

    private static ICallback callback;
    private static String deviceId;
    private static ServerPortEnum serverPort;
    private static SourceNodeEnum sourceNode;
    private static volatile int rtcmStatus;
    private static Thread session;

    public static synchronized void startSdk(ICallback cb) {
        callback = cb;
        deviceId = null;
        rtcmStatus = 0;
    }

    public static synchronized void stopSdk() {
        callback = null;
        deviceId = null;
        if (session != null && session != Thread.currentThread()) {
            session.interrupt();
        }
        session = null;
    }

    public static synchronized void setDeviceID(String id) {
        deviceId = id;
        final ICallback cb = callback;
        if (cb == null) {
            return;
        }
        session = new Thread(() -> {
            rtcmStatus = STATUS_AUTH_FAILED;
            cb.rtcmConsumer(null, 0, STATUS_AUTH_FAILED);
        }, "cmcc-sdk");
        session.start();
    }

    public static synchronized void setServerPort(ServerPortEnum port) {
        serverPort = port;
    }

    public static synchronized void setSourceNode(SourceNodeEnum node) {
        sourceNode = node;
    }

    public static void sendGGA(String gga) {
        // no session is ever accepted, so there is nobody to send it to
    }

    public static int getRtcmStatus() {
        return rtcmStatus;
    }

    public static String getExpireDate() {
        return "";
    }
}
