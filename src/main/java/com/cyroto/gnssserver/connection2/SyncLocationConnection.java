/*
 * Starts location updates on the selected provider, then runs a worker thread that waits one
 * second, opens the UDP socket, sends a fixed binary baud command, waits two seconds and calls the
 * inherited openReceiver. Socket failure or any exception on the worker but an interrupt is logged
 * where caught and reported to the listener as CONNECT_FAILE. connect and disConnect are
 * synchronized on the instance, so a connect and a disconnect cannot interleave their start and
 * stop of the worker.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.cyroto.gnssserver.d.d.location.LocationProvider;
import com.cyroto.gnssserver.d.d.udp.UdpConnection;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

public class SyncLocationConnection extends LoggingConnection {

    /**
     * Holds the current worker; each startThread interrupts the previous one before assigning a
     * new thread.
     */
    private Thread thread;

    private LocationManager locationManager;

    private void startThread() {
        stopThread();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both sleeps can be cut short by stopThread's interrupt, which ends the
                    // worker without a status.
                    Thread.sleep(1000);

                    // A socket failure stops the sequence before any bytes are sent.
                    if (!UdpConnection.getInstance().openSocket()) {
                        onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
                        return;
                    }

                    sendBaudCommand();
                    // Two seconds here, compared with one second in ConfigLocationConnection,
                    // before openReceiver runs.
                    Thread.sleep(2000);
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
     * Interrupts without joining, so the old worker may still be finishing its current step when
     * this returns.
     */
    private void stopThread() {
        if (thread != null && !thread.isInterrupted()) {
            thread.interrupt();
        }
    }

    /**
     * Returns true as soon as location is open and the worker is started; later failures are
     * reported only through the listener.
     */
    @Override
    public synchronized boolean connect(@NonNull Context context) {
        if (!openLocation(context)) {
            return false;
        }

        startThread();
        return true;
    }

    /**
     * Fails with no side effects when the provider is disabled; otherwise it registers updates
     * every 1000 ms with no distance threshold and discards the last-known location.
     */
    protected boolean openLocation(@NonNull Context context) {
        if (!LocationProvider.getInstance().isProviderEnabled()) {
            return false;
        }

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        String provider = LocationProvider.getInstance().getProvider();
        locationManager.getLastKnownLocation(provider);

        locationManager.requestLocationUpdates(provider, 1000, 0, locationListener);
        return true;
    }

    @Override
    public synchronized void disConnect() {
        stopThread();
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.disConnect();
    }

    /**
     * The space-separated hex string goes unchanged to sendHexCommand; subclasses can override
     * this method to send a different command.
     */
    protected void sendBaudCommand() {
        String baudHex = "B5 62 06 00 14 00 01 00 00 00 D0 08 00 00 00 C2 01 00 23 00 23 00 00 00 00 00 FC 1E";
        sendHexCommand(baudHex);
    }

    /**
     * Its callbacks do nothing; requestLocationUpdates needs a listener instance.
     */
    private final LocationListener locationListener = new LocationListener() {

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
