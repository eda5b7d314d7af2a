package com.cyroto.gnssserver.position;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.position.mode.EulerAngles;

/**
 * Static helpers for attitude rotation and BLH offsets.
 */
public class CoordinateTransform {

    //==============================================================================================
    // 公共接口方法
    //==============================================================================================

    /**
     * 获取由于倾斜差异产生的安置杆底 BLH 坐标。
     *
     * @param rawBlh         IMU 里的原始 WGS84 坐标。经纬度单位：弧度。
     * @param imuRotateAngle IMU 的旋转角度信息。单位：弧度。
     * @param antennaVHeight 天线垂直高程距离。单位：米。
     * @return 应用倾斜修正以后的 WGS84 安置杆底坐标信息。经纬度单位：弧度，高程单位：米。
     */
    @NonNull
    public static Position correctForAttitude(@NonNull Position rawBlh, @NonNull EulerAngles imuRotateAngle, double antennaVHeight) {

        final double[] vector = new double[3];
        final double[] result = new double[3];

        // 旋转坐标系矩阵 R ：
        final double[] rotationMatrix = rotationMatrix(imuRotateAngle);
        // IMU 处安置杆底坐标偏移值 OffNED ：
        final Position offNED = new Position(0.0d, 0.0d, antennaVHeight * -1);
        // 把 offNED 通过旋转矩阵进行转换：
        vector[0] = offNED.getX();
        vector[1] = offNED.getY();
        vector[2] = offNED.getZ();
        multiplyMatrices(rotationMatrix, vector, 3, 3, 1, result);
        offNED.setValue(result);
        return offsetBlh(rawBlh, offNED);
    }

    /**
     * 应用旋转的方法，结果写回 offsetBody。
     *
     * @param rotateAngle 旋转角度。单位：弧度。
     * @param offsetBody  需要旋转的值。单位：米。
     * @return 旋转后的结果值
     */
    @NonNull
    public static Position rotateByAttitude(@NonNull EulerAngles rotateAngle, @NonNull Position offsetBody) {
        final double[] vector = new double[3];
        final double[] result = new double[3];

        // 旋转坐标系矩阵 R ：
        final double[] rotateMatrix = rotationMatrix(rotateAngle);
        // 把 offsetBody 通过旋转矩阵进行转换：
        vector[0] = offsetBody.getX();
        vector[1] = offsetBody.getY();
        vector[2] = offsetBody.getZ();
        multiplyMatrices(rotateMatrix, vector, 3, 3, 1, result);
        offsetBody.setValue(result);
        return offsetBody;
    }

    /**
     * 通过增量偏移经纬度
     *
     * @param coordinate 输入的原始坐标：纬度、经度、高程。
     * @param offset     顺序对应：E、N、U。
     * @return 偏移后的 BLH。
     */
    @NonNull
    public static Position offsetBlh(@NonNull Position coordinate, @NonNull Position offset) {
        // 基准椭球体长半径
        final double aubx = 6378137.0d;
        // 基准椭球体线偏心率的平方
        final double e2 = 2.723316061075547E11d;

        // 以 B、L、h 表示。此部分为【输入的原始坐标】。
        final double[] blh = new double[3];
        blh[0] = coordinate.getX();
        blh[1] = coordinate.getY();
        blh[2] = coordinate.getZ();

        // 以 E、N、U 方向为基本单位的坐标。此部分为【需要偏移的值】。
        final double[] offNED = new double[3];
        offNED[0] = offset.getX();
        offNED[1] = offset.getY();
        offNED[2] = offset.getZ();

        final double[] blhNED = new double[3];

        // 第一偏心率
        final double ec = Math.sqrt(e2) / aubx;
        final double ec2 = ec * ec;

        // 卯酉圈曲率半径
        final double rv = aubx / Math.sqrt(1 - ec2 * Math.sin(blh[0]) * Math.sin(blh[0]));
        // 子午圈曲率半径
        final double rm = aubx * (1 - ec2) / (1 - ec2 * Math.sin(blh[0]) * Math.sin(blh[0])) / Math.sqrt(1 - ec2 * Math.sin(blh[0]) * Math.sin(blh[0]));

        final double r1 = rm + blh[2];
        final double r2 = (rv + blh[2]) * Math.cos(blh[0]);
        final double r3 = 1;
        final double[] r = {
                0, 1 / r1, 0,
                1 / r2, 0, 0,
                0, 0, r3
        };
        // 【输入的原始坐标】 + ( 【需要偏移的值】 * 所上述计算得到的系数值 )
        multiplyMatrices(r, offNED, 3, 3, 1, blhNED);
        addVectors(blh, blhNED, blhNED, 3, 1);

        final Position tempVal = new Position();
        tempVal.setValue(blhNED);
        return tempVal;
    }

    //==============================================================================================
    // 内部基础方法
    //==============================================================================================

    /**
     * 根据 IMU 的航姿角计算旋转矩阵。
     *
     * @param eulerAngles IMU 的旋转角度信息
     * @return r 返回旋转时坐标变化的矩阵
     */
    @NonNull
    private static double[] rotationMatrix(EulerAngles eulerAngles) {
        final double[] r = new double[9];
        final double sthe = Math.sin(eulerAngles.getPitch());
        final double sfai = Math.sin(eulerAngles.getRoll());
        final double spsi = Math.sin(eulerAngles.getHeading());

        final double cthe = Math.cos(eulerAngles.getPitch());
        final double cfai = Math.cos(eulerAngles.getRoll());
        final double cpsi = Math.cos(eulerAngles.getHeading());

        r[0] = cfai * cpsi - sthe * sfai * spsi;
        r[1] = -cthe * spsi;
        r[2] = sfai * cpsi + sthe * cfai * spsi;

        r[3] = cfai * spsi + sthe * sfai * cpsi;
        r[4] = cthe * cpsi;
        r[5] = sfai * spsi - sthe * cfai * cpsi;

        r[6] = -cthe * sfai;
        r[7] = sthe;
        r[8] = cthe * cfai;
        return r;
    }

	/*----------------------------------------------------------------------------------------
	 * multiply matrices
	 *----------------------------------------------------------------------------------------*/

    /**
     * 矩阵相乘。
     *
     * @param a 第一个矩阵，要求其列数正好等于第二个矩阵的行数。
     * @param b 第二个矩阵，要求其行数正好等于第一个矩阵的列数。
     * @param m 目标矩阵的行数。
     * @param n 第一个矩阵的列数/第二个矩阵的行数。
     * @param k 目标矩阵的列数。
     * @param c 目标矩阵，m 行 k 列。
     */
    public static void multiplyMatrices(double[] a, double[] b, int m, int n, int k, double[] c) {
        for (int i = 0; i <= m - 1; i++) {
            for (int j = 0; j <= k - 1; j++) {
                c[i * k + j] = 0.0d;
                for (int x = 0; x <= n - 1; x++) {
                    c[i * k + j] += a[i * n + x] * b[x * k + j];
                }
            }
        }
    }

    //==============================================================================================
    // 其它基础方法
    //==============================================================================================

    /**
     * 矢量相加
     *
     * @param a 第一个矩阵
     * @param b 第二个矩阵
     * @param c 目标矩阵
     * @param m 矩阵行数
     * @param n 矩阵列数
     */
    public static void addVectors(double[] a, double[] b, double[] c, int m, int n) {
        int i, j;
        double alpha, beta;
        for (i = 0; i < m; i++) {
            for (j = 0; j < n; j++) {
                alpha = a[i * n + j];
                beta = b[i * n + j];
                c[i * n + j] = alpha + beta;
            }
        }
    }

}
