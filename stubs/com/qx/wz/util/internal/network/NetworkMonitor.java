/*
 * Stand-in for the correction-service SDK's connectivity monitor: answers from the
 * ConnectivityManager and tells listeners of each connectivity broadcast.
 */
package com.qx.wz.util.internal.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkMonitor {
    private static NetworkMonitor instance;
    private final Context context;
    private final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private boolean registered;

    private NetworkMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new NetworkMonitor(context);
        }
    }

    public static synchronized NetworkMonitor getInstance() {
        return instance;
    }

    public synchronized void addListener(ConnectionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (!registered) {
            registered = true;
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    boolean connected = isConnected();
                    for (ConnectionListener l : listeners) {
                        l.onConnectionChanged(connected);
                    }
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
