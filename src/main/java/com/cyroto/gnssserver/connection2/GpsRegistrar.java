/*
 * Contract for objects that hook a LocationManager to deliver raw receiver bytes through
 * RawDataCallback. register reports whether hooking succeeded, and GpsConnection passes the same
 * manager and callback pair to unregister.
 */
package com.cyroto.gnssserver.connection2;

import android.location.LocationManager;
import android.support.annotation.NonNull;

public interface GpsRegistrar {

    interface RawDataCallback {

        void onData(byte[] data);

    }

    boolean register(@NonNull LocationManager locationManager, @NonNull RawDataCallback callback);

    void unregister(@NonNull LocationManager locationManager, @NonNull RawDataCallback callback);

}
