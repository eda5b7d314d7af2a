/*
 * Connects to the phone's built-in location stack. When opened, it registers the NMEA dispatcher
 * for raw receiver bytes, adds a GpsStatus listener that turns satellite-status events into a
 * SatelliteInfo list posted on GnssService.BUS, and requests location updates whose callbacks do
 * nothing. Raw bytes reach onData, then onDataReceived, then whichever listener BaseConnection
 * holds. Outgoing packets go to the serial port, or for the LT300C to the GPS provider as an extra
 * command, and only when the device info reports support port 1. readSatellites depends on
 * locationManager, so it only works after openLocation has set it.
 */
package com.cyroto.gnssserver.connection2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.bus.SatelliteListHolder;
import com.cyroto.gnssserver.d.d.location.LocationProvider;
import com.cyroto.gnssserver.d.d.serial.SerialPortConnection;
import com.cyroto.gnssserver.receiver.SatelliteUtils;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumProductionName;
import com.cyroto.gnssserver.data.SatelliteConstellation;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.settings.ReceiverSettings;

import java.util.ArrayList;
import java.util.Iterator;

public class GpsConnection extends BaseConnection implements GpsRegistrar.RawDataCallback {

    /**
     * Set only by openLocation, so it is null until the first connect; send checks for null before
     * using it.
     */
    private LocationManager locationManager;

    /**
     * Static, so every instance shares it; each openLocation call overwrites it with the
     * selector's current provider.
     */
    public static String provider = LocationManager.GPS_PROVIDER;

    @Override
    public boolean send(@NonNull DataPacket packet) {
        // Devices whose support port is not 1 get false and nothing is written anywhere.
        if (ReceiverSettings.getDeviceInfo().getSupportPort() == 1) {
            if (!ReceiverSettings.getDeviceInfo().getProductionName().equals(EnumProductionName.LT300C.getName())) {
                // The default serial port is opened lazily on the first send that finds it closed.
                if (!SerialPortConnection.getInstance().isConnected()) {
                    SerialPortConnection.getInstance().openDefault();
                }
                return SerialPortConnection.getInstance().send(packet);
            } else {
                // For the LT300C the packet buffer travels to the GPS provider under the key
                // "rawdata"; if location was never opened this branch falls through to false.
                if (locationManager != null) {
                    Bundle params = new Bundle();
                    params.putByteArray("rawdata", packet.buffer);
                    return locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "_rawdata_", params);
                }
            }
        }
        return false;
    }


    /**
     * GpsRegistrar callback that the parser invokes after openLocation registers it; the bytes are
     * forwarded unchanged to the connection listener.
     */
    @Override
    public void onData(byte[] data) {
        onDataReceived(data);
    }

    /**
     * Its callbacks do nothing; requestLocationUpdates needs a listener, and removeUpdates in
     * disConnect must be handed this same instance.
     */
    private LocationListener locationListener = new LocationListener() {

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
     * Registered in openLocation and unregistered in disConnect with this object as the callback,
     * so the same dispatcher instance has to serve both calls.
     */
    private NmeaDispatcher parser = new NmeaDispatcher();

    private GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener()
    {
        @Override
        public void onGpsStatusChanged(int event) {
            switch (event)
            {
                // Only satellite-status events are handled; started, stopped and first-fix events
                // fall through the switch untouched.
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    ArrayList<SatelliteInfo> info = readSatellites();
                    SatelliteListHolder holder = new SatelliteListHolder(info);
                    GnssService.BUS.post(holder);
                    break;
            }
        }
    };

    /**
     * Takes the current GpsStatus snapshot and converts each satellite, with the loop capped by
     * getMaxSatellites. Satellites whose PRN maps to no constellation are dropped, so the list can
     * be shorter than the reported count or empty.
     */
    @NonNull
    private ArrayList<SatelliteInfo> readSatellites() {
        GpsStatus status = locationManager.getGpsStatus(null);
        Iterator<GpsSatellite> it = status.getSatellites().iterator();

        int maxSatellites = status.getMaxSatellites();
        int count = 0;

        ArrayList<SatelliteInfo> list = new ArrayList<>();
        while (it.hasNext() && count <= maxSatellites) {
            count++;
            SatelliteInfo info = toSatelliteInfo(it.next());
            if (info != null) {
                list.add(info);
            }
        }

        return list;
    }

    /**
     * Returns null when SatelliteUtils cannot map the PRN, and the caller skips nulls. Azimuth and
     * elevation are truncated by their casts, so an elevation of 45.7 is stored as 45. satType is
     * the constellation's enum ordinal, which means reordering SatelliteConstellation changes
     * the stored values. locked is 1 only for satellites used in the fix.
     */
    private SatelliteInfo toSatelliteInfo(GpsSatellite gpsSatellite) {
        SatelliteInfo info = new SatelliteInfo();
        SatelliteConstellation constellation = SatelliteUtils.toConstellation(gpsSatellite.getPrn());
        if (constellation == null) {
            return null;
        }

        info.L1 = gpsSatellite.getSnr();
        info.azimuth = (int) gpsSatellite.getAzimuth();
        info.prn = SatelliteUtils.toSatelliteId(gpsSatellite.getPrn());
        info.elevation = (byte) gpsSatellite.getElevation();
        info.satType = constellation.ordinal();
        info.locked = (gpsSatellite.usedInFix() ? 1 : 0);

        return info;
    }

    /**
     * Holds the result of parser.register; disConnect reads it to decide whether there are
     * listeners to remove.
     */
    private boolean connected = false;
    /**
     * Reports CONNECT_SUCCESED only when openLocation returned true; on failure the caller gets
     * false and the listener hears nothing.
     */
    @Override
    public boolean connect(Context context) {
        if (!openLocation(context)) {
            return false;
        }

        onStatusChanged(EnumConnectionStatus.CONNECT_SUCCESED);
        return true;
    }

    /**
     * Returns false early when the selector reports the provider disabled, leaving locationManager
     * untouched. Otherwise it registers the parser, the status listener and 1000 ms / 0 m location
     * updates, in that order. The return value is only the parser's register result, and when that
     * fails the other listeners are not added. The getLastKnownLocation result is discarded.
     */
    @SuppressLint("MissingPermission")
    protected boolean openLocation(Context context) {
        if (!LocationProvider.getInstance().isProviderEnabled()) {
            return false;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        provider = LocationProvider.getInstance().getProvider();

        locationManager.getLastKnownLocation(provider);

        connected = parser.register(locationManager, this);
        if (!connected) {
            return false;
        }

        locationManager.addGpsStatusListener(gpsStatusListener);

        locationManager.requestLocationUpdates(provider, 1000, 0, locationListener);

        return connected;
    }

    /**
     * Always ends by reporting DIS_CONNECTED, including the early path where nothing was
     * registered.
     */
    @Override
    public void disConnect() {
        if (!connected) {
            onStatusChanged(EnumConnectionStatus.DIS_CONNECTED);
            return;
        }

        if (locationManager != null) {
            parser.unregister(locationManager, this);

            locationManager.removeUpdates(locationListener);
            locationManager.removeGpsStatusListener(gpsStatusListener);
        }
        onStatusChanged(EnumConnectionStatus.DIS_CONNECTED);
    }
}
