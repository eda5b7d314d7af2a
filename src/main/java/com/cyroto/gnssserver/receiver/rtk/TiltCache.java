/*
 * Pairs position fixes with non-magnetic tilt records that carry the same GPS week and second,
 * then publishes the tilt with the fix's coordinates. onPosition and onTilt both go through the
 * synchronized update, so only one caller at a time changes the shared list of unmatched entries.
 * Each incoming item first looks for an entry of the opposite kind with a matching time. A match
 * is completed and published; otherwise the item is queued. Publishing reaches the bus only while
 * enabled is set, and enabled starts false.
 */
package com.cyroto.gnssserver.receiver.rtk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.event.NoneMagneticTiltResponse;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.GpsTime;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltInfo;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;

import java.util.ArrayList;

public class TiltCache {
    /**
     * Created lazily with double-checked locking on the class.
     */
    private static volatile TiltCache instance = null;

    private boolean enabled = false;
    /**
     * Holds entries still waiting for their partner, in arrival order, with position-only and
     * tilt-only entries mixed together.
     */
    private ArrayList<TiltEntry> entries = new ArrayList<>();

    public static TiltCache getInstance() {
        if (instance == null) {
            synchronized (TiltCache.class) {
                if (instance == null) {
                    instance = new TiltCache();
                }
            }
        }

        return instance;
    }

    private synchronized void update(
            @Nullable PositionInfo position,
            @Nullable NoneMagneticTiltInfo tilt,
            boolean fromPosition) {

        if (fromPosition) {
            addPosition(position);
        } else {
            addTilt(tilt);
        }
    }

    private void addPosition(@Nullable PositionInfo pos) {

        if (pos == null) {
            return;
        }

        // A position that arrives with no tilt waiting is dropped and the list is emptied of
        // queued positions, so positions only queue while a tilt is pending.
        if (!hasUnsentEntry()) {
            entries.clear();
            return;
        }

        TiltEntry publishEntry = null;
        for (TiltEntry e : entries) {
            if (e.fromPosition) {
                continue;
            }

            if (matches(pos, e.tilt)) {
                e.position = pos;
                publishEntry = e;
                break;
            }
        }

        // Unmatched items are queued and the list size is then capped through trimEntries.
        if (publishEntry == null) {
            TiltEntry entry = TiltEntry.fromPosition(pos);
            entries.add(entry);
            trimEntries();
        } else {
            publishEntry(publishEntry);
        }

    }

    private void addTilt(@Nullable NoneMagneticTiltInfo tilt) {

        if (tilt == null) {
            return;
        }

        TiltEntry publishEntry = null;
        for (TiltEntry e : entries) {
            if (!e.fromPosition) {
                continue;
            }

            if (matches(e.position, tilt)) {
                e.tilt = tilt;
                publishEntry = e;
                break;
            }
        }

        if (publishEntry == null) {
            TiltEntry entry = TiltEntry.fromTilt(tilt);
            entries.add(entry);
            trimEntries();
        } else {
            publishEntry(publishEntry);
        }
    }

    private void publishEntry(@NonNull TiltEntry entry) {
        entry.fillTiltFromPosition();

        // Entries are still matched and removed while disabled; only the bus post is skipped.
        if (isEnabled()) {
            GnssService.BUS.post(new NoneMagneticTiltResponse(
                    EnumReceiverCmd.RECEIVER_ASW_GET_NONE_MAGNETIC_TILT_INFO,
                    entry.tilt));
        }

        // The match and every entry before it are removed. If the match sits at index 2, the loop
        // removes indices 2, 1 and 0, so older unmatched items are discarded with it.
        int entriySize = entries.indexOf(entry);
        for (int i=0; i<entriySize+1; i++) {
            entries.remove(entriySize-i);
        }
    }

    private boolean isEnabled() {
        return enabled;
    }

    private void trimEntries() {
        // At 20 entries the whole list is cleared at once, not just the oldest entry.
        if (entries.size() < 20) {
            return;
        }
        entries.clear();
    }

    private boolean matches(@NonNull PositionInfo pos, @NonNull NoneMagneticTiltInfo tilt) {
        GpsTime gpsTime = pos.getGpsTime();
        // Items match only within the same week and when their seconds differ by less than 0.0001:
        // second 100.5 against 100.5 matches, while 100.5 against 100.6 does not.
        if (gpsTime.getWeek() != tilt.getWeek()) {
            return false;
        }

        // The position's seconds value is turned into a double by way of its string form before
        // the comparison.
        return Math.abs(Double.parseDouble(gpsTime.getSecond()+"") - tilt.getSecond()) < 0.0001;
    }

    private boolean hasUnsentEntry() {
        for (TiltEntry entry : entries) {
            if (!entry.fromPosition) {
                return true;
            }
        }

        return false;
    }

    public void onPosition(@Nullable PositionInfo positionInfo) {
        update(positionInfo, null, true);
    }

    public void onTilt(@Nullable NoneMagneticTiltInfo tilt) {
        update(null, tilt, false);
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    private static class TiltEntry {
        public boolean fromPosition;
        public GpsTime gpsTime;
        public NoneMagneticTiltInfo tilt;
        public PositionInfo position;

        /**
         * Builds a tilt-only entry whose time copies the tilt's week and its second, cast to
         * float.
         */
        public static TiltEntry fromTilt(@NonNull NoneMagneticTiltInfo tilt) {
            TiltEntry entry = new TiltEntry();
            entry.fromPosition = false;
            entry.tilt = tilt;
            entry.gpsTime = new GpsTime();
            entry.gpsTime.setWeek(tilt.getWeek());
            entry.gpsTime.setSecond((float)tilt.getSecond());
            return entry;
        }

        public static TiltEntry fromPosition(@NonNull PositionInfo position) {
            TiltEntry entry = new TiltEntry();
            entry.fromPosition = true;
            entry.position = position;
            // Shares the position's own GpsTime object rather than holding a separate one.
            entry.gpsTime = position.getGpsTime();
            return entry;
        }

        public void fillTiltFromPosition() {
            // X and Y of the fix's position go through toDegrees and are written as latitude and
            // longitude; Z is written unchanged as height.
            tilt.setLontitude(Math.toDegrees(position.getSatellitePosition().getPosition().getY()));
            tilt.setLatitude(Math.toDegrees(position.getSatellitePosition().getPosition().getX()));
            tilt.setHeight(position.getSatellitePosition().getPosition().getZ());
        }
    }
}
