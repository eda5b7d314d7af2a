/*
 * Drives CoordinateService through its ICoordinate binder against expected values worked out
 * independently. These come from a published UTM point and from the Bursa-Wolf, ECEF and
 * local-metre formulas in the helpers. setUp points the asset root at a temporary folder and runs
 * init; tearDown restores the root. useSystem sets every layer each time (both ellipsoids, the
 * projection, and the seven-parameter, plane and height conversions), so no setting carries over
 * from an earlier call. Round trips back to BLH are compared with assertBlh.
 */
package com.cyroto.gnssserver.coordinate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyroto.gnssserver.ICoordinate;
import com.cyroto.gnssserver.gnss.data.coordinate.ElpsConvertData;
import com.cyroto.gnssserver.gnss.data.coordinate.ElpseData;
import com.cyroto.gnssserver.gnss.data.coordinate.HeightFittingData;
import com.cyroto.gnssserver.gnss.data.coordinate.HorizAdjResult;
import com.cyroto.gnssserver.gnss.data.coordinate.PlaneConvertData;
import com.cyroto.gnssserver.gnss.data.coordinate.ProjectionData;
import com.cyroto.gnssserver.gnss.data.coordinate.VerticalAdjResult;
import com.cyroto.gnssserver.path.AssetPaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Coordinate transforms and parameter solving through the ICoordinate binder. */
@RunWith(RobolectricTestRunner.class)
public class CoordinateServiceTest {

    /**
     * Each array is {semi-major axis in metres, inverse flattening}. The helpers turn it into e² =
     * (2 − 1/af[1]) / af[1], which is 2f − f²; for WGS84 that is about 0.0066944.
     */
    private static final double[] CLARKE_1866 = {6378206.4, 294.9786982};
    private static final double[] WGS84 = {6378137.0, 298.257223563};
    private static final double[] KRASSOVSKY = {6378245.0, 298.3};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ICoordinate coordinate;
    private String assetsRoot;

    @Before
    public void setUp() {
        // The original root is taken by stripping "GnssAssets/" off the assets dir, and tearDown
        // puts it back.
        assetsRoot = AssetPaths.getAssetsDir().substring(0, AssetPaths.getAssetsDir().length() - "GnssAssets/".length());
        AssetPaths.setAssetsRoot(folder.getRoot().getPath() + File.separator);
        // init succeeds with the temporary root, which holds no coordinate file yet.
        assertTrue(CoordinateService.getInstance().init());
        // The binder wraps the singleton, so settings made through it last until another set call
        // replaces them.
        coordinate = ICoordinate.Stub.asInterface(CoordinateService.getInstance().asBinder());
    }

    @After
    public void tearDown() {
        AssetPaths.setAssetsRoot(assetsRoot);
    }

    /** Snyder, Map Projections: A Working Manual, p. 269: 40.5 N 73.5 W on Clarke 1866, UTM zone 18. */
    @Test
    public void transverseMercatorGivesThePublishedUtmPointAndBack() throws Exception {
        // Zone 18's central meridian is 75 W, and 0.9996 is the UTM scale; useSystem adds the
        // 500000 m false easting.
        useSystem(CLARKE_1866, CLARKE_1866, null, -75, 0.9996);
        double[] blh = {Math.toRadians(40.5), Math.toRadians(-73.5), 100};
        double[] neh = new double[3];
        assertEquals(0, coordinate.transformSrcBlhToLocalNeh(blh, neh));
        // The output is ordered north, east, height, within 6 cm. The height passes through
        // unchanged because no fitting is set.
        assertArrayEquals(new double[]{4484124.4, 627106.5, 100}, neh, 0.06);

        double[] back = new double[3];
        assertEquals(0, coordinate.transformLocalNehToSrcBlh(neh, back));
        assertBlh(blh, back);
    }

