/*
 * Opens the Android location provider, then a worker thread waits one second, opens the UDP
 * socket, sends a fixed binary baud command, waits two seconds and calls the inherited
 * openReceiver. Any failure on the worker is reported to the listener as CONNECT_FAILE and then
 * logged; an interrupt during a sleep just ends the worker. connect and disConnect are
 * synchronized, and both stop the current worker before anything else happens.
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

public class RestartLocationConnection extends LoggingConnection {

    /**
     * The single tracked worker, replaced on every startThread call.
     */
    private Thread thread;

    private LocationManager locationManager;


    private void startThread()
    {
        stopThread();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // An interrupt during this sleep or the two-second one below ends the worker
                    // without a status.
                    Thread.sleep(1000);

                    // If the socket does not open, CONNECT_FAILE is reported and no command is
                    // sent.
                    if (!UdpConnection.getInstance().openSocket()) {
                        onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
                        return;
                    }

                    sendBaudCommand();
                    Thread.sleep(2000);
                    openReceiver();

                }catch (InterruptedException e) {
                    return;
                }catch (Exception ex) {
                    // Reports the failure status before logging the exception.
                    onStatusChanged(EnumConnectionStatus.CONNECT_FAILE);
                    ReceiverLogger.logException(ex);
                }
            }
        });
        thread.start();
    }

    /**
     * Interrupts without waiting for the thread to end.
     */
    private void stopThread() {
        if (thread != null && !thread.isInterrupted())
            thread.interrupt();
    }

    /**
     * Returns true once location is open and the worker is started; the socket and command results
     * arrive later through the listener.
     */
    @Override
    public synchronized boolean connect(@NonNull Context context) {
        if (!openLocation(context)) {
            return false;
        }

        // startThread performs the same interrupt again before creating the new worker.
        stopThread();
        startThread();
        return true;
    }

    @Override
    public synchronized void disConnect() {
        stopThread();
        if (locationManager != null)
            locationManager.removeUpdates(locationListener);
        super.disConnect();
    }

    /**
     * Returns false with no side effects when the provider is disabled; otherwise it requests 1000
     * ms / 0 m updates and ignores the last-known location.
     */
    protected boolean openLocation(@NonNull Context context) {
        if (!LocationProvider.getInstance().isProviderEnabled()) {
            return false;
        }

        if (locationManager != null)
            locationManager.removeUpdates(locationListener);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        String provider = LocationProvider.getInstance().getProvider();
        locationManager.getLastKnownLocation(provider);

        locationManager.requestLocationUpdates(provider, 1000, 0, locationListener);
        return true;
    }

    /**
     * The hex string goes to sendHexCommand exactly as written; this method is protected so
     * subclasses can supply another command.
     */
    protected void sendBaudCommand() {
        String baudHex = "B5 62 06 00 14 00 01 00 00 00 D0 08 00 00 00 C2 01 00 23 00 23 00 00 00 00 00 FC 1E";
        sendHexCommand(baudHex);
    }

    /**
     * Its callbacks do nothing; requestLocationUpdates needs a listener instance.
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
