/*
 * Checks the corner survey solver by building antenna readings around a known pole tip and
 * expecting that tip back, and checks how it refuses too few readings. offset turns an east,
 * north, up offset from the tip into geodetic latitude, longitude and height on the WGS 84
 * ellipsoid.
 */
package com.cyroto.gnssserver.cornersurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyroto.gnssserver.ICornerSurvey;
import com.cyroto.gnssserver.gnss.data.cornersurvey.CornerPoint;
import com.cyroto.gnssserver.gnss.data.cornersurvey.CornerSurveyResult;
import com.cyroto.gnssserver.gnss.data.cornersurvey.EnumCornerError;
import com.cyroto.gnssserver.gnss.data.receiver.Position;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Corner survey through the ICornerSurvey binder. */
@RunWith(RobolectricTestRunner.class)
public class CornerSurveyServiceTest {

    private static final double A = 6378137.0;
    /**
     * First eccentricity squared, computed as f(2 - f) with f = 1/298.257223563, the WGS 84
     * flattening; A is the matching semi-major axis in metres.
     */
    private static final double E2 = (2 - 1 / 298.257223563) / 298.257223563;

    private final ICornerSurvey survey = ICornerSurvey.Stub.asInterface(CornerSurveyService.getInstance().asBinder());

    /** Readings with the pole tip on one point, tilted into one quarter as against a wall corner. */
    @Test
    public void tiltReadingsLandOnThePoleTip() throws Exception {
        double b = Math.toRadians(30.5), l = Math.toRadians(114.3), h = 48.2, pole = 1.8;
        // Each pair is an azimuth and a tilt in degrees. Azimuths from 95 to 170 put every antenna
        // east and south of the tip, all in one quarter.
        double[][] azimuthTilt = {{95, 12}, {120, 20}, {150, 8}, {170, 25}, {135, 15}};
        List<CornerPoint> points = new ArrayList<>();
        for (double[] at : azimuthTilt) {
            double t = Math.toRadians(at[1]), az = Math.toRadians(at[0]);
            // Antenna offset from the tip along the tilted pole. For tilt 12 and a 1.8 m pole, the
            // horizontal part is 1.8 sin 12° ≈ 0.374 m and the up part is 1.8 cos 12° ≈ 1.761 m.
            double[] enu = {pole * Math.sin(t) * Math.sin(az), pole * Math.sin(t) * Math.cos(az), pole * Math.cos(t)};
            // Only the antenna position and the tilt are passed, not the azimuth, so the solver
            // must find the tip from these alone.
            points.add(new CornerPoint(offset(b, l, h, enu), at[1]));
        }
        CornerSurveyResult result = survey.calcCornerPoint(points, pole);
        assertNull(result.getEnumCornerError());
        Position tip = result.getPosition();
        // Latitude and longitude are in radians, so 1e-10 is under a millimetre on the ground.
        assertEquals(b, tip.getX(), 1e-10);
        assertEquals(l, tip.getY(), 1e-10);
        assertEquals(h, tip.getZ(), 1e-4);
    }

    @Test
    public void tooFewReadingsAreRefused() throws Exception {
        // An empty list comes back as a result that carries an error, while two readings throw
        // instead, so the test checks both ways of refusing.
        assertEquals(EnumCornerError.PARAMS_INIT_EXCEPTION,
                survey.calcCornerPoint(Collections.emptyList(), 1.8).getEnumCornerError());
        List<CornerPoint> two = new ArrayList<>();
        two.add(new CornerPoint(new Position(0.5, 2.0, 10), 10));
        two.add(new CornerPoint(new Position(0.5, 2.0000001, 10), 12));
        try {
            survey.calcCornerPoint(two, 1.8);
            throw new AssertionError("two readings were solved");
        } catch (IllegalArgumentException expected) {
            // three readings at least
        }
    }

    /** The point at east, north, up metres from (b, l, h), through geocentric coordinates. */
    private static Position offset(double b, double l, double h, double[] enu) {
        double n = A / Math.sqrt(1 - E2 * Math.sin(b) * Math.sin(b));
        double sb = Math.sin(b), cb = Math.cos(b), sl = Math.sin(l), cl = Math.cos(l);
        // Adds the east, north, up vector, rotated into geocentric axes, to the geocentric
        // position of (b, l, h); n is the prime vertical radius at b.
        double x = (n + h) * cb * cl - sl * enu[0] - sb * cl * enu[1] + cb * cl * enu[2];
        double y = (n + h) * cb * sl + cl * enu[0] - sb * sl * enu[1] + cb * sl * enu[2];
        double z = (n * (1 - E2) + h) * sb + cb * enu[1] + sb * enu[2];
        double p = Math.hypot(x, y);
        // Converts back to latitude and height by fixed-point iteration, starting from the
        // latitude for zero height, and always runs ten rounds.
        double lat = Math.atan2(z, p * (1 - E2));
        double height = 0;
        for (int i = 0; i < 10; i++) {
            double ni = A / Math.sqrt(1 - E2 * Math.sin(lat) * Math.sin(lat));
            height = p / Math.cos(lat) - ni;
            lat = Math.atan2(z, p * (1 - E2 * ni / (ni + height)));
        }
        return new Position(lat, Math.atan2(y, x), height);
    }
}
