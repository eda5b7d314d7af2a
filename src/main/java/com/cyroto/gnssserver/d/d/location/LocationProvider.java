/*
 * Chooses the location provider name once, when the lazily created singleton is first requested,
 * and then reports that name and whether the system currently has it enabled. The choice is made
 * in selectProvider, which always resolves to the GPS provider. The first getInstance call needs
 * the application context from GnssToolApp.
 */
package com.cyroto.gnssserver.d.d.location;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;

import com.cyroto.gnssserver.GnssToolApp;

import java.util.Locale;

public class LocationProvider {

    /**
     * Volatile, so double-checked locking hands other threads a fully constructed instance.
     */
    private static volatile LocationProvider instance;
    /**
     * Static and shared by all callers: it starts as GPS and init overwrites it on the first
     * getInstance.
     */
    public static String provider = LocationManager.GPS_PROVIDER;
    LocationManager locationManager;

    private LocationProvider() {
        init();
    }

    private void init() {
        locationManager = (LocationManager) GnssToolApp.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);
        provider = selectProvider();
    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two racing
     * threads from both constructing one.
     */
    public static LocationProvider getInstance() {
        if (instance == null) {
            synchronized (LocationProvider.class) {
                if (instance == null) {
                    instance = new LocationProvider();
                }
            }
        }
        return instance;
    }

    private String selectProvider() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(true);
        criteria.setBearingRequired(true);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        // With enabledOnly true, only enabled providers are considered, and the result is null
        // when none match the criteria.
        String bestProviderName = locationManager.getBestProvider(criteria, true);
        // Falling back here also keeps the lowercasing below from failing on null.
        if (bestProviderName == null || bestProviderName.isEmpty()) {
            bestProviderName = LocationManager.GPS_PROVIDER;
        }

        // Only the GPS provider is used, whatever the criteria select.
        bestProviderName = bestProviderName.toLowerCase(Locale.getDefault());
        if (!bestProviderName.equals(LocationManager.GPS_PROVIDER)) {
            bestProviderName = LocationManager.GPS_PROVIDER;
        }
        return bestProviderName;
    }

    /**
     * Asks the system on every call, so it follows the user switching the provider on or off.
     */
    public boolean isProviderEnabled() {
        return locationManager.isProviderEnabled(provider);
    }

    public String getProvider() {
        return provider;
    }
}
