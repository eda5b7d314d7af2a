/*
 * Starts a UBX-mode connection by keeping the platform location provider active with one-second
 * updates. A background thread waits one second, checks that the UBX port is open, sends a fixed
 * command through sendRawData, waits two seconds and calls finishConnect. connect and disConnect
 * are synchronized, so on one instance they cannot interleave, but the thread itself runs outside
 * that lock. Failure at any step sets CONNECT_FAILE; an interrupt from disConnect or a newer
 * connect just ends the thread.
 */
package com.cyroto.gnssserver.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.cyroto.gnssserver.device.driver.location.LocationProviderManager;
import com.cyroto.gnssserver.device.driver.ubx.UbxPortManager;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.log.ExceptionLogger;

/**
 * 低速启动连接
 */
public class UbxConnectionSlow extends BaseLocationConnection {

    @Override
    public synchronized boolean connect(@NonNull Context context) {
        if (!initLocation(context))
            return false;
        // Returns true as soon as the thread starts; the final outcome arrives later through the
        // connection status.
        startConnectThread();
        return true;
    }

    protected boolean initLocation(@NonNull Context context) {
        // Returns false only when no provider is available; the result of the last-known-location
        // call is discarded.
        if (!LocationProviderManager.getInstance().isAvailable())
            return false;
        locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        String provider = LocationProviderManager.getInstance().getProviderName();
        //最后一次位置信息
        locationManager.getLastKnownLocation(provider);
        locationManager.requestLocationUpdates(provider,
                1000, 0, locationListener);
        return true;
    }

    @Override
    public synchronized void disConnect() {
        stopConnectThread();
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
        // The thread is stopped before the base disconnect, so the pending command is not sent to
        // a closed link.
        super.disConnect();
    }

    protected void sendBaudrateCommand() {
        // The command string is passed through unchanged; nothing in this class builds or checks
        // its content.
        sendRawData(
                "B5 62 06 00 14 00 01 00 00 00 D0 08 00 00 00 C2 01 00 23 00 23 00 00 00 00 00 FC 1E");
    }

    private Thread connectThread;

    private LocationManager locationManager;

    private void startConnectThread() {
        // Interrupts any earlier attempt so that only the newest thread drives the sequence.
        stopConnectThread();
        connectThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // An interrupt from stopConnectThread during either sleep throws
                    // InterruptedException, which ends the thread without a status.
                    Thread.sleep(1000);
                    if (!UbxPortManager.getInstance().isPortOpened()) {
                        setConnectionStatus(EnumConnectionStatus.CONNECT_FAILE);
                        return;
                    }
                    sendBaudrateCommand();
                    // Waits two seconds after the command, twice as long as UbxConnectionFast,
                    // before finishing the connection.
                    Thread.sleep(2000);
                    finishConnect();
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    ExceptionLogger.log(e);
                    setConnectionStatus(EnumConnectionStatus.CONNECT_FAILE);
                }

            }
        });
        connectThread.start();
    }

    private void stopConnectThread() {
        if (connectThread != null && !connectThread.isInterrupted()) {
            connectThread.interrupt();
        }
    }

    /**
     * Fixes delivered here are ignored; the listener only keeps the update request registered.
     */
    private final LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {

        }
    };
}
