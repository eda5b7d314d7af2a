/*
 * Chooses its NMEA source once, when the instance is created, and delegates both register and
 * unregister to that one source for its whole life. Each source keeps its own list of
 * RawDataCallback objects and one lazily created platform listener, so a single system
 * registration feeds every callback. Sentences arrive as strings and are passed on as bytes from
 * String.getBytes, which uses the platform default charset.
 */
package com.cyroto.gnssserver.connection2;

import android.annotation.SuppressLint;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.support.annotation.NonNull;

import com.cyroto.gnssserver.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the NMEA listener API suited to the device and forwards every NMEA sentence
 * to the registered callbacks: OnNmeaMessageListener where DeviceUtils allows it,
 * otherwise the legacy GpsStatus.NmeaListener.
 *
 * @see GpsRegistrar
 */
class NmeaDispatcher implements GpsRegistrar{
    /**
     * Called from the field initializer of source, so the choice is fixed per instance; Android Q
     * or later gets the OnNmeaMessageListener path, and older versions get the legacy one.
     */
    private GpsRegistrar createNmeaSource() {
        if (DeviceUtils.isAndroidQOrLater()) {
            return new NmeaMessageListener();
        } else {
            return new LegacyNmeaListener();
        }
    }

    @SuppressLint({"NewApi", "MissingPermission"})
    public class NmeaMessageListener implements GpsRegistrar {
        // Callbacks are appended without a duplicate check, so a callback registered twice
        // receives each sentence twice.
        @NonNull
        private List<RawDataCallback> listeners = new ArrayList<>();

        private OnNmeaMessageListener listener;

        @Override
        public boolean register(@NonNull LocationManager locationManager, @NonNull RawDataCallback listener) {
            listeners.add(listener);
            // getListener always returns the same object, so repeated register calls hand the same
            // listener to LocationManager; the result is whatever addNmeaListener reports.
            return locationManager.addNmeaListener(getListener());
        }

        @Override
        public void unregister(@NonNull LocationManager locationManager, @NonNull RawDataCallback listener) {
            listeners.remove(listener);
            // The shared platform listener is removed only once no callbacks remain in the list.
            if (listeners.isEmpty()) {
                locationManager.removeNmeaListener(getListener());
            }
        }

        @SuppressLint("NewApi")
        OnNmeaMessageListener getListener() {
            // Created on first use and then reused, so register and unregister always refer to the
            // same listener instance.
            if (listener == null) {
                listener = new OnNmeaMessageListener() {
                    @Override
                    public void onNmeaMessage(String message, long timestamp) {
                        for (RawDataCallback listener : listeners) {
                            listener.onData(message.getBytes());
                        }
                    }
                };
            }
            return listener;
        }
    }

    @SuppressLint("MissingPermission")
    public class LegacyNmeaListener implements GpsRegistrar {
        @NonNull
        private List<RawDataCallback> listeners = new ArrayList<>();

        private GpsStatus.NmeaListener listener;

        @Override
        public boolean register(@NonNull LocationManager locationManager, @NonNull RawDataCallback listener) {
            // Same pattern as the newer path, but built on GpsStatus.NmeaListener, whose callback
            // receives the timestamp before the sentence.
            listeners.add(listener);
            return locationManager.addNmeaListener(getListener());
        }

        @Override
        public void unregister(@NonNull LocationManager locationManager, @NonNull RawDataCallback listener) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                locationManager.removeNmeaListener(getListener());
            }
        }

        @SuppressLint("NewApi")
        GpsStatus.NmeaListener getListener() {
            if (listener == null) {
                listener = new GpsStatus.NmeaListener() {
                    @Override
                    public void onNmeaReceived(long timestamp, String nmea) {
                        for (RawDataCallback listener : listeners) {
                            listener.onData(nmea.getBytes());
                        }
                    }
                };
            }
            return listener;
        }
    }

    /**
     * Initialized when NmeaDispatcher is constructed; because the source classes are non-static
     * inner classes, createNmeaSource can create them from this initializer.
     */
    private final GpsRegistrar source = createNmeaSource();

    @SuppressLint("MissingPermission")
    @Override
    public boolean register(@NonNull LocationManager locationManager, @NonNull RawDataCallback listener) {
        return source.register(locationManager, listener);
    }

    @Override
    public void unregister(@NonNull LocationManager locationManager, @NonNull RawDataCallback listener) {
        source.unregister(locationManager, listener);
    }
}
