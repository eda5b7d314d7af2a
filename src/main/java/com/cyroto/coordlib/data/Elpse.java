package com.cyroto.coordlib.data;

/**
 * An ellipsoid: its index in the client's list, its name, the semi-major axis in metres and the
 * flattening. A flattening above 1 is taken as the inverse flattening (e.g. 298.257223563).
 */
public class Elpse {

    private int index;
    private String name;
    private double a;
    private double f;

    public Elpse(int index, String name, double a, double f) {
        this.index = index;
        this.name = name;
        this.a = a;
        this.f = f;
    }

    public double getA() {
        return a;
    }

    /**
     * The flattening, whichever form was given.
     */
    public double getFlattening() {
        return f > 1 ? 1 / f : f;
    }
}
