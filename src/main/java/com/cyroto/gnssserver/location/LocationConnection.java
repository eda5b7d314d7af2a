/*
 * Starts platform location updates for the configured provider, then on a worker thread waits one
 * second, checks that the serial port is open, sends a UBX configuration command and, two seconds
 * later, reports the connection as established. connect must first register location updates; only
 * then is the worker started. disConnect stops the worker before handing over to the base class.
 * The listener's callbacks are empty, so fixes delivered to it are discarded.
 */
package com.cyroto.gnssserver.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.cyroto.gnssserver.core.device.LocationProviderManager;
import com.cyroto.gnssserver.core.device.SerialPortManager;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.ExceptionReporter;

public class LocationConnection extends BaseLocationConnection {
    /**
     * Registered in startLocationUpdates; every callback is empty, so delivered fixes and provider
     * changes are ignored.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    /**
     * Any previous worker is interrupted first, then a new one runs the steps in order: wait,
     * check the port, send the configuration, wait, then notify connected.
     */
    private void startConnectThread() {
        stopConnectThread();
        workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Gives the serial port one second before its open state is checked.
                    Thread.sleep(1000);
                    if (!SerialPortManager.Companion.getInstance().isOpen()) {
                        setConnectionStatus(EnumConnectionStatus.CONNECT_FAILE);
                        return;
                    }
                    sendUbxConfig();
                    // notifyConnected is only reached two seconds after the configuration command
                    // was sent.
                    Thread.sleep(2000);
                    notifyConnected();
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    setConnectionStatus(EnumConnectionStatus.CONNECT_FAILE);
                    ExceptionReporter.Companion.report(e);
                }
            }
        });
        workerThread.start();
    }

    private void stopConnectThread() {
        // The interrupt is skipped when the worker's interrupt flag is already set.
        if (workerThread != null && !workerThread.isInterrupted()) {
            workerThread.interrupt();
        }
    }

    /**
     * 发送UBX配置指令
     */
    protected void sendUbxConfig() {
        sendCommand("B5 62 06 00 14 00 01 00 00 00 D0 08 00 00 00 C2 01 00 23 00 23 00 00 00 00 00 FC 1E");
    }


    @Override
    public synchronized boolean connect(@NonNull Context context) {
        // When the provider manager reports the provider disabled, connect returns false and no
        // worker is started.
        if (!startLocationUpdates(context)) {
            return false;
        }
        stopConnectThread();
        startConnectThread();
        return true;
    }

    @Override
    public synchronized void disConnect() {
        // Interrupting first makes a pending or next sleep throw, so the worker stops before its
        // next step while the base class tears down.
        stopConnectThread();
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.disConnect();
    }

    @SuppressWarnings("MissingPermission")
    protected boolean startLocationUpdates(@NonNull Context context) {
        if (!LocationProviderManager.Companion.getInstance().isEnabled()) {
            return false;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = LocationProviderManager.Companion.getInstance().getProvider();
        locationManager.getLastKnownLocation(provider);

        // 定位时间间隔为 1秒，移动距离为 0米
        locationManager.requestLocationUpdates(provider, 1000, 0, locationListener);

        // True only means updates were registered; the serial-port outcome is reported later
        // through the worker's connection status.
        return true;
    }

    /**
     * Holds the most recent worker; it is replaced on every connect and interrupted on disConnect.
     */
    private Thread workerThread;

    private LocationManager locationManager;
}
