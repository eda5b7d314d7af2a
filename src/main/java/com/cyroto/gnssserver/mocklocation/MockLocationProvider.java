/*
 * Publishes fixes from the GNSS receiver as Android's GPS provider by registering that provider as
 * a test provider and feeding it Location objects. One lazily built instance takes GnssInfo
 * snapshots from the event bus, and onEventMainThread stores them in latestGnssInfo. It also
 * listens to PositionService for coordinate solutions. Each solution, combined with the latest
 * snapshot, becomes one Location whose extras carry solve status, DOPs, satellites, battery and
 * tilt/IMU data. Nothing is pushed until openMock succeeds and at least one non-zero GnssInfo has
 * arrived. A failed push calls resetMock, and openMock must then be called again.
 */
package com.cyroto.gnssserver.mocklocation;

import android.content.ContentResolver;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.IPositionListener;
import com.cyroto.gnssserver.antenna.AntennaService;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.GnssInfoHolder;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.coordinate.SurveyPointPositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.BatteryLevelDetail;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePrecision;
import com.cyroto.gnssserver.position.CoordinateTransform;
import com.cyroto.gnssserver.position.PositionService;
import com.cyroto.gnssserver.position.mode.EulerAngles;
import com.cyroto.gnssserver.receiver.ReceiverController;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MockLocationProvider {
    private static volatile MockLocationProvider instance;
    private LocationManager locationManager;
    /**
     * Holds the result of the last openMock, or MOCK_IS_CLOSE after resetMock; it is null before
     * either has run.
     */
    private MockState mockState;
    /**
     * Written by the bus handler and read by the position listener callback. It stays null until
     * the first non-zero GnssInfo arrives, and resetMock does not clear it.
     */
    private volatile GnssInfo latestGnssInfo;

    /**
     * Registers on the bus and with PositionService, so events can arrive as soon as getInstance
     * first runs. A RemoteException from registration is only printed, which leaves the provider
     * without position updates.
     */
    private MockLocationProvider() {
        locationManager = (LocationManager) GnssToolApp.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);
        GnssService.BUS.register(this);

        try {
            registerPositionListener();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void registerPositionListener() throws RemoteException {
        PositionService.getInstance().addListener(new IPositionListener.Stub() {
            @Override
            public void onCoordinatePosition(SurveyPointPositionInfo surveyPointPositionInfo) {
                try {
                    if (surveyPointPositionInfo == null
                            || surveyPointPositionInfo.getCoorKernal() == null)
                        return;
                    if (!mockOpened)
                        return;
                    if (!isGpsProviderEnabled()) {
                        return;
                    }
                    // The raw BLH is used only for the all-zero check below. The coordinate
                    // actually pushed comes from toDegreesPosition, which may pick the WGS BLH
                    // instead.
                    Position position = surveyPointPositionInfo.getCoorKernal().getRawBlh();
                    SatellitePrecision satellitePrecision = SurveyPointUtils.precisionOrDefault(surveyPointPositionInfo);
                    // A missing precision falls back to the same default used when pushing.
                    if (position.getX() == 0 && position.getY() == 0 && position.getZ() == 0
                            && satellitePrecision.getHpre() == 0 && satellitePrecision.getVpre() == 0) {
                        // A solution with a zero position and zero precision is treated as no fix
                        // and is skipped.
                        return;
                    }

                    // Solutions that arrive before any GnssInfo snapshot are dropped, not pushed
                    // without satellite data.
                    if(latestGnssInfo != null) {
                        pushLocation(latestGnssInfo, surveyPointPositionInfo);
                    }
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            }
        });
    }

    /**
     * Set only by a successful openMock and cleared by resetMock. Both callbacks check it before
     * doing any work.
     */
    private volatile boolean mockOpened = false;

    public static MockLocationProvider getInstance() {
        // Double-checked locking; instance is volatile.
        if (instance == null) {
            synchronized (MockLocationProvider.class) {
                if (instance == null) {
                    instance = new MockLocationProvider();
                }
            }
        }

        return instance;
    }

    /**
     * Checks mock permission first, then adds and enables the GPS provider name as a test
     * provider. An exception from the LocationManager calls is logged and reported as
     * ALLOW_MOCK_UN_OPEN, the same state returned when mocking is not allowed.
     */
    private MockState enableMockProvider() {
        if (!checkMockEnabled()) {
            return MockState.ALLOW_MOCK_UN_OPEN;
        }

        try {
            // In addTestProvider's parameter order (network, satellite, cell, cost, altitude,
            // speed, bearing), the provider is declared as needing satellites and supporting
            // altitude, speed and bearing, with low power use and fine accuracy.
            locationManager.addTestProvider(LocationManager.GPS_PROVIDER,
                    false,
                    true,
                    false,
                    false,
                    true,
                    true,
                    true,
                    Criteria.POWER_LOW,
                    Criteria.ACCURACY_FINE);

            locationManager.setTestProviderEnabled(LocationManager.GPS_PROVIDER, true);
        } catch (Exception e) {
            LogWrapper.printException(e);
            return MockState.ALLOW_MOCK_UN_OPEN;
        }

        return MockState.SUCCESED_OPEN;
    }

    /**
     * Tears down only while mockOpened is true, so resetMock must call it before clearing the
     * flag. Errors during teardown are only logged.
     */
    private void disableMockProvider() {
        if (mockOpened) {
            try {
                locationManager.clearTestProviderEnabled(LocationManager.GPS_PROVIDER);
                locationManager.removeTestProvider(LocationManager.GPS_PROVIDER);
            } catch (Exception e) {
                LogWrapper.printException(e);
            }
        }
    }

    /**
     * Builds one Location from the solution and the latest GnssInfo and sets it on the test
     * provider. Any exception, including one from the extras helpers, closes the mock through
     * resetMock, so later solutions are ignored until openMock succeeds again.
     */
    private void pushLocation(@NonNull GnssInfo gnssInfo, @NonNull SurveyPointPositionInfo surveyPointPositionInfo) {
        try {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            try {
                // A missing time yields "0", which parses to a Location time of 0. The current
                // clock is used only when parsing throws.
                String utcTime = SurveyPointUtils.toTimeMillisString(surveyPointPositionInfo);
                location.setTime(Long.parseLong(utcTime));
            } catch (Exception e) {
                location.setTime(System.currentTimeMillis());
            }
            // Latitude and longitude arrive in degrees; altitude is passed through unchanged.
            Position position = SurveyPointUtils.toDegreesPosition(surveyPointPositionInfo);
            location.setLatitude(position.getX());
            location.setLongitude(position.getY());
            location.setAltitude(position.getZ());
            location.setAccuracy((float) SurveyPointUtils.precisionOrDefault(surveyPointPositionInfo).getHpre());
            if (location.getExtras() == null) {
                location.setExtras(new Bundle());
            }
            // Stores the raw receiver status value, while putSolveExtras stores the mapped
            // SolveType code under diffStatus.
            location.getExtras().putInt("chc_solve_status", surveyPointPositionInfo.getSolveStatus().getValue());

            putSolveExtras(location.getExtras(), gnssInfo, surveyPointPositionInfo);
            putImuExtras(location.getExtras());
            // From API 17 on, setTestProviderLocation rejects a Location that has no
            // elapsed-realtime timestamp.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            }

            if (locationManager == null) {
                return;
            }
            locationManager.setTestProviderLocation(LocationManager.GPS_PROVIDER, location);
        } catch (Exception e) {
            LogWrapper.printException(e);
            resetMock();
        }
    }

    /**
     * Adds attitude-corrected coordinates, north/east/up variances, pitch/roll/heading and tilt
     * status when the receiver reports tilt info. With no info, or after a RemoteException, none
     * of the IMU keys are written.
     */
    private void putImuExtras(Bundle extras) {
        try {
            NoneMagneticTiltInfo  imu = ReceiverController.getInstance().getNoneMagneticTiltInfo();
            if(imu == null) {
                return;
            }
            double[] imu_Coord = new double[3];
            double[] imu_precious = new double[3];
            double[] imu_azi = new double[3];
            Position rawPosition = new Position(imu.getLatitude(), imu.getLontitude(), imu.getHeight());
            double gpsHeight = AntennaService.getInstance().getAntennaHeightToApr();
            // The angles are converted from degrees to radians for the correction, but imu_azi
            // below keeps the values as received.
            EulerAngles attitude = new EulerAngles(Math.toRadians(imu.getPitch()), Math.toRadians(imu.getRoll()), Math.toRadians(imu.getHeading()));
            Position correctPosition = CoordinateTransform.correctForAttitude(rawPosition, attitude, gpsHeight);

            imu_Coord[0] = correctPosition.getX();
            imu_Coord[1] = correctPosition.getY();
            imu_Coord[2] = correctPosition.getZ();

            imu_precious[0] = imu.getVarN();
            imu_precious[1] = imu.getVarE();
            imu_precious[2] = imu.getVarU();

            imu_azi[0] = imu.getPitch();
            imu_azi[1] = imu.getRoll();
            imu_azi[2] = imu.getHeading();

            int imu_status = imu.getBTiltMeasure();
            extras.putDoubleArray(BundleKey.IMU_COORD.getKey(), imu_Coord);
            extras.putDoubleArray(BundleKey.IMU_PRECIOUS.getKey(), imu_precious);
            extras.putDoubleArray(BundleKey.IMU_AZI.getKey(), imu_azi);
            extras.putInt(BundleKey.IMU_STATUS.getKey(), imu_status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the solution keys, then parallel satellite arrays in which entry i of each array
     * describes the same satellite, then the battery and tilt keys.
     */
    private void putSolveExtras(Bundle extras,
                                GnssInfo gnssInfo,
                                SurveyPointPositionInfo surveyPointPositionInfo) {
        String utcTime = SurveyPointUtils.toTimeMillisString(surveyPointPositionInfo);

        int solveTypeCode = GnssCodeMapper.solveTypeCode(surveyPointPositionInfo.getSolveStatus().getValue());
        extras.putInt(BundleKey.DIFF_STATUS.getKey(), solveTypeCode);

        // Epoch milliseconds, the same value as the location's time.
        extras.putLong(BundleKey.UTC_TIME.getKey(), Long.parseLong(utcTime));

        extras.putString(BundleKey.MOCK_PROVIDE.getKey(), "Example Mock Provider");

        extras.putFloat(BundleKey.PDOP.getKey(), (float) gnssInfo.pDop);

        extras.putFloat(BundleKey.HDOP.getKey(), (float) gnssInfo.hDop);

        extras.putFloat(BundleKey.VDOP.getKey(), (float) gnssInfo.vDop);

        // When the solution has no precision, HRMS and VRMS come from a default-constructed
        // SatellitePrecision.
        extras.putFloat(BundleKey.HRMS.getKey(), (float) SurveyPointUtils.precisionOrDefault(surveyPointPositionInfo).getHpre());

        extras.putFloat(BundleKey.VRMS.getKey(), (float) SurveyPointUtils.precisionOrDefault(surveyPointPositionInfo).getVpre());

        // Fake
        extras.putInt(BundleKey.DIFF_ID.getKey(), -1);

        // Fake
        extras.putDouble(BundleKey.MSL_HEIGHT.getKey(), 0);

        // Fake
        extras.putDouble(BundleKey.UNDULATION.getKey(), 0);

        extras.putFloat(BundleKey.DIFF_AGE.getKey(), (float) surveyPointPositionInfo.getDiffAge());

        // SATELLITES holds the count of satellites used in the solution; SATELLITES_VIEW and
        // TOTAL_SAT_IN_VIEW both hold staCount.
        extras.putInt(BundleKey.SATELLITES.getKey(), gnssInfo.staUseCount);

        extras.putInt(BundleKey.SATELLITES_VIEW.getKey(), gnssInfo.staCount);

        extras.putInt(BundleKey.TOTAL_SAT_IN_VIEW.getKey(), gnssInfo.staCount);

        // With no satellites, this return also skips the battery and tilt keys written further
        // below.
        if (gnssInfo.staCount == 0) {
            return;
        }

        // satelliteInfoArrayList must hold at least staCount entries. A shorter list makes get
        // fail, and pushLocation's catch then closes the mock.
        int[] satelliteIds = new int[gnssInfo.staCount];
        int[] elevations = new int[gnssInfo.staCount];
        int[] azimuths = new int[gnssInfo.staCount];
        int[] snr = new int[gnssInfo.staCount];
        boolean[] satelliteUse = new boolean[gnssInfo.staCount];
        int[] typeSystems = new int[gnssInfo.staCount];
        for (int i = 0; i < gnssInfo.staCount; i++) {
            SatelliteInfo satelliteInfo = gnssInfo.satelliteInfoArrayList.get(i);
            int constellationTypeCode = GnssCodeMapper.constellationTypeCode(satelliteInfo.satType);
            // For example, a Galileo satellite with PRN 12 gets offset 96 and is sent as 108.
            satelliteIds[i] = satelliteInfo.prn + constellationTypeCode;
            elevations[i] = satelliteInfo.elevation;
            azimuths[i] = satelliteInfo.azimuth;
            // SNR is the L1 value truncated to an int.
            snr[i] = (int) satelliteInfo.L1;

            // Any non-zero locked value marks the satellite as used in the solution.
            if (satelliteInfo.locked != 0) {
                satelliteUse[i] = true;
            } else {
                satelliteUse[i] = false;
            }

            int constellationCode = GnssCodeMapper.constellationCode(satelliteInfo.satType);
            typeSystems[i] = constellationCode;
        }

        extras.putIntArray(BundleKey.SATELLITES_ID.getKey(), satelliteIds);

        extras.putIntArray(BundleKey.SATELLITES_ELV.getKey(), elevations);

        extras.putIntArray(BundleKey.SATELLITES_AZM.getKey(), azimuths);

        extras.putIntArray(BundleKey.SATELLITES_SNR.getKey(), snr);

        extras.putBooleanArray(BundleKey.SATELLITES_USE.getKey(), satelliteUse);

        extras.putIntArray(BundleKey.SATELLITES_TYPE_SYSTEM.getKey(), typeSystems);

        try {
            //电池电量
            BatteryLevelDetail batteryLevelDetail = ReceiverController.getInstance().getBatteryLevelDetail();
            extras.putInt(BundleKey.BATTERY.getKey(), batteryLevelDetail.getBatteryLevelA());
            extras.putInt(BundleKey.BATTERY_2.getKey(), batteryLevelDetail.getBatteryLevelB());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        //无磁倾斜补偿
        boolean tiltControlEnabled = isTiltControlEnabled();
        extras.putBoolean(BundleKey.NONE_MAGNETIC_TILT_STATUS.getKey(), tiltControlEnabled);
        extras.putBoolean(BundleKey.NONE_MAGNETIC_TILT_AVAILABLE.getKey(), ReceiverController.getInstance().isNoneMagneticTiltAvailable());
    }

    /**
     * Returns false when tilt info is missing or the call to fetch it failed.
     */
    private boolean isTiltControlEnabled() {
        boolean tiltControlEnabled;
        NoneMagneticTiltInfo noneMagneticTiltInfo = null;
        try {
            noneMagneticTiltInfo = ReceiverController.getInstance().getNoneMagneticTiltInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (noneMagneticTiltInfo == null) {
            return false;
        } else {
            tiltControlEnabled = noneMagneticTiltInfo.isControlStatus();
        }
        return tiltControlEnabled;
    }

    /**
     * Reflects the system's GPS provider setting. Both callbacks skip their work while the
     * provider is off.
     */
    public boolean isGpsProviderEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    /**
     * Returns at once if the mock is already open. Otherwise it retries enableMockProvider and
     * records the result, and only SUCCESED_OPEN sets mockOpened.
     */
    public MockState openMock() {

        if (mockOpened && MockState.SUCCESED_OPEN == mockState) {
            return MockState.SUCCESED_OPEN;
        }

        mockState = enableMockProvider();
        if (mockState == MockState.SUCCESED_OPEN) {
            mockOpened = true;
        }
        return mockState;
    }

    /**
     * disableMockProvider must run before mockOpened is cleared, because it tears down only while
     * the flag is true.
     */
    public void resetMock() {
        disableMockProvider();
        mockOpened = false;
        mockState = MockState.MOCK_IS_CLOSE;
    }


    /**
     * Returns true when the mock is already open. On API 23 and above (above LOLLIPOP_MR1), it
     * probes by adding and removing a test provider, and success means mocking is allowed. Older
     * versions read the ALLOW_MOCK_LOCATION secure setting, where any non-zero value means
     * allowed.
     */
    public boolean checkMockEnabled() {

        if (mockOpened) {
            return true;
        }

        final ContentResolver resolver = GnssToolApp.getInstance().getContext().getContentResolver();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // A random provider name keeps the probe away from the real GPS provider entry.
            String name = UUID.randomUUID().toString();
            try {
                locationManager.addTestProvider(name,
                        false,
                        true,
                        false,
                        false,
                        true,
                        true,
                        true,
                        Criteria.POWER_LOW,
                        Criteria.ACCURACY_FINE);
                locationManager.removeTestProvider(name);
                return true;
            } catch (Exception e) {
                LogWrapper.printException(e);
            }
            return false;
        } else {
            return Settings.Secure.getInt(resolver, Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
        }
    }

    /**
     * openMock returns SUCCESED_OPEN or ALLOW_MOCK_UN_OPEN, and resetMock sets MOCK_IS_CLOSE.
     */
    public enum MockState {
        UNKNOWN_ERROR,
        MOCK_IS_CLOSE,
        SUCCESED_OPEN,
        ALLOW_MOCK_UN_OPEN
    }


    /**
     * Runs on the main thread and only stores the snapshot; the push happens on the next
     * coordinate solution. All-zero snapshots are ignored, so the previous valid one stays in use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GnssInfoHolder gnssInfoHolder) {
        try {
            if (!mockOpened)
                return;
            if (!isGpsProviderEnabled()) {
                return;
            }
            GnssInfo gnssInfo = gnssInfoHolder.getInfo();
            if (gnssInfo.latitude == 0 && gnssInfo.longitude == 0 && gnssInfo.altitude == 0
                    && gnssInfo.hRMS == 0 && gnssInfo.vRMS == 0) {
                return;
            }
            latestGnssInfo = gnssInfo;

        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }


}
