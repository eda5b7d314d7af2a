package com.cyroto.coordlib.data;

/**
 * Projection parameters. Angles are in degrees, lengths in metres; the scale is the factor on the
 * central meridian (or the standard line). The projection height lifts the projection surface:
 * the scale is multiplied by (1 + projHeight / R), R being the mean radius at the average latitude.
 */
public class PrjParas {

    public static final int TRANSVERSE_MERCATOR = 0;
    public static final int UTM = 1;
    public static final int LAMBERT_CONFORMAL_CONIC = 2;
    public static final int MERCATOR = 3;
    public static final int OBLIQUE_MERCATOR = 4;
    public static final int OBLIQUE_STEREOGRAPHIC = 5;

    private int projectWay;
    private double centralMeridian;
    private double originalLat;
    private double averageLat;
    private double scale;
    private double falseEast;
    private double falseNorth;
    private double projHeight;
    private double stdParallelFirst;
    private double stdParallelSecond;
    private double azimuth;
    private char hemisphere;

    public PrjParas() {
        this(TRANSVERSE_MERCATOR, 0, 0, 0, 1, 500000, 0, 0, 0, 0, 0, 'N',
                (short) 50, (short) 0, 0, 0, 0, 0, 0, false, 0, 0);
    }

    /**
     * The arguments after the hemisphere are taken for the call form; none of the projections
     * here uses them.
     */
    public PrjParas(int projectWay, double centralMeridian, double originalLat, double averageLat,
                    double scale, double falseEast, double falseNorth, double projHeight,
                    double stdParallelFirst, double stdParallelSecond, double azimuth, char hemisphere,
                    short unused1, short unused2, double unused3, double unused4, double unused5,
                    double unused6, double unused7, boolean unused8, double unused9, double unused10) {
        this.projectWay = projectWay;
        this.centralMeridian = centralMeridian;
        this.originalLat = originalLat;
        this.averageLat = averageLat;
        this.scale = scale;
        this.falseEast = falseEast;
        this.falseNorth = falseNorth;
        this.projHeight = projHeight;
        this.stdParallelFirst = stdParallelFirst;
        this.stdParallelSecond = stdParallelSecond;
        this.azimuth = azimuth;
        this.hemisphere = hemisphere;
    }

    public int getProjectWay() {
        return projectWay;
    }

    public double getCentralMeridian() {
        return centralMeridian;
    }

    public double getOriginalLat() {
        return originalLat;
    }

    public double getAverageLat() {
        return averageLat;
    }

    public double getScale() {
        return scale;
    }

    public double getFalseEast() {
        return falseEast;
    }

    public double getFalseNorth() {
        return falseNorth;
    }

    public double getProjHeight() {
        return projHeight;
    }

    public double getStdParallelFirst() {
        return stdParallelFirst;
    }

    public double getStdParallelSecond() {
        return stdParallelSecond;
    }

    public double getAzimuth() {
        return azimuth;
    }

    public boolean isSouth() {
        return hemisphere == 'S';
    }
}
