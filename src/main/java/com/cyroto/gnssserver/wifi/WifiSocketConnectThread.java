/*
 * Opens a TCP socket to a fixed address on its own thread and reports the connected socket or the
 * failure through a ConnectCallback. run() first waits up to 5 s for the attempt it replaces, then
 * tries up to three connects, each with a 5 s timeout. On Android 10 and later, unless
 * DeviceUtils.isSupportedDevice() is true, the socket comes from a WiFi network obtained through
 * ConnectivityManager, so its traffic is bound to WiFi; otherwise a plain Socket is used. abort()
 * may be called from another thread at any time and makes this thread close any socket it gets
 * instead of reporting it.
 */
package com.cyroto.gnssserver.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;
import com.cyroto.gnssserver.util.DeviceUtils;
import com.cyroto.gnssserver.util.ThreadUtils;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;

class WifiSocketConnectThread extends Thread {

    interface ConnectCallback {
        void onConnected(@NonNull Socket socket);

        void onFailed(@NonNull Exception e);
    }

    @NonNull
    private final SocketAddress address;
    @Nullable
    private WifiSocketConnectThread previousThread;

    private volatile boolean aborted = false;
    @Nullable
    private ConnectCallback callback;

    WifiSocketConnectThread(@NonNull SocketAddress address) {
        super("---wifi connect thread---");
        this.address = address;
    }

    /**
     * Stops early once a socket is obtained or abort() is seen. For example, failures on tries 1
     * and 2 followed by success on try 3 report success, while three failures throw, and run()
     * turns that into onFailed.
     */
    private void connectWithRetry() throws IOException {
        Socket socket = null;
        // 最多尝试3次
        for (int i = 1; i <= 3 && !aborted && socket == null; i++) {
            socket = connectOnce(i);
        }
        // An abort during the last attempt can still yield a socket, which is closed here rather
        // than delivered; closeSocket accepts null.
        if (aborted) {
            closeSocket(socket);
            return;
        }
        if (socket != null && socket.isConnected()) {
            notifySucceeded(socket);
        } else {
            throw new IOException("wifi connect failure");
        }
    }

    @Nullable
    private Socket connectOnce(int i) {
        try {
            ReceiverLogger.logInfo("connectBySocketAddress i = " + i);
            Socket socket = createSocket();
            // Blocks for up to 5000 ms; a timeout or refusal is logged and becomes null so the
            // loop can try again.
            socket.connect(address, 5000);
            return socket;
        } catch (IOException e) {
            ReceiverLogger.logError("wifi connect exception" + i + "times：" + e.getMessage());
        }
        return null;
    }

    @NonNull
    private Socket createSocket() {
        Socket socket;
        boolean isVendor = DeviceUtils.isSupportedDevice();
        boolean isVersionBefore10 = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
        if (isVendor || isVersionBefore10) {
            socket = new Socket();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            socket = getPadWifiSocket();
            if (socket == null) {
                socket = new Socket();
            }
        } else {
            socket = new Socket();
        }
        return socket;
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private Socket getPadWifiSocket() {
        // One-element arrays let the anonymous callback hand its result back to this method; both
        // are guarded by locking tempWifiSocket.
        final Socket[] tempWifiSocket = new Socket[1];
        final boolean[] finished = new boolean[1];
        ReceiverLogger.logInfo("getPadWifiSocket");
        Context context = GnssToolApp.getInstance().getContext();
        ConnectivityManager.NetworkCallback networkCallback =
                new ConnectivityManager.NetworkCallback() {

                    @Override
                    public void onAvailable(@NonNull Network network) {
                        super.onAvailable(network);
                        Socket created = null;
                        try {
                            created = network.getSocketFactory().createSocket();
                            ReceiverLogger.logInfo("onAvailable tempWifiSocket = " + (created == null));
                        } catch (IOException e) {
                            ReceiverLogger.logException(e);
                        }
                        // Only the first socket offered before the wait ends is kept. A later or
                        // extra one, such as from a second onAvailable call, is closed below.
                        synchronized (tempWifiSocket) {
                            if (!finished[0] && tempWifiSocket[0] == null) {
                                tempWifiSocket[0] = created;
                                created = null;
                            }
                        }
                        closeSocket(created);
                    }
                };
        requestPdaNetwork(context, networkCallback);
        // Polls with growing sleeps of 50, 100 and 150 ms, so at most about 300 ms is spent
        // waiting for onAvailable.
        for (int i = 0; i < 3; i++) {
            ReceiverLogger.logInfo("ThreadUtils.sleep = " + i);
            ThreadUtils.sleepMillis(50 * (i + 1));
            if (tempWifiSocket[0] != null) {
                break;
            }
        }
        Socket result;
        synchronized (tempWifiSocket) {
            // Because finished is set under the lock, any onAvailable that runs after this point
            // closes its socket instead of storing it.
            finished[0] = true;
            result = tempWifiSocket[0];
        }
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Unregistering the callback releases the network request made in requestPdaNetwork.
        connMgr.unregisterNetworkCallback(networkCallback);
        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void requestPdaNetwork(@NonNull Context context, @NonNull ConnectivityManager.NetworkCallback callback) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder();
        requestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        requestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        NetworkRequest request = requestBuilder.build();
        ReceiverLogger.logInfo("getPdaNetwork requestNetwork Start ");
        // The request stays registered after this method returns; the caller unregisters the
        // callback once it has taken its socket.
        connMgr.requestNetwork(request, callback);
    }

    private void closeSocket(@Nullable final Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (Exception e) {
            ReceiverLogger.logException(e);
        }
    }

    private void notifySucceeded(@NonNull final Socket socket) {
        // The callback is read once so an abort() clearing it between the check and the call
        // cannot cause a NullPointerException; with no callback, the socket is closed.
        ConnectCallback currentCallback = callback;
        if (currentCallback != null) {
            currentCallback.onConnected(socket);
        } else {
            closeSocket(socket);
        }
    }

    private void notifyFailed(@NonNull final Exception e) {
        if (callback != null) {
            callback.onFailed(e);
        }
    }

    void setCallback(@Nullable ConnectCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts the thread, so it can be called only once, after setCallback; the previous thread is
     * kept only so run() can join it.
     */
    public void startAfter(@Nullable WifiSocketConnectThread previousThread) {
        if (previousThread != null) {
            this.previousThread = previousThread;
        }
        start();
    }

    @Override
    public void run() {
        try {
            try {
                //等待之前的线程结束（最多5秒），然后再开始操作
                if (previousThread != null) {
                    // The reference is dropped after the join. An interrupted or timed-out wait is
                    // only logged, and the connect proceeds anyway.
                    previousThread.join(5000);
                    previousThread = null;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            connectWithRetry();
        } catch (Exception e) {
            notifyFailed(e);
        }
    }


    /**
     * Abort the connect attempt and drop the callback.
     */
    void abort() {
        // Clearing the callback first means a result reached after this call is closed or dropped
        // rather than reported, and the aborted flag stops further retries.
        this.callback = null;
        aborted = true;
    }

}
