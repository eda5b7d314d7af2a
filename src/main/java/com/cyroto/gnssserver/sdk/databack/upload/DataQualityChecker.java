/*
 * Counts consecutive GNSS readings that meet two quality thresholds, at least 35 satellites and a
 * PDOP below 6, and reports whether both have held for more than 120 readings in a row. start
 * clears both counters and subscribes to the event bus, and stop unsubscribes and clears them. Bus
 * events then feed the two counters on background threads, and isPassed reads them.
 */
package com.cyroto.gnssserver.sdk.databack.upload;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.event.DopsInfoResponse;
import com.cyroto.gnssserver.event.SatelliteNumberResponse;
import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataQualityChecker {


    /**
     * 超过指定的时间，各个条件都满足
     */
    private final int TIME_CONDITIONS = 120;
    /**
     * Streak of SatelliteNumberResponse events with at least 35 satellites; it is reset to 0 by
     * any lower reading.
     */
    private int mPassedSatelliteCount = 0;
    /**
     * Streak of DopsInfoResponse events with PDOP below 6, kept the same way as the satellite
     * streak.
     */
    private int mPassedDopCount = 0;


    private void resetValue() {
        mPassedSatelliteCount = 0;
        mPassedDopCount = 0;
    }

    private void register() {
        if (!GnssService.BUS.isRegistered(this)) {
            GnssService.BUS.register(this);
        }
    }

    private void unregister() {
        if (GnssService.BUS.isRegistered(this)) {
            GnssService.BUS.unregister(this);
        }
    }

    /**
     * After 120 good readings the counter is 120, which does not pass yet; the 121st makes it 121,
     * which is above the limit, so it jumps to 240. Each later reading then goes 241, 242 and so
     * on and is set back to 240 each time, so the count never grows without bound. One reading
     * below 35 sends it straight back to 0.
     */
    private void isPassedSatelliteCount(int satelliteCount) {
        if (satelliteCount >= 35) {
            mPassedSatelliteCount++;
            if (mPassedSatelliteCount > TIME_CONDITIONS) {
                mPassedSatelliteCount = TIME_CONDITIONS * 2;
            }
        } else {
            mPassedSatelliteCount = 0;
        }
    }

    /**
     * Same streak rule as the satellite count, but a reading counts only when PDOP is strictly
     * below 6; a PDOP of exactly 6 resets the streak.
     */
    private void isPassedDopCount(@NonNull DopsInfo dopsInfo) {
        if (dopsInfo.getPdop() < 6) {
            mPassedDopCount++;
            if (mPassedDopCount > TIME_CONDITIONS) {
                mPassedDopCount = TIME_CONDITIONS * 2;
            }
        } else {
            mPassedDopCount = 0;
        }
    }

    public void start() {
        resetValue();
        register();
    }

    public void stop() {
        unregister();
        resetValue();
    }

    /**
     * Both streaks must be above 120 at the same moment; one long streak alone is not enough.
     */
    public boolean isPassed() {
        return mPassedSatelliteCount > TIME_CONDITIONS
                && mPassedDopCount > TIME_CONDITIONS;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DopsInfoResponse event) {
        // Any exception from the event, such as a missing DopsInfo, is printed and swallowed, so
        // the counter simply keeps its current value.
        try {
            isPassedDopCount(event.getDopsInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(SatelliteNumberResponse event) {
        try {
            isPassedSatelliteCount(event.getSatelliteNumber().getSatNum());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
