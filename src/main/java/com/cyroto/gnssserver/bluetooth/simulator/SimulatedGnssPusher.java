/*
 * Drives the simulator. Once started, a daemon Timer ticks at once and then every period
 * milliseconds; each tick builds mock data from SimulatedDataGenerator around the current
 * coordinates and posts it to GnssService.BUS. A tick posts a position with course, DOP values, a
 * differential age, satellite counts, the satellite array and a raw GGA sentence, and finally a
 * GnssInfoHolder that gathers the same values. The coordinates are radians held behind this
 * object's lock: setPosition and resetPosition change them between ticks, and the timer thread
 * copies them under the same lock. A single instance is created lazily with double-checked
 * locking.
 */
package com.cyroto.gnssserver.bluetooth.simulator;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.GnssInfoHolder;
import com.cyroto.gnssserver.event.DopsInfoResponse;
import com.cyroto.gnssserver.event.IndexResponse;
import com.cyroto.gnssserver.event.RawDataResponse;
import com.cyroto.gnssserver.event.SatelliteInfoArrayResponse;
import com.cyroto.gnssserver.event.SatelliteNumberResponse;
import com.cyroto.gnssserver.event.PositionCourseReply;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Course;
import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * mock数据模拟生成器
 */

public class SimulatedGnssPusher {

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile SimulatedGnssPusher instance;
    private final SimulatedDataGenerator dataGenerator;
    /**
     * At most one timer runs, because startTimer cancels the previous one before creating a new
     * one.
     */
    private Timer timer = null;
    /**
     * Milliseconds between ticks; the value is read only when the timer is scheduled.
     */
    private long period = 1000;
    private double latitude;
    private double longitude;
    private double altitude;

    private SimulatedGnssPusher() {
        this.dataGenerator = new SimulatedDataGenerator();
        // Default coordinates in radians, which resetPosition restores.
        latitude = 0.541052068118242104;
        longitude = 2.1118483949131389;
        altitude = 22.0;
    }

    public static SimulatedGnssPusher getInstance() {
        if (null == instance) {
            synchronized (SimulatedGnssPusher.class) {
                if (null == instance) {
                    instance = new SimulatedGnssPusher();
                }
            }
        }
        return instance;
    }

    private void stopTimer() {
        if (timer != null) {
            // cancel stops further ticks; a tick that is already running still finishes.
            timer.cancel();
            timer = null;
        }
    }

    private void startTimer() {
        // Cancelling first keeps repeated start calls from leaving two timers that post duplicate
        // events.
        stopTimer();
        // A daemon thread, so the timer alone does not keep the process alive.
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    Course course = new Course();
                    double lat;
                    double lon;
                    double alt;
                    // The three values are copied together under the lock, so one tick never mixes
                    // old and new values from a concurrent setPosition.
                    synchronized (SimulatedGnssPusher.this) {
                        lat = latitude;
                        lon = longitude;
                        alt = altitude;
                    }
                    PositionInfo position = dataGenerator.generatePosition(lat, lon, alt);
                    GnssService.BUS.post(new PositionCourseReply(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_POSDATA, position, course, 0.015));

                    DopsInfo dopsInfo = dataGenerator.generateDops();
                    GnssService.BUS.post(new DopsInfoResponse(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_DOPSDATA, dopsInfo));

                    int diffAge = dataGenerator.getDiffAge();
                    // Carries the constant 3 from getDiffAge.
                    GnssService.BUS.post(new IndexResponse(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_SATELLITE_CONSTELLATION, diffAge));

                    // The counts come from a separate random list, so they describe 41 satellites
                    // but not the exact list posted below.
                    SatelliteNumber satelliteNumber = dataGenerator.getSatelliteNumber();
                    GnssService.BUS.post(new SatelliteNumberResponse(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_SATELLITE_USEDNUM, satelliteNumber));

                    List<SatelliteInfo> satellites = dataGenerator.generateSatellites();
                    // Always true with the generator's fixed counts; the list is copied into an
                    // array for the event.
                    if (satellites.size() > 0) {
                        SatelliteInfo[] mSatellites = new SatelliteInfo[satellites.size()];
                        for (int i = 0; i < satellites.size(); i++) {
                            mSatellites[i] = satellites.get(i);
                        }
                        GnssService.BUS.post(new SatelliteInfoArrayResponse(EnumReceiverCmd.MRECEIVER_ASW_SET_GNSS_SATELLITEDATA, mSatellites));
                    }

                    // Built from the unjittered coordinates, so the GGA position differs slightly
                    // from the posted PositionInfo.
                    String gga = dataGenerator.buildGgaSentence(lat, lon, alt);
                    GnssService.BUS.post(new RawDataResponse(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_GPGGA, gga.getBytes()));

                    GnssInfo mock = new GnssInfo();
                    // The generated position is in radians and GnssInfo gets degrees, while
                    // altitude is copied as it is.
                    mock.latitude = Math.toDegrees(position.getSatellitePosition().getPosition().getX());
                    mock.longitude = Math.toDegrees(position.getSatellitePosition().getPosition().getY());
                    mock.altitude = position.getSatellitePosition().getPosition().getZ();
                    mock.posType = position.getSatellitePosition().getEnumSolveStatus().getValue();

                    mock.hRMS = position.getSatellitePrecision().getHpre();
                    mock.vRMS = position.getSatellitePrecision().getVpre();
                    mock.diffAge = position.getDiffAge();
                    mock.time = System.currentTimeMillis() + "";

                    mock.hDop = dopsInfo.getHdop();
                    mock.pDop = dopsInfo.getPdop();
                    mock.vDop = dopsInfo.getVdop();

                    mock.staUseCount = satelliteNumber.getSatUsedNum();
                    mock.staCount = satelliteNumber.getSatNum();
                    // The cast holds because generateSatellites returns an ArrayList.
                    mock.satelliteInfoArrayList = (ArrayList<SatelliteInfo>) satellites;
                    GnssService.BUS.post(new GnssInfoHolder(mock));
                } catch (Exception e) {
                    // Catching here keeps one failing tick from ending the Timer thread, which
                    // would stop all later ticks.
                    LogWrapper.printException(e);
                }
            }
        }, 0, period);
    }

    /**
     * 设置初始位置坐标
     */
    public synchronized void setPosition(double latitude, double longitude, double altitude) {
        // Read by the timer thread on its next tick, under the same lock.
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    /**
     * 重设置位置
     */
    public synchronized void resetPosition() {
        // These values must match the constructor's defaults.
        this.latitude = 0.541052068118242104;
        this.longitude = 2.1118483949131389;
        this.altitude = 22.0;
    }

    public boolean start() {
        startTimer();
        // Always returns true; calling start again simply restarts the timer.
        return true;
    }

    public void stop() {
        stopTimer();
    }
}
