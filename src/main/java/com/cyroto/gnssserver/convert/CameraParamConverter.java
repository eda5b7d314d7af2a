/*
 * Converts camera records from the CHC SDK into the app's own camera models. A device-info record
 * becomes a CameraParam, built from flat double arrays of intrinsic, extrinsic and distortion
 * values, and a resolution pair becomes a CameraResolution. Both methods are static and
 * independent, and both return null for a null input.
 */
package com.cyroto.gnssserver.convert;

import android.support.annotation.Nullable;

import com.chc.gnss.sdk.CHC_CameraDeviceInfo;
import com.chc.gnss.sdk.CHC_CameraResolutionPair;
import com.cyroto.gnssserver.gnss.data.receiver.CameraParam;
import com.cyroto.gnssserver.gnss.data.receiver.CameraResolution;

/**
 * 摄像头相关的实体类的转换类
 */
public class CameraParamConverter {

    @Nullable
    public static CameraParam toCameraParam(@Nullable CHC_CameraDeviceInfo entity) {
        if (entity == null) {
            return null;
        }
        CameraParam param = new CameraParam();
        param.setDataPort(entity.getData_port());

        // The intrinsic array is read by position, with 0..5 mapping to fx, fy, gamma, x0, y0 and
        // f. With fewer than six entries the whole result is dropped and null is returned, even
        // though the data port was already set.
        double[] doubles = entity.getInternal_param_maxtrix();
        if (doubles.length < 6) {
            return null;
        }
        param.setFx(doubles[0]);
        param.setFy(doubles[1]);
        param.setGamma(doubles[2]);
        param.setX0(doubles[3]);
        param.setY0(doubles[4]);
        param.setF(doubles[5]);

        // The extrinsic array needs at least 12 entries: 0..8 fill the rotation matrix row by row
        // (R11 to R33), and 9..11 hold the translation read further down.
        double[] externalMatrix = entity.getExternel_param_maxtrix();
        if (externalMatrix.length < 12) {
            return null;
        }
        param.setR11(externalMatrix[0]);
        param.setR12(externalMatrix[1]);
        param.setR13(externalMatrix[2]);
        param.setR21(externalMatrix[3]);
        param.setR22(externalMatrix[4]);
        param.setR23(externalMatrix[5]);
        param.setR31(externalMatrix[6]);
        param.setR32(externalMatrix[7]);
        param.setR33(externalMatrix[8]);

        // Distortion is optional: a short radial or tangential array leaves K1..K3 or P1..P2 unset
        // instead of failing the conversion.
        doubles = entity.getRadial_distortion();
        if (doubles.length >= 3) {
            param.setK1(doubles[0]);
            param.setK2(doubles[1]);
            param.setK3(doubles[2]);
        }

        doubles = entity.getTangential_distortion();
        if (doubles.length >= 2) {
            param.setP1(doubles[0]);
            param.setP2(doubles[1]);
        }

        // 外参矩阵第 11 个值非零时才设置平移参数
        if (Math.abs(externalMatrix[10] - 0) > 0.001) {
            // Reached only when the absolute value of externalMatrix[10] exceeds 0.001, so a value
            // of 0.0005 counts as zero and all of T1..T3 stay unset even if indexes 9 and 11 hold
            // values.
            param.setT1(externalMatrix[9]);
            param.setT2(externalMatrix[10]);
            param.setT3(externalMatrix[11]);
        }

        return param;
    }

    @Nullable
    public static CameraResolution toCameraResolution(
            @Nullable CHC_CameraResolutionPair resolutionPair) {
        if (resolutionPair == null) {
            return null;
        }
        CameraResolution resolution = new CameraResolution();

        resolution.setIndex(resolutionPair.getIndex());
        resolution.setWidthPixel(resolutionPair.getPair_horizontal());
        resolution.setHeightPixel(resolutionPair.getPair_vertical());
        resolution.setFrameRate(resolutionPair.getPair_frame_rate());
        return resolution;
    }

}
