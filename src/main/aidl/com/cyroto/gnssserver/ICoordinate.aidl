package com.cyroto.gnssserver;

import com.cyroto.gnssserver.gnss.data.coordinate.ElpseData;
import com.cyroto.gnssserver.gnss.data.coordinate.ProjectionData;
import com.cyroto.gnssserver.gnss.data.coordinate.ElpsConvertData;
import com.cyroto.gnssserver.gnss.data.coordinate.PlaneConvertData;
import com.cyroto.gnssserver.gnss.data.coordinate.HeightFittingData;
import com.cyroto.gnssserver.gnss.data.coordinate.GeoidParamsData;
import com.cyroto.gnssserver.gnss.data.coordinate.VerticalAdjResult;
import com.cyroto.gnssserver.gnss.data.coordinate.HorizAdjResult;

interface ICoordinate {
    boolean setSrcEllipse(in ElpseData data);
    boolean setDstEllipse(in ElpseData data);
    boolean setProjection(in ProjectionData data);
    boolean setElpsConvert(in ElpsConvertData data);
    int transformSrcBlhToLocalNeh(in double[] blh, out double[] neh);
    int transformLocalNehToSrcBlh(in double[] neh, out double[] blh);
    boolean setPlaneConvert(in PlaneConvertData data);
    boolean setHeightFitting(in HeightFittingData data);
    boolean setHeightFittingConvert(in GeoidParamsData data);
    VerticalAdjResult calCurveSurfaceVerticalAdjParamsEightParams(in double[] bl, in double[] dh);
    VerticalAdjResult calTgoVerticalAdjParams(in double[] bl, in double[] dh);
    VerticalAdjResult calFixedVerticalAdjParams(in double[] dh);
    HorizAdjResult calTgoHorizAdjParams(in double[] local, in double[] adjust);
}
