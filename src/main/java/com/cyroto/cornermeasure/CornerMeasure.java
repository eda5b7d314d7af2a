package com.cyroto.cornermeasure;

import org.apache.commons.math3.fitting.leastsquares.LeastSquaresBuilder;
import org.apache.commons.math3.fitting.leastsquares.LeastSquaresOptimizer;
import org.apache.commons.math3.fitting.leastsquares.LevenbergMarquardtOptimizer;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.RealVector;
import org.apache.commons.math3.util.Pair;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.datum.Ellipsoid;
import org.locationtech.proj4j.datum.GeocentricConverter;

/**
 * Corner (tilt) survey: the pole tip stands on the point and the pole is tilted several ways.
 * Each reading gives the antenna position and the tilt of the pole from the vertical, so the
 * antenna lies at the pole length from the tip and that length times the cosine of the tilt above
 * it. The tip is found from all readings by least squares.
 */
public class CornerMeasure {

    private static final GeocentricConverter WGS84 = new GeocentricConverter(Ellipsoid.WGS84);

    /**
     * @param pos          antenna positions, latitude and longitude in radians and ellipsoidal
     *                     height, three values per reading
     * @param angles       tilt of the pole from the vertical in degrees, one per reading
     * @param flags        1 where the reading is used
     * @param n            number of readings
     * @param heightOffset pole length from the tip to the antenna
     * @throws IllegalArgumentException when fewer than three readings are used
     */
    public static Result TiltMeasurement(double[] pos, double[] angles, byte[] flags, int n, double heightOffset) {
        int used = 0;
        double[][] enu = new double[n][];
        double[] tilt = new double[n];
        double[] ref = null;
        double[][] axes = null;
        for (int i = 0; i < n; i++) {
            if (flags[i] == 0) {
                continue;
            }
            double[] xyz = toXyz(pos[3 * i], pos[3 * i + 1], pos[3 * i + 2]);
            if (ref == null) {
                ref = xyz;
                axes = enuAxes(pos[3 * i], pos[3 * i + 1]);
            }
            enu[used] = toEnu(xyz, ref, axes);
            tilt[used] = Math.toRadians(angles[i]);
            used++;
        }
        if (used < 3) {
            throw new IllegalArgumentException("Corner survey needs three readings at least, got " + used);
        }
        final int m = used;
        final double length = heightOffset;
        double[] start = new double[3];
        for (int i = 0; i < m; i++) {
            start[0] += enu[i][0] / m;
            start[1] += enu[i][1] / m;
            start[2] += (enu[i][2] - length * Math.cos(tilt[i])) / m;
        }
        double[] target = new double[2 * m];
        for (int i = 0; i < m; i++) {
            target[2 * i] = length;
            target[2 * i + 1] = length * Math.cos(tilt[i]);
        }
        // Per reading: the distance from the tip to the antenna, and the antenna's rise above it.
        LeastSquaresOptimizer.Optimum optimum = new LevenbergMarquardtOptimizer().optimize(new LeastSquaresBuilder()
                .start(start)
                .target(target)
                .maxEvaluations(1000)
                .maxIterations(1000)
                .model(point -> {
                    double[] p = point.toArray();
                    double[] value = new double[2 * m];
                    double[][] jacobian = new double[2 * m][];
                    for (int i = 0; i < m; i++) {
                        double de = enu[i][0] - p[0];
                        double dn = enu[i][1] - p[1];
                        double du = enu[i][2] - p[2];
                        double d = Math.sqrt(de * de + dn * dn + du * du);
                        value[2 * i] = d;
                        jacobian[2 * i] = new double[]{-de / d, -dn / d, -du / d};
                        value[2 * i + 1] = du;
                        jacobian[2 * i + 1] = new double[]{0, 0, -1};
                    }
                    return new Pair<RealVector, RealMatrix>(new ArrayRealVector(value, false),
                            new Array2DRowRealMatrix(jacobian, false));
                })
                .build());
        double[] tip = optimum.getPoint().toArray();
        RealMatrix cov = optimum.getCovariances(1e-14);
        double geometryFactor = Math.sqrt(cov.getEntry(0, 0) + cov.getEntry(1, 1));

        double[] xyz = new double[3];
        for (int k = 0; k < 3; k++) {
            xyz[k] = ref[k] + axes[0][k] * tip[0] + axes[1][k] * tip[1] + axes[2][k] * tip[2];
        }
        ProjCoordinate p = new ProjCoordinate(xyz[0], xyz[1], xyz[2]);
        WGS84.convertGeocentricToGeodetic(p);
        return new Result(p.y, p.x, p.z, geometryFactor);
    }

    private static double[] toXyz(double b, double l, double h) {
        ProjCoordinate p = new ProjCoordinate(l, b, h);
        WGS84.convertGeodeticToGeocentric(p);
        return new double[]{p.x, p.y, p.z};
    }

    /**
     * East, north and up unit vectors at (b, l).
     */
    private static double[][] enuAxes(double b, double l) {
        double sb = Math.sin(b);
        double cb = Math.cos(b);
        double sl = Math.sin(l);
        double cl = Math.cos(l);
        return new double[][]{{-sl, cl, 0}, {-sb * cl, -sb * sl, cb}, {cb * cl, cb * sl, sb}};
    }

    private static double[] toEnu(double[] xyz, double[] ref, double[][] axes) {
        double[] d = {xyz[0] - ref[0], xyz[1] - ref[1], xyz[2] - ref[2]};
        double[] out = new double[3];
        for (int k = 0; k < 3; k++) {
            out[k] = axes[k][0] * d[0] + axes[k][1] * d[1] + axes[k][2] * d[2];
        }
        return out;
    }
}
