package com.cyroto.coordlib;

import com.cyroto.coordlib.data.HFitting;
import com.cyroto.coordlib.data.PlaneConvert;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.linear.QRDecomposition;
import org.apache.commons.math3.linear.RealVector;
import org.apache.commons.math3.linear.SingularMatrixException;

/**
 * Solves conversion parameters from common points by least squares. Latitudes and longitudes
 * are in radians, given as pairs (b, l); plane coordinates as pairs (north, east). Each solver
 * fills its output and the residuals (known minus fitted value) and returns OK, or an error code
 * leaving the output as it was.
 */
public class ParamSolve {

    public static final int OK = 0;
    public static final int ERR_TOO_FEW_POINTS = -1;
    public static final int ERR_SINGULAR = -2;

    /**
     * Curved surface: six coefficients about the centre of the points (x0, y0); six points at least.
     */
    public static int CalCurveSurfaceVerticalAdjParamsEightParams(double[] bl, double[] dh, HFitting out, double[] difH) {
        int n = Math.min(bl.length / 2, dh.length);
        if (n < 6) {
            return ERR_TOO_FEW_POINTS;
        }
        double[] c = centre(bl, n);
        double[][] a = new double[n][];
        for (int i = 0; i < n; i++) {
            double[] ne = HFitting.toMetres(bl[2 * i], bl[2 * i + 1], c[0], c[1]);
            a[i] = new double[]{1, ne[0], ne[1], ne[0] * ne[0], ne[1] * ne[1], ne[0] * ne[1]};
        }
        double[] x = solve(a, dh, n);
        if (x == null) {
            return ERR_SINGULAR;
        }
        out.set(HFitting.CURVED_SURFACE, x[0], x[1], x[2], x[3], x[4], x[5], 0, 0, 0, 0, 0, c[0], c[1]);
        heightResiduals(bl, dh, out, difH, n);
        return OK;
    }

    /**
     * Inclined plane (TGO vertical adjustment) about the centre of the points, slopes in ppm;
     * three points at least.
     */
    public static int CalTGOVerticalAdjParams(double[] bl, double[] dh, HFitting out, double[] difH) {
        int n = Math.min(bl.length / 2, dh.length);
        if (n < 3) {
            return ERR_TOO_FEW_POINTS;
        }
        double[] c = centre(bl, n);
        double[][] a = new double[n][];
        for (int i = 0; i < n; i++) {
            double[] ne = HFitting.toMetres(bl[2 * i], bl[2 * i + 1], c[0], c[1]);
            a[i] = new double[]{1, ne[0] * 1e-6, ne[1] * 1e-6};
        }
        double[] x = solve(a, dh, n);
        if (x == null) {
            return ERR_SINGULAR;
        }
        out.set(HFitting.TGO_PLANE, 0, 0, 0, 0, 0, 0, c[0], c[1], x[0], x[1], x[2], 0, 0);
        heightResiduals(bl, dh, out, difH, n);
        return OK;
    }

    /**
     * Fixed difference: the mean of dh; one point at least.
     */
    public static int CalFixedVerticalAdjParams(double[] dh, HFitting out, double[] difH) {
        int n = dh.length;
        if (n < 1) {
            return ERR_TOO_FEW_POINTS;
        }
        double sum = 0;
        for (double d : dh) {
            sum += d;
        }
        out.set(HFitting.FIXED, 0, 0, 0, 0, 0, 0, 0, 0, sum / n, 0, 0, 0, 0);
        for (int i = 0; i < n && i < difH.length; i++) {
            difH[i] = dh[i] - sum / n;
        }
        return OK;
    }

    /**
     * Four-parameter plane conversion taking the adjust points onto the local ones, about the
     * centre of the adjust points; two points at least.
     */
    public static int CalTGOHorizAdjParams(double[] local, double[] adjust, PlaneConvert out, double[] difXY) {
        int n = Math.min(local.length, adjust.length) / 2;
        if (n < 2) {
            return ERR_TOO_FEW_POINTS;
        }
        double[] c = centre(adjust, n);
        double[][] a = new double[2 * n][];
        double[] l = new double[2 * n];
        for (int i = 0; i < n; i++) {
            double x = adjust[2 * i] - c[0];
            double y = adjust[2 * i + 1] - c[1];
            a[2 * i] = new double[]{1, 0, x, -y};
            a[2 * i + 1] = new double[]{0, 1, y, x};
            l[2 * i] = local[2 * i] - c[0];
            l[2 * i + 1] = local[2 * i + 1] - c[1];
        }
        double[] p = solve(a, l, 2 * n);
        if (p == null) {
            return ERR_SINGULAR;
        }
        out.set(PlaneConvert.FOUR_PARAMETERS, p[0], p[1], Math.atan2(p[3], p[2]), Math.hypot(p[2], p[3]), c[0], c[1]);
        for (int i = 0; i < n && 2 * i + 1 < difXY.length; i++) {
            double[] xy = {adjust[2 * i], adjust[2 * i + 1]};
            out.apply(xy, true);
            difXY[2 * i] = local[2 * i] - xy[0];
            difXY[2 * i + 1] = local[2 * i + 1] - xy[1];
        }
        return OK;
    }

    private static double[] centre(double[] pairs, int n) {
        double x = 0;
        double y = 0;
        for (int i = 0; i < n; i++) {
            x += pairs[2 * i];
            y += pairs[2 * i + 1];
        }
        return new double[]{x / n, y / n};
    }

    private static double[] solve(double[][] a, double[] l, int rows) {
        double[] b = new double[rows];
        System.arraycopy(l, 0, b, 0, rows);
        try {
            RealVector x = new QRDecomposition(new Array2DRowRealMatrix(a, false))
                    .getSolver().solve(new ArrayRealVector(b, false));
            return x.toArray();
        } catch (SingularMatrixException e) {
            return null;
        }
    }

    private static void heightResiduals(double[] bl, double[] dh, HFitting fitting, double[] difH, int n) {
        for (int i = 0; i < n && i < difH.length; i++) {
            difH[i] = dh[i] - fitting.heightAt(bl[2 * i], bl[2 * i + 1]);
        }
    }
}