    /** The seven parameters are checked against a Bursa-Wolf conversion worked out here. */
    @Test
    public void sevenParameterShiftMatchesBursaWolfAndComesBack() throws Exception {
        // The shifts dx, dy and dz are in metres, the rotations in arc-seconds and the scale in
        // parts per million.
        double[] params = {-120.5, 80.2, 95.7, 2.5, -3.1, 4.2, 5.5};
        double[] blh = {Math.toRadians(31.2), Math.toRadians(121.4), 35};
        double[] xyz = toXyz(blh, WGS84);
        // 5.5 ppm gives s = 1.0000055, and each rotation goes from arc-seconds to degrees to
        // radians.
        double s = 1 + params[6] * 1e-6;
        double rx = Math.toRadians(params[3] / 3600);
        double ry = Math.toRadians(params[4] / 3600);
        double rz = Math.toRadians(params[5] / 3600);
        // The small-angle Bursa-Wolf rotation is applied to the WGS84 ECEF point, and the result
        // is turned back into BLH on Krassovsky.
        double[] shifted = toBlh(new double[]{
                params[0] + s * (xyz[0] - rz * xyz[1] + ry * xyz[2]),
                params[1] + s * (rz * xyz[0] + xyz[1] - rx * xyz[2]),
                params[2] + s * (-ry * xyz[0] + rx * xyz[1] + xyz[2])}, KRASSOVSKY);
        // With no conversion on Krassovsky, projecting the shifted point gives the expected grid
        // coordinates.
        useSystem(KRASSOVSKY, KRASSOVSKY, null, 120, 1);
        double[] expected = new double[3];
        assertEquals(0, coordinate.transformSrcBlhToLocalNeh(shifted, expected));

        // With the same projection and the seven parameters set, the service's own shift must land
        // within 0.1 mm of the expected point.
        useSystem(WGS84, KRASSOVSKY, params, 120, 1);
        double[] neh = new double[3];
        assertEquals(0, coordinate.transformSrcBlhToLocalNeh(blh, neh));
        assertArrayEquals(expected, neh, 1e-4);
        double[] back = new double[3];
        assertEquals(0, coordinate.transformLocalNehToSrcBlh(neh, back));
        assertBlh(blh, back);
    }

    @Test
    public void fourParametersSolvedFromPointPairsComeBack() throws Exception {
        useSystem(WGS84, WGS84, null, 114, 1);
        // The points are x, y pairs, and their centroid is (3300700, 500375).
        double[] adjust = {3300000, 500000, 3301500, 500800, 3299200, 502000, 3302100, 498700};
        double dx = 12.3, dy = -4.5, dr = 0.0012, k = 1.00002, x0 = 0, y0 = 0;
        for (int i = 0; i < 4; i++) {
            x0 += adjust[2 * i] / 4;
            y0 += adjust[2 * i + 1] / 4;
        }
        double[] local = new double[8];
        for (int i = 0; i < 4; i++) {
            double x = adjust[2 * i] - x0;
            double y = adjust[2 * i + 1] - y0;
            // Each local point is the centroid plus the shift, plus k times the rotated offset
            // from the centroid.
            local[2 * i] = x0 + dx + k * (x * Math.cos(dr) - y * Math.sin(dr));
            local[2 * i + 1] = y0 + dy + k * (x * Math.sin(dr) + y * Math.cos(dr));
        }
        HorizAdjResult result = coordinate.calTgoHorizAdjParams(local, adjust);
        PlaneConvertData p = result.getPlaneConvertData();
        assertEquals(1, p.getTransModel());
        assertArrayEquals(new double[]{dx, dy, dr, k, x0, y0},
                new double[]{p.getDxX(), p.getDyY(), p.getDr(), p.getRatio(), p.getX0(), p.getY0()}, 1e-7);
        // The local points follow the model exactly, so all eight residuals are zero.
        assertArrayEquals(new double[8], result.getDifXY(), 1e-6);

        // Set, the parameters move the projected point the same way.
        double[] blh = {Math.toRadians(29.8), Math.toRadians(114.02), 10};
        double[] plain = new double[3];
        coordinate.transformSrcBlhToLocalNeh(blh, plain);
        assertTrue(coordinate.setPlaneConvert(p));
        double[] neh = new double[3];
        coordinate.transformSrcBlhToLocalNeh(blh, neh);
        // The expected point applies the solved model, about the same centroid, to the projection
        // made before setPlaneConvert.
        double x = plain[0] - x0;
        double y = plain[1] - y0;
        assertEquals(x0 + dx + k * (x * Math.cos(dr) - y * Math.sin(dr)), neh[0], 1e-6);
        assertEquals(y0 + dy + k * (x * Math.sin(dr) + y * Math.cos(dr)), neh[1], 1e-6);

        // One pair is too few: nothing is solved.
        assertEquals(0, coordinate.calTgoHorizAdjParams(new double[]{1, 2}, new double[]{3, 4})
                .getPlaneConvertData().getTransModel());
    }

