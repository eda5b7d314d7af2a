package com.cyroto.coordlib.data;

/**
 * Height fitting: the value added to the ellipsoidal height to give the local height, as a
 * function of the source latitude and longitude (radians).
 * <ul>
 * <li>FIXED: deltH.</li>
 * <li>TGO_PLANE: deltH + slopeX * n + slopeY * e, the slopes in ppm, n and e the north and east
 * distances in metres from (orgX, orgY).</li>
 * <li>CURVED_SURFACE: A + B n + C e + D n^2 + E e^2 + F n e, n and e measured from (x0, y0).</li>
 * </ul>
 */
public class HFitting {

    public static final int NONE = 0;
    public static final int FIXED = 1;
    public static final int TGO_PLANE = 2;
    public static final int CURVED_SURFACE = 3;

    private static final double A = 6378137.0;
    private static final double E2 = 0.00669437999014;

    private int fittingAlgorithm;
    private double coeffA;
    private double coeffB;
    private double coeffC;
    private double coeffD;
    private double coeffE;
    private double coeffF;
    private double orgX;
    private double orgY;
    private double deltH;
    private double slopeX;
    private double slopeY;
    private double x0;
    private double y0;

    public HFitting() {
    }

    public HFitting(int fittingAlgorithm, double coeffA, double coeffB, double coeffC, double coeffD,
                    double coeffE, double coeffF, double orgX, double orgY, double deltH, double slopeX,
                    double slopeY, double x0, double y0) {
        set(fittingAlgorithm, coeffA, coeffB, coeffC, coeffD, coeffE, coeffF, orgX, orgY, deltH, slopeX,
                slopeY, x0, y0);
    }

    public void set(int fittingAlgorithm, double coeffA, double coeffB, double coeffC, double coeffD,
                    double coeffE, double coeffF, double orgX, double orgY, double deltH, double slopeX,
                    double slopeY, double x0, double y0) {
        this.fittingAlgorithm = fittingAlgorithm;
        this.coeffA = coeffA;
        this.coeffB = coeffB;
        this.coeffC = coeffC;
        this.coeffD = coeffD;
        this.coeffE = coeffE;
        this.coeffF = coeffF;
        this.orgX = orgX;
        this.orgY = orgY;
        this.deltH = deltH;
        this.slopeX = slopeX;
        this.slopeY = slopeY;
        this.x0 = x0;
        this.y0 = y0;
    }

    /**
     * North and east distances in metres of (b, l) from (b0, l0), on the WGS84 radii at b0.
     */
    public static double[] toMetres(double b, double l, double b0, double l0) {
        double w = Math.sqrt(1 - E2 * Math.sin(b0) * Math.sin(b0));
        double m = A * (1 - E2) / (w * w * w);
        double n = A / w;
        return new double[]{(b - b0) * m, (l - l0) * n * Math.cos(b0)};
    }

    public double heightAt(double b, double l) {
        switch (fittingAlgorithm) {
            case FIXED:
                return deltH;
            case TGO_PLANE: {
                double[] ne = toMetres(b, l, orgX, orgY);
                return deltH + (slopeX * ne[0] + slopeY * ne[1]) * 1e-6;
            }
            case CURVED_SURFACE: {
                double[] ne = toMetres(b, l, x0, y0);
                double n = ne[0];
                double e = ne[1];
                return coeffA + coeffB * n + coeffC * e + coeffD * n * n + coeffE * e * e + coeffF * n * e;
            }
            default:
                return 0;
        }
    }

    public int getFittingAlgorithm() {
        return fittingAlgorithm;
    }

    public double getCoeffA() {
        return coeffA;
    }

    public double getCoeffB() {
        return coeffB;
    }

    public double getCoeffC() {
        return coeffC;
    }

    public double getCoeffD() {
        return coeffD;
    }

    public double getCoeffE() {
        return coeffE;
    }

    public double getCoeffF() {
        return coeffF;
    }

    public double getOrgX() {
        return orgX;
    }

    public double getOrgY() {
        return orgY;
    }

    public double getDeltH() {
        return deltH;
    }

    public double getSlopeX() {
        return slopeX;
    }

    public double getSlopeY() {
        return slopeY;
    }

    public double getX0() {
        return x0;
    }

    public double getY0() {
        return y0;
    }
}
