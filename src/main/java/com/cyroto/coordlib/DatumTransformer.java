/*
 * Holds one coordinate system in a field shared by all callers and uses it to move batches of
 * points between source latitude, longitude, height and local north, east, height. ReadCrdFile
 * fills a CRSRF through CoordinateUbj, refuses grid-based systems and builds a Transform, which
 * replaces the shared one only once it is fully built; createDatum clears it. SrcPointToDstPoint
 * takes the current Transform once and runs each triple through it. The forward path goes source
 * ellipsoid to geocentric, the optional seven-parameter shift, geocentric to destination
 * ellipsoid, the proj4j projection, the plane conversion and then the height fitting; the way back
 * undoes these in reverse order.
 */
package com.cyroto.coordlib;

import com.cyroto.coordlib.data.CRSRF;
import com.cyroto.coordlib.data.ElpsConvert;
import com.cyroto.coordlib.data.Elpse;
import com.cyroto.coordlib.data.GeoidParas;
import com.cyroto.coordlib.data.HFitting;
import com.cyroto.coordlib.data.PlaneConvert;
import com.cyroto.coordlib.data.PlaneGrid;
import com.cyroto.coordlib.data.PrjParas;
import com.cyroto.coordlib.data.TransGrid;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.datum.Datum;
import org.locationtech.proj4j.datum.Ellipsoid;
import org.locationtech.proj4j.datum.GeocentricConverter;
import org.locationtech.proj4j.proj.Projection;

import java.util.Locale;

/**
 * Transforms points with the coordinate system read from a .crd file. Point kinds: 1 is the
 * source latitude, longitude (radians) and ellipsoidal height; 5 is the local north, east and
 * height. Arrays hold one or more points, three values each.
 */
public class DatumTransformer {

    /**
     * Point kinds accepted by SrcPointToDstPoint; any other value gives ERR_ARGUMENT.
     */
    public static final int KIND_SRC_BLH = 1;
    public static final int KIND_LOCAL_NEH = 5;

    /**
     * Result codes of SrcPointToDstPoint.
     */
    public static final int OK = 0;
    public static final int ERR_NO_DATUM = -1;
    public static final int ERR_ARGUMENT = -2;
    public static final int ERR_TRANSFORM = -3;

    /**
     * Volatile, so a Transform set by ReadCrdFile or cleared by createDatum is seen by other
     * threads.
     */
    private static volatile Transform datum;

    /**
     * Drops the current coordinate system; points can't be transformed until a file is read.
     */
    public static void createDatum() {
        datum = null;
    }

