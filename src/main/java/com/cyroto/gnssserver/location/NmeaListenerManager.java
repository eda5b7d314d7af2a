/*
 * Relays NMEA sentences from the platform LocationManager to ConnectionCallback sinks. At
 * construction it picks the newer OnNmeaMessageListener API or the older GpsStatus.NmeaListener
 * API, according to VersionUtils. The outer methods only delegate to the chosen relay. Each relay
 * owns one lazily created platform listener that hands every sentence, as bytes, to all registered
 * sinks, so several callbacks share one registration. removeListener drops the sink and
 * unregisters the shared listener once no sinks remain.
 */
package com.cyroto.gnssserver.location;

import android.annotation.SuppressLint;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.support.annotation.NonNull;

import com.cyroto.gnssserver.util.VersionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Wraps the various {@code addNmeaListener()} calls in Android APIs. */
class NmeaListenerManager implements NmeaSource {
    /**
     * Built once by the field initializer, so the API choice is fixed for this object's lifetime.
     */
    private final NmeaSource source = createSource();

    /** Create a new listener depending on API level */
    private NmeaSource createSource() {
        if (VersionUtils.isNmeaMessageSupported()) {
            return new NmeaMessageRelay();
        } else {
            return new LegacyNmeaRelay();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean addListener(@NonNull LocationManager manager, @NonNull ConnectionCallback callback) {
        // Returns the platform's result from addNmeaListener.
        return source.addListener(manager, callback);
    }

    @Override
    public void removeListener(@NonNull LocationManager manager, @NonNull ConnectionCallback callback) {
        source.removeListener(manager, callback);
    }

    /** <p>{@link NmeaSource} based on {@link GpsStatus.NmeaListener} */
    @SuppressLint("MissingPermission")
    public class LegacyNmeaRelay implements NmeaSource {
        /**
         * Created on the first getNmeaListener call and then reused, so removeNmeaListener
         * receives the same instance that addNmeaListener registered.
         */
        private GpsStatus.NmeaListener listener;
        /**
         * A plain list: adding the same callback twice delivers each sentence to it twice, and one
         * remove drops every occurrence.
         */
        @NonNull private List<ConnectionCallback> sinks = new ArrayList<>();

        @Override
        public boolean addListener(@NonNull LocationManager manager,
                                   @NonNull ConnectionCallback callback) {
            sinks.add(callback);
            // The sink is recorded before registration and stays in the list even when the
            // platform returns false.
            return manager.addNmeaListener(getNmeaListener());
        }

        @Override
        public void removeListener(@NonNull LocationManager manager,
                                   @NonNull ConnectionCallback callback) {
            sinks.removeAll(Collections.singleton(callback));
            if (sinks.isEmpty()) {
                manager.removeNmeaListener(getNmeaListener());
            }
        }

        @SuppressLint("NewApi")
        GpsStatus.NmeaListener getNmeaListener() {
            if (listener == null) {
                listener = new GpsStatus.NmeaListener() {
                    public void onNmeaReceived(long timestamp, String nmea) {
                        for (ConnectionCallback callback : sinks) {
                            // Each sink receives its own byte array from getBytes, encoded with
                            // the platform default charset.
                            callback.onDataReceived(nmea.getBytes());
                        }
                    }
                };
            }
            return listener;
        }
    }

    /** <p>{@link NmeaSource} based on {@link OnNmeaMessageListener} */
    @SuppressLint({"NewApi", "MissingPermission"})
    public class NmeaMessageRelay implements NmeaSource {
        private OnNmeaMessageListener listener;
        // Same fan-out list and duplicate behaviour as in the legacy relay.
        @NonNull private List<ConnectionCallback> sinks = new ArrayList<>();

        @Override
        public boolean addListener(@NonNull LocationManager manager,
                                   @NonNull ConnectionCallback sink) {
            sinks.add(sink);
            // Registers the single shared listener; the return value comes from the platform call.
            return manager.addNmeaListener(getNmeaListener());
        }

        @Override
        public void removeListener(@NonNull LocationManager manager,
                                   @NonNull ConnectionCallback sink) {
            sinks.removeAll(Collections.singleton(sink));
            // Unregisters the shared listener only when no sinks are left in the list.
            if (sinks.isEmpty()) {
                manager.removeNmeaListener(getNmeaListener());
            }
        }

        @SuppressLint("NewApi")
        OnNmeaMessageListener getNmeaListener() {
            if (listener == null) {
                listener = new OnNmeaMessageListener() {
                    @Override
                    public void onNmeaMessage(String nmea, long timestamp) {
                        for (ConnectionCallback sink : sinks) {
                            sink.onDataReceived(nmea.getBytes());
                        }
                    }
                };
            }
            return listener;
        }
    }
}
