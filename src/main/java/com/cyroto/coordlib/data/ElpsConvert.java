package com.cyroto.coordlib.data;

/**
 * Datum conversion between the source and the destination ellipsoid. Model 0 is none, model 1 the
 * seven-parameter (Bursa-Wolf, position vector) conversion: shifts in metres, rotations in arc
 * seconds, scale in ppm. A zero rotation and scale makes it a three-parameter shift.
 */
public class ElpsConvert {

    public static final int NONE = 0;
    public static final int SEVEN_PARAMETERS = 1;

    private int transModel;
    private double dx;
    private double dy;
    private double dz;
    private double rx;
    private double ry;
    private double rz;
    private double scale;

    public ElpsConvert() {
    }

    /**
     * The last three arguments are taken for the call form and not used.
     */
    public ElpsConvert(int transModel, double dx, double dy, double dz, double rx, double ry, double rz,
                       double scale, double unused1, double unused2, double unused3) {
        this.transModel = transModel;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.rx = rx;
        this.ry = ry;
        this.rz = rz;
        this.scale = scale;
    }

    public int getTransModel() {
        return transModel;
    }

    /**
     * The seven values in the order proj4j's towgs84 takes them.
     */
    public double[] toArray() {
        return new double[]{dx, dy, dz, rx, ry, rz, scale};
    }
}