    @Test
    public void heightFittingsSolvedFromPointPairsComeBackAndApply() throws Exception {
        useSystem(WGS84, WGS84, null, 114, 1);
        double b0 = Math.toRadians(30), l0 = Math.toRadians(114);
        double[] bl = new double[16];
        for (int i = 0; i < 8; i++) {
            // Eight points are spread over a few hundredths of a degree around 30 N, 114 E, in
            // radians.
            bl[2 * i] = b0 + Math.toRadians(0.01 * (i % 3) + 0.004 * i);
            bl[2 * i + 1] = l0 + Math.toRadians(0.013 * (i % 4) - 0.002 * i);
        }
        double[] centre = new double[2];
        for (int i = 0; i < 8; i++) {
            centre[0] += bl[2 * i] / 8;
            centre[1] += bl[2 * i + 1] / 8;
        }
        double[] plane = new double[8];
        double[] surface = new double[8];
        for (int i = 0; i < 8; i++) {
            double[] ne = toMetres(bl[2 * i], bl[2 * i + 1], centre);
            // The plane is 1.5 m with slopes of 10e-6 and −20e-6 per metre north and east. The
            // surface is a full quadratic in those metres.
            plane[i] = 1.5 + (10 * ne[0] - 20 * ne[1]) * 1e-6;
            surface[i] = 2 + 1e-5 * ne[0] - 2e-5 * ne[1] + 3e-9 * ne[0] * ne[0] - 1e-9 * ne[1] * ne[1] + 2e-9 * ne[0] * ne[1];
        }

        HeightFittingData tgo = coordinate.calTgoVerticalAdjParams(bl, plane).getHeightFittingData();
        assertEquals(2, tgo.getFittingAlgorithm());
        // The slopes come back scaled by 1e6 (10 and −20), and the origin is the centroid in
        // radians.
        assertArrayEquals(new double[]{1.5, 10, -20, centre[0], centre[1]},
                new double[]{tgo.getDeltH(), tgo.getSlopeX(), tgo.getSlopeY(), tgo.getOrgX(), tgo.getOrgY()}, 1e-8);

        VerticalAdjResult curved = coordinate.calCurveSurfaceVerticalAdjParamsEightParams(bl, surface);
        HeightFittingData c = curved.getHeightFittingData();
        // Algorithm 3 returns the six quadratic coefficients a to f, each matching the generating
        // values to 1e-12.
        assertEquals(3, c.getFittingAlgorithm());
        assertArrayEquals(new double[]{2, 1e-5, -2e-5, 3e-9, -1e-9, 2e-9},
                new double[]{c.getCoeffA(), c.getCoeffB(), c.getCoeffC(), c.getCoeffD(), c.getCoeffE(), c.getCoeffF()}, 1e-12);
        assertArrayEquals(new double[8], curved.getDifH(), 1e-9);

        // Set, the fitting adds its height difference on the way out and takes it off on the way back.
        assertTrue(coordinate.setHeightFitting(tgo));
        double[] blh = {bl[2], bl[3], 20};
        double[] neh = new double[3];
        assertEquals(0, coordinate.transformSrcBlhToLocalNeh(blh, neh));
        // bl[2] and bl[3] are the second point, so its plane value plane[1] is added to the height
        // of 20.
        assertEquals(20 + plane[1], neh[2], 1e-6);
        double[] back = new double[3];
        coordinate.transformLocalNehToSrcBlh(neh, back);
        assertBlh(blh, back);
    }

