/*
 * Uses the device's built-in location provider as the receiver link. It registers an NMEA
 * listener, a GPS status listener and one-second location updates, and posts a satellite list on
 * the service bus at every status report. Raw bytes arriving through the RawDataConnection
 * callback go to the base class's handleReceivedData. Outgoing packets go either to a serial port
 * or to the provider as an extra command, depending on the device model. The connected flag
 * records whether the NMEA listener was attached, and disConnect unregisters the NMEA listener only
 * when it is true.
 */
package com.cyroto.gnssserver.location;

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
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.device.driver.location.LocationProviderManager;
import com.cyroto.gnssserver.device.driver.serial.SerialPortManager;
import com.cyroto.gnssserver.device.receiver.PrnUtils;
import com.cyroto.gnssserver.event.SatelliteInfoEvent;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumProductionName;
import com.cyroto.gnssserver.data.SatelliteConstellation;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.device.DeviceManager;

import java.util.ArrayList;
import java.util.Iterator;

public class GpsConnection extends BaseConnection implements RawDataConnection.ConnectionCallback {

    private LocationManager locationManager;
    /**
     * Set from the result of parser.addListener in initLocation.
     */
    private boolean connected = false;
    private NmeaListenerManager parser = new NmeaListenerManager();
    /**
     * Location fixes delivered here are ignored; data arrives through the NMEA and status
     * listeners instead.
     */
    private LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {}

        public void onProviderEnabled(String provider) {}

        public void onProviderDisabled(String provider) {}
    };
    /**
     * Static and reassigned in initLocation, so it holds the provider name of the most recent
     * connection across all instances.
     */
    public static String provider = LocationManager.GPS_PROVIDER;
    private GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        public void onGpsStatusChanged(int event) {
            switch (event) {
                // 周期性报告
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    // Each periodic status report is converted and posted as a full snapshot list.
                    ArrayList<SatelliteInfo> satelliteInfos = collectSatellites();
                    GnssService.BUS.post(new SatelliteInfoEvent(satelliteInfos));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 初始化信息
     */
    @Override
    public boolean connect(Context context) {
        // Status becomes CONNECT_SUCCESED only when initLocation returns true; on false the status
        // is left unchanged.
        if (initLocation(context) == false)
            return false;
        setConnectionStatus(EnumConnectionStatus.CONNECT_SUCCESED);
        return true;
    }

    @Override
    public void disConnect() {
        // When the NMEA listener was never attached, only the status listener and location updates
        // are removed before the status is updated.
        if (connected == false) {
            if (locationManager != null) {
                locationManager.removeUpdates(locationListener);
                locationManager.removeGpsStatusListener(gpsStatusListener);
            }
            setConnectionStatus(EnumConnectionStatus.DIS_CONNECTED);
            return;
        }
        if (locationManager != null) {
            parser.removeListener(locationManager, this);
            locationManager.removeUpdates(locationListener);
            locationManager.removeGpsStatusListener(gpsStatusListener);
        }
        setConnectionStatus(EnumConnectionStatus.DIS_CONNECTED);
    }

    /**
     * init listener
     */
    @SuppressLint("MissingPermission")
    protected boolean initLocation(Context context) {
        // Returns false before touching LocationManager when no provider is available.
        if (LocationProviderManager.getInstance().isAvailable() == false)
            return false;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        provider = LocationProviderManager.getInstance().getProviderName();
        //最后一次GPS位置信息
        locationManager.getLastKnownLocation(provider);

        // The method's result depends only on this registration, while the status listener and
        // location updates are registered regardless.
        connected = parser.addListener(locationManager, this);
        locationManager.addGpsStatusListener(gpsStatusListener);

        // Requests updates every 1000 ms with a minimum distance of 0 m.
        locationManager.requestLocationUpdates(provider,
                1000, 0, locationListener);
        return connected;
    }

    /**
     * 收集卫星信息
     */
    @NonNull
    private ArrayList<SatelliteInfo> collectSatellites() {
        // Passing null asks the framework for a new GpsStatus, so every call reads a fresh
        // snapshot.
        android.location.GpsStatus gpss = locationManager.getGpsStatus(null);
        android.location.GpsStatus status = gpss;
        Iterable<android.location.GpsSatellite> satellites = status.getSatellites();
        Iterator<android.location.GpsSatellite> sat = satellites.iterator();

        int maxSatellites = status.getMaxSatellites();
        int i = 0;
        ArrayList<SatelliteInfo> satelliteInfoList = new ArrayList<>();
        while (sat.hasNext() && i <= maxSatellites) {
            i++;
            android.location.GpsSatellite satellite = sat.next();
            SatelliteInfo satelliteInfo = toSatelliteInfo(satellite);
            // Satellites whose PRN maps to no known constellation are dropped from the list.
            if (satelliteInfo != null)
                satelliteInfoList.add(satelliteInfo);
        }
        return satelliteInfoList;
    }

    /**
     * Returns null when PrnUtils finds no constellation for the PRN. satType is the enum ordinal,
     * so reordering SatelliteConstellation changes the values sent. The azimuth is truncated
     * (123.7 becomes 123), the elevation is cast to byte, and the SNR is stored in L1.
     */
    private SatelliteInfo toSatelliteInfo(GpsSatellite gpsSatellite) {
        SatelliteInfo satelliteInfo = new SatelliteInfo();
        SatelliteConstellation constellation = PrnUtils.getConstellation(gpsSatellite.getPrn());
        if (constellation == null)
            return null;
        satelliteInfo.L1 = gpsSatellite.getSnr();
        satelliteInfo.azimuth = (int) gpsSatellite.getAzimuth();
        satelliteInfo.prn = PrnUtils.toSatellitePrn(gpsSatellite.getPrn());
        satelliteInfo.elevation = (byte) gpsSatellite.getElevation();
        satelliteInfo.satType = constellation.ordinal();
        satelliteInfo.locked = gpsSatellite.usedInFix() ? 1 : 0;
        return satelliteInfo;
    }

    @Override
    public boolean sendData(@NonNull DataPacket data) {
        // Only devices reporting support port 1 can send; all others get false.
        if (DeviceManager.getInstance().getSupportPort() == 1) {
            // Models other than LT300C write through the serial port, opening it on demand. LT300C
            // passes the bytes to the GPS provider as the _rawdata_ extra command under the
            // rawdata key, which needs a prior connect to have set locationManager.
            if (!DeviceManager.getInstance().getProductionName().equals(EnumProductionName.LT300C.getName())) {
                if (!SerialPortManager.getInstance().isOpened()) {
                    SerialPortManager.getInstance().open();
                }
                return SerialPortManager.getInstance().send(data);
            } else if (locationManager != null) {
                Bundle params = new Bundle();
                params.putByteArray("rawdata", data.bytes);
                boolean result = locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "_rawdata_", params);
                return result;
            }
        }
        return false;
    }

    @Override
    public void onRawDataReceived(byte[] bytes) {
        handleReceivedData(bytes);
    }


}