    /**
     * Reads the coordinate system from the file. Returns false, keeping the previous one, when the
     * file can't be read, a parameter is invalid or it uses a grid (not supported).
     */
    public static boolean ReadCrdFile(String path) {
        // A fresh CRSRF means any part the file leaves out keeps the CRSRF defaults, not values
        // from an earlier file.
        CRSRF para = new CRSRF();
        if (!CoordinateUbj.readCrdFile(path, para) || usesGrid(para)) {
            return false;
        }
        try {
            // The field is assigned only after the constructor returns, so an unknown projection
            // or parameters proj4j rejects leave the previous datum in place.
            datum = new Transform(para);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Converts each triple of in into the same positions of out, so in of length 6 is two points
     * and out needs length 6 or more. When both kinds are equal the triple is copied unchanged. On
     * the first failing point it returns at once, and the triples before it have already been
     * written to out.
     */
    public static int SrcPointToDstPoint(int srcKind, int dstKind, double[] in, double[] out) {
        // Read once, so a concurrent createDatum or ReadCrdFile can't switch the datum partway
        // through a batch.
        Transform t = datum;
        if (t == null) {
            return ERR_NO_DATUM;
        }
        if (in == null || out == null || in.length < 3 || in.length % 3 != 0 || out.length < in.length
                || (srcKind != KIND_SRC_BLH && srcKind != KIND_LOCAL_NEH)
                || (dstKind != KIND_SRC_BLH && dstKind != KIND_LOCAL_NEH)) {
            return ERR_ARGUMENT;
        }
        for (int i = 0; i < in.length; i += 3) {
            // The triple is copied before anything is written, so in and out may be the same
            // array.
            double[] p = {in[i], in[i + 1], in[i + 2]};
            try {
                if (srcKind == KIND_SRC_BLH && dstKind == KIND_LOCAL_NEH) {
                    p = t.blhToNeh(p);
                } else if (srcKind == KIND_LOCAL_NEH && dstKind == KIND_SRC_BLH) {
                    p = t.nehToBlh(p);
                }
            } catch (RuntimeException e) {
                return ERR_TRANSFORM;
            }
            // A NaN in any value counts as a failed transform, so no NaN is written into out.
            if (Double.isNaN(p[0]) || Double.isNaN(p[1]) || Double.isNaN(p[2])) {
                return ERR_TRANSFORM;
            }
            System.arraycopy(p, 0, out, i, 3);
        }
        return OK;
    }

    /**
     * A geoid marked as used, or any non-empty grid file name, makes the system be refused; a null
     * part counts as unused.
     */
    private static boolean usesGrid(CRSRF para) {
        GeoidParas geoid = para.getGeoIdParas();
        PlaneGrid plane = para.getPlaneGrid();
        TransGrid trans = para.getTransGrid();
        return (geoid != null && geoid.isGeoidUsed())
                || (plane != null && (notEmpty(plane.getFileFullName1()) || notEmpty(plane.getFileFullName2())))
                || (trans != null && notEmpty(trans.getFileName()));
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /**
     * The steps of one coordinate system: source ellipsoid, datum conversion, destination
     * ellipsoid, projection, plane conversion and height fitting.
     */
    private static final class Transform {

        private final GeocentricConverter src;
        private final GeocentricConverter dst;
        /**
         * Null unless the model is SEVEN_PARAMETERS. It is built on the source ellipsoid, so its
         * "to WGS84" direction here goes from the source frame to the destination frame.
         */
        private final Datum shift;
        private final Projection projection;
        private final PlaneConvert plane;
        private final HFitting fitting;

        Transform(CRSRF para) {
            Ellipsoid srcEllipsoid = toEllipsoid(para.getSrcEllipseInf());
            Ellipsoid dstEllipsoid = toEllipsoid(para.getDstEllipseInf());
            src = new GeocentricConverter(srcEllipsoid);
            dst = new GeocentricConverter(dstEllipsoid);
            ElpsConvert convert = para.getEllipseConvertInf();
            shift = convert != null && convert.getTransModel() == ElpsConvert.SEVEN_PARAMETERS
                    ? new Datum("shift", convert.toArray(), null, srcEllipsoid, "shift") : null;
            projection = new CRSFactory().createFromParameters("local",
                    toProj4(para.getProjectPara(), dstEllipsoid)).getProjection();
            // A missing part becomes a default whose model is NONE, so apply does nothing and
            // heightAt returns 0.
            plane = para.get_2dConvertInf() != null ? para.get_2dConvertInf() : new PlaneConvert();
            fitting = para.gethCouvadeInf() != null ? para.gethCouvadeInf() : new HFitting();
        }

        double[] blhToNeh(double[] blh) {
            // ProjCoordinate takes x as longitude and y as latitude, so the first two values are
            // swapped.
            ProjCoordinate p = new ProjCoordinate(blh[1], blh[0], blh[2]);
            src.convertGeodeticToGeocentric(p);
            if (shift != null) {
                shift.transformFromGeocentricToWgs84(p);
            }
            dst.convertGeocentricToGeodetic(p);
            // The ellipsoidal height is kept here because the projection works only in two
            // dimensions.
            double h = p.z;
            ProjCoordinate en = new ProjCoordinate();
            projection.projectRadians(new ProjCoordinate(p.x, p.y), en);
            // The projection gives easting in x and northing in y; PlaneConvert works on (north,
            // east).
            double[] ne = {en.y, en.x};
            plane.apply(ne, true);
            // The fitting is evaluated at the source position, not at the destination latitude and
            // longitude.
            return new double[]{ne[0], ne[1], h + fitting.heightAt(blh[0], blh[1])};
        }

        /**
         * The height fitting is a function of the source position, so the height is found by
         * repeating the way back until that position settles.
         */
        double[] nehToBlh(double[] neh) {
            double[] ne = {neh[0], neh[1]};
            // The plane conversion was applied last going forward, so it is undone first.
            plane.apply(ne, false);
            ProjCoordinate lonLat = new ProjCoordinate();
            projection.inverseProjectRadians(new ProjCoordinate(ne[1], ne[0]), lonLat);
            // The first estimate of the source position is the destination latitude and longitude;
            // it feeds the first fitting lookup.
            double[] blh = {lonLat.y, lonLat.x, neh[2]};
            for (int i = 0; i < 5; i++) {
                // The destination ellipsoidal height is the local height minus the fitting at the
                // current source estimate. Only this height changes between passes; lonLat stays
                // fixed.
                ProjCoordinate p = new ProjCoordinate(lonLat.x, lonLat.y, neh[2] - fitting.heightAt(blh[0], blh[1]));
                dst.convertGeodeticToGeocentric(p);
                if (shift != null) {
                    inverseShift(p);
                }
                src.convertGeocentricToGeodetic(p);
                double moved = Math.abs(p.y - blh[0]) + Math.abs(p.x - blh[1]);
                blh = new double[]{p.y, p.x, p.z};
                // Without fitting the height does not depend on position, so one pass is enough.
                // Otherwise the loop stops after at most five passes, or once the movement is
                // below 1e-12 rad, about 6.4e-6 m on a 6378137 m radius.
                if (fitting.getFittingAlgorithm() == HFitting.NONE || moved < 1e-12) {
                    break;
                }
            }
            return blh;
        }

        /**
         * proj4j's way back applies the transposed rotation, which is off by the square of the
         * rotation; two corrections make it exact.
         */
        private void inverseShift(ProjCoordinate p) {
            // This is the destination-frame geocentric point that the result must map onto going
            // forward.
            double[] target = {p.x, p.y, p.z};
            shift.transformToGeocentricFromWgs84(p);
            for (int i = 0; i < 2; i++) {
                ProjCoordinate f = new ProjCoordinate(p.x, p.y, p.z);
                shift.transformFromGeocentricToWgs84(f);
                // Each pass maps the estimate forward and measures the miss. The miss is then
                // mapped back through proj4j's inverse; subtracting the image of zero removes that
                // inverse's translation, leaving only its rotation and scale applied to the miss.
                ProjCoordinate d = new ProjCoordinate(target[0] - f.x, target[1] - f.y, target[2] - f.z);
                ProjCoordinate zero = new ProjCoordinate(0, 0, 0);
                shift.transformToGeocentricFromWgs84(d);
                shift.transformToGeocentricFromWgs84(zero);
                p.x += d.x - zero.x;
                p.y += d.y - zero.y;
                p.z += d.z - zero.z;
            }
        }

        private static Ellipsoid toEllipsoid(Elpse e) {
            double a = e.getA();
            double f = e.getFlattening();
            // b = a(1 - f). For WGS84, a = 6378137 and f = 1/298.257223563 give b of about
            // 6356752.314.
            return new Ellipsoid("e", a, a * (1 - f), 0, "e");
        }

        /**
         * The projection scale is multiplied by 1 + projHeight / R. For example, 100 m at an
         * average latitude of 0 on WGS84 gives R of about 6356752 m and a factor of about
         * 1.0000157.
         */
        private static String toProj4(PrjParas p, Ellipsoid e) {
            double a = e.getA();
            double b = e.getB();
            double lift = 1;
            if (p.getProjHeight() != 0) {
                double sin = Math.sin(Math.toRadians(p.getAverageLat()));
                double e2 = e.getEccentricitySquared();
                double w = 1 - e2 * sin * sin;
                double meanRadius = a * Math.sqrt(1 - e2) / w;
                lift += p.getProjHeight() / meanRadius;
            }
            double scale = p.getScale() * lift;
            // Locale.ROOT keeps a decimal point in the numbers whatever the default locale is.
            String ellipsoid = String.format(Locale.ROOT, " +a=%.6f +b=%.6f +units=m +no_defs", a, b);
            switch (p.getProjectWay()) {
                case PrjParas.TRANSVERSE_MERCATOR:
                    return format("+proj=tmerc +lat_0=%s +lon_0=%s +k=%s +x_0=%s +y_0=%s", p.getOriginalLat(),
                            p.getCentralMeridian(), scale, p.getFalseEast(), p.getFalseNorth()) + ellipsoid;
                case PrjParas.UTM:
                    // UTM fixes its own scale of 0.9996, times the height lift, and ignores the
                    // stored scale; the south hemisphere adds a false northing of 10000000.
                    return format("+proj=tmerc +lat_0=0 +lon_0=%s +k=%s +x_0=500000 +y_0=%s", p.getCentralMeridian(),
                            0.9996 * lift, p.isSouth() ? 10000000.0 : 0.0) + ellipsoid;
                case PrjParas.LAMBERT_CONFORMAL_CONIC:
                    return format("+proj=lcc +lat_1=%s +lat_2=%s +lat_0=%s +lon_0=%s +k_0=%s +x_0=%s +y_0=%s",
                            p.getStdParallelFirst(), p.getStdParallelSecond(), p.getOriginalLat(),
                            p.getCentralMeridian(), scale, p.getFalseEast(), p.getFalseNorth()) + ellipsoid;
                case PrjParas.MERCATOR:
                    return format("+proj=merc +lon_0=%s +k=%s +x_0=%s +y_0=%s", p.getCentralMeridian(), scale,
                            p.getFalseEast(), p.getFalseNorth()) + ellipsoid;
                case PrjParas.OBLIQUE_MERCATOR:
                    return format("+proj=omerc +lat_0=%s +lonc=%s +alpha=%s +k=%s +x_0=%s +y_0=%s",
                            p.getOriginalLat(), p.getCentralMeridian(), p.getAzimuth(), scale, p.getFalseEast(),
                            p.getFalseNorth()) + ellipsoid;
                case PrjParas.OBLIQUE_STEREOGRAPHIC:
                    return format("+proj=sterea +lat_0=%s +lon_0=%s +k=%s +x_0=%s +y_0=%s", p.getOriginalLat(),
                            p.getCentralMeridian(), scale, p.getFalseEast(), p.getFalseNorth()) + ellipsoid;
                default:
                    // Thrown out of the Transform constructor; ReadCrdFile catches it and returns
                    // false.
                    throw new IllegalArgumentException("unknown projection " + p.getProjectWay());
            }
        }

        private static String format(String pattern, Object... values) {
            // Every %s becomes %.12f, so each value passed in must be a floating-point number, and
            // every value gets twelve decimals.
            return String.format(Locale.ROOT, pattern.replace("%s", "%.12f"), values);
        }
    }
}
