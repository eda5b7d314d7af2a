package com.cyroto.cornermeasure;

/**
 * A solved point: latitude and longitude in radians, ellipsoidal height in metres, and the
 * geometry factor of the readings (like a DOP: the smaller, the better spread).
 */
public class Result {

    private final double b;
    private final double l;
    private final double h;
    private final double geometryFactor;

    public Result(double b, double l, double h, double geometryFactor) {
        this.b = b;
        this.l = l;
        this.h = h;
        this.geometryFactor = geometryFactor;
    }

    public double getB() {
        return b;
    }

    public double getL() {
        return l;
    }

    public double getH() {
        return h;
    }

    public double getGeometryFactor() {
        return geometryFactor;
    }
}