    @Test
    public void initLoadsTheShippedCoordinateFile() throws Exception {
        File crd = new File(AssetPaths.getCoordinatePath());
        // The path is relative to the working directory and points at the coordinate file shipped
        // in the source tree. It replaces any file already at the coordinate path.
        Files.copy(new File("src/main/GnssAssets/Coordinate/coordinate.crd").toPath(), crd.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        assertTrue(CoordinateService.getInstance().init());
        double[] neh = new double[3];
        assertEquals(0, coordinate.transformSrcBlhToLocalNeh(new double[]{0, 0, 5}, neh));
        // Latitude 0 and longitude 0 project to north 0 and east 500000, and the height passes
        // through.
        assertArrayEquals(new double[]{0, 500000, 5}, neh, 1e-6);
    }

    /**
     * seven may be null, which leaves ElpsConvertData at its defaults. All-zero plane and
     * height-fitting data reset what an earlier call set.
     */
    private void useSystem(double[] src, double[] dst, double[] seven, double centralMeridian, double scale)
            throws Exception {
        assertTrue(coordinate.setSrcEllipse(ellipse(src)));
        assertTrue(coordinate.setDstEllipse(ellipse(dst)));
        ProjectionData projection = new ProjectionData();
        projection.setCentralMeridian(centralMeridian);
        projection.setScale(scale);
        projection.setFalseEast(500000);
        assertTrue(coordinate.setProjection(projection));
        ElpsConvertData convert = new ElpsConvertData();
        if (seven != null) {
            convert.setTransModel(1);
            convert.setDx(seven[0]);
            convert.setDy(seven[1]);
            convert.setDz(seven[2]);
            convert.setDxRx(seven[3]);
            convert.setDyRy(seven[4]);
            convert.setDzRz(seven[5]);
            convert.setRatio(seven[6]);
        }
        assertTrue(coordinate.setElpsConvert(convert));
        assertTrue(coordinate.setPlaneConvert(new PlaneConvertData(0, 0, 0, 0, 0, 0, 0)));
        assertTrue(coordinate.setHeightFitting(new HeightFittingData(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)));
    }

    private static void assertBlh(double[] expected, double[] actual) {
        // The angles are compared to 1e-10 radians, roughly 0.6 mm on the ground, and the height
        // to 1e-6 m.
        assertArrayEquals(new double[]{expected[0], expected[1]}, new double[]{actual[0], actual[1]}, 1e-10);
        assertEquals(expected[2], actual[2], 1e-6);
    }

    private static ElpseData ellipse(double[] af) {
        ElpseData data = new ElpseData();
        data.setSemimajor(af[0]);
        data.setOblateness(af[1]);
        return data;
    }

    private static double[] toXyz(double[] blh, double[] af) {
        // This is the usual geodetic-to-ECEF conversion, with n the prime vertical radius at
        // latitude b.
        double e2 = (2 - 1 / af[1]) / af[1];
        double n = af[0] / Math.sqrt(1 - e2 * Math.pow(Math.sin(blh[0]), 2));
        return new double[]{
                (n + blh[2]) * Math.cos(blh[0]) * Math.cos(blh[1]),
                (n + blh[2]) * Math.cos(blh[0]) * Math.sin(blh[1]),
                (n * (1 - e2) + blh[2]) * Math.sin(blh[0])};
    }

    private static double[] toBlh(double[] xyz, double[] af) {
        double e2 = (2 - 1 / af[1]) / af[1];
        double p = Math.hypot(xyz[0], xyz[1]);
        // The inverse starts from the latitude at zero height and runs 10 fixed rounds, each
        // updating n, h and then b.
        double b = Math.atan2(xyz[2], p * (1 - e2));
        double h = 0;
        for (int i = 0; i < 10; i++) {
            double n = af[0] / Math.sqrt(1 - e2 * Math.pow(Math.sin(b), 2));
            h = p / Math.cos(b) - n;
            b = Math.atan2(xyz[2], p * (1 - e2 * n / (n + h)));
        }
        return new double[]{b, Math.atan2(xyz[1], xyz[0]), h};
    }

    /** North and east metres from the centre on the WGS84 radii there, as the fittings measure them. */
    private static double[] toMetres(double b, double l, double[] centre) {
        // w is 1 − e² sin²(centre latitude). The meridian radius a(1 − e²)/w^1.5 turns the
        // latitude difference into metres north, and a/√w · cos(centre latitude) turns the
        // longitude difference into metres east.
        double e2 = (2 - 1 / WGS84[1]) / WGS84[1];
        double w = 1 - e2 * Math.pow(Math.sin(centre[0]), 2);
        return new double[]{(b - centre[0]) * WGS84[0] * (1 - e2) / Math.pow(w, 1.5),
                (l - centre[1]) * WGS84[0] / Math.sqrt(w) * Math.cos(centre[0])};
    }
}
