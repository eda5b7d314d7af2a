package com.cyroto.coordlib.data;

/**
 * Four-parameter plane conversion (model 1; model 0 is none) about the origin (x0, y0), x being
 * north and y east:
 * x' = x0 + dx + k((x - x0)cos r - (y - y0)sin r), y' = y0 + dy + k((x - x0)sin r + (y - y0)cos r),
 * with the rotation r in radians and the scale k as a factor.
 */
public class PlaneConvert {

    public static final int NONE = 0;
    public static final int FOUR_PARAMETERS = 1;

    private int transModel;
    private double dx_x;
    private double dy_y;
    private double dr;
    private double dRatio;
    private double x0;
    private double y0;

    public PlaneConvert() {
    }

    public PlaneConvert(int transModel, double dx_x, double dy_y, double dr, double dRatio, double x0, double y0) {
        set(transModel, dx_x, dy_y, dr, dRatio, x0, y0);
    }

    public void set(int transModel, double dx_x, double dy_y, double dr, double dRatio, double x0, double y0) {
        this.transModel = transModel;
        this.dx_x = dx_x;
        this.dy_y = dy_y;
        this.dr = dr;
        this.dRatio = dRatio;
        this.x0 = x0;
        this.y0 = y0;
    }

    public int getTransModel() {
        return transModel;
    }

    public double getDx_x() {
        return dx_x;
    }

    public double getDy_y() {
        return dy_y;
    }

    public double getDr() {
        return dr;
    }

    public double getdRatio() {
        return dRatio;
    }

    public double getX0() {
        return x0;
    }

    public double getY0() {
        return y0;
    }

    /**
     * Converts xy (north, east) in place, forward or back.
     */
    public void apply(double[] xy, boolean forward) {
        if (transModel != FOUR_PARAMETERS) {
            return;
        }
        double c = Math.cos(dr) * dRatio;
        double s = Math.sin(dr) * dRatio;
        if (forward) {
            double x = xy[0] - x0;
            double y = xy[1] - y0;
            xy[0] = x0 + dx_x + c * x - s * y;
            xy[1] = y0 + dy_y + s * x + c * y;
        } else {
            double x = xy[0] - x0 - dx_x;
            double y = xy[1] - y0 - dy_y;
            double k2 = dRatio * dRatio;
            xy[0] = x0 + (c * x + s * y) / k2;
            xy[1] = y0 + (-s * x + c * y) / k2;
        }
    }
}
