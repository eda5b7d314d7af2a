/*
 * Opens the Android location provider and then, on a background thread, waits one second, opens
 * the UDP socket, sends a fixed binary baud command, waits another second and calls openReceiver.
 * Any failure on that thread reaches the listener as CONNECT_FAILE, after connect has already
 * returned true. disConnect interrupts the worker before the base class disconnect runs.
 * sendHexCommand and openReceiver are inherited from LoggingConnection.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.cyroto.gnssserver.d.d.location.LocationProvider;
import com.cyroto.gnssserver.d.d.udp.UdpConnection;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

public class ConfigLocationConnection extends LoggingConnection {

    /**
     * Only one worker is tracked; startThread interrupts the previous worker before replacing the
     * reference.
     */
    private Thread thread;

    private LocationManager locationManager;

    private void startThread() {
        stopThread();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt from stopThread during either sleep throws
                    // InterruptedException, which ends the worker without a status.
                    Thread.sleep(1000);

                    // If the socket does not open, the thread ends with CONNECT_FAILE and no
                    // command is sent.
                    if (!UdpConnection.getInstance().openSocket()) {
                        onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
                        return;
                    }

                    sendBaudCommand();
                    Thread.sleep(1000);
                    openReceiver();

                } catch (InterruptedException e) {
                    return;
                } catch (Exception ex) {
                    ReceiverLogger.logException(ex);
                    onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
                }
            }
        });
        thread.start();
    }

    /**
     * Sends an interrupt and returns without waiting for the thread to finish.
     */
    private void stopThread() {
        if (thread != null && !thread.isInterrupted()) {
            thread.interrupt();
        }
    }

    /**
     * true means only that location was opened and the worker started; the socket and command
     * outcome arrives later through the listener.
     */
    @Override
    public boolean connect(Context context) {
        if (!openLocation(context)) {
            return false;
        }

        startThread();
        return true;
    }

    @Override
    public void disConnect() {
        stopThread();
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
        }
        super.disConnect();
    }


    /**
     * Returns false with no side effects when the selector reports the provider disabled.
     * Otherwise it requests 1000 ms / 0 m updates for the selected provider and returns true,
     * discarding the last-known location.
     */
    protected boolean openLocation(Context context) {
        if (!LocationProvider.getInstance().isProviderEnabled()) {
            return false;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        String provider = LocationProvider.getInstance().getProvider();
        locationManager.getLastKnownLocation(provider);

        locationManager.requestLocationUpdates(provider, 1000, 0, locationListener);
        this.locationManager = locationManager;
        return true;
    }

    /**
     * Protected so subclasses can replace the command; the string of space-separated hex bytes is
     * handed unchanged to sendHexCommand.
     */
    protected void sendBaudCommand() {
        String baudHex = "B5 62 06 00 14 00 01 00 00 00 D0 08 00 00 00 C2 01 00 23 00 23 00 00 00 00 00 FC 1E";
        sendHexCommand(baudHex);
    }

    /**
     * Its callbacks do nothing; it exists because requestLocationUpdates needs a listener
     * instance.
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
}
