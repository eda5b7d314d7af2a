/*
 * Translates between the service's parcelable coordinate data objects and the parameter types of
 * the coordinate library, copying each getter's value into the matching constructor or setter
 * position. Most methods go one way, from service data to a library type, for use when the service
 * stores new settings. The plane-convert and height-fitting pairs also go back, so solver output
 * held in library types can be returned to callers as service data. The methods keep no state, and
 * each builds a new object per call.
 */
package com.cyroto.gnssserver.coordinate;

import android.support.annotation.NonNull;

import com.cyroto.coordlib.data.ElpsConvert;
import com.cyroto.coordlib.data.Elpse;
import com.cyroto.coordlib.data.GeoidParas;
import com.cyroto.coordlib.data.HFitting;
import com.cyroto.coordlib.data.PlaneConvert;
import com.cyroto.coordlib.data.PrjParas;
import com.cyroto.gnssserver.gnss.data.coordinate.ElpsConvertData;
import com.cyroto.gnssserver.gnss.data.coordinate.ElpseData;
import com.cyroto.gnssserver.gnss.data.coordinate.GeoidParamsData;
import com.cyroto.gnssserver.gnss.data.coordinate.HeightFittingData;
import com.cyroto.gnssserver.gnss.data.coordinate.PlaneConvertData;
import com.cyroto.gnssserver.gnss.data.coordinate.ProjectionData;

public class CoordinateConverters {

    /**
     * Only the first eleven getters and the hemisphere letter come from the input. Every later
     * constructor position gets the fixed literals shown, whatever the input holds.
     */
    @NonNull
    static PrjParas toPrjParas(@NonNull ProjectionData projectionData) {
        // hemisphere 0 is north, anything else south
        char south = projectionData.getHemisphere() == 0
                ? 'N' : 'S';
        return new PrjParas(
                projectionData.getProjectWay(),
                projectionData.getCentralMeridian(),
                projectionData.getOriginalLat(),
                projectionData.getAverageLat(),
                projectionData.getScale(),
                projectionData.getFalseEast(),
                projectionData.getFalseNorth(),
                projectionData.getProjHeight(),
                projectionData.getStdParallelFirst(),
                projectionData.getStdParallelSecond(),
                projectionData.getAzimuth(),
                south, (short) 50, (short) 0,
                0, 0, 0,
                0, 0, false, 0, 0);
    }

    @NonNull
    static Elpse toElpse(@NonNull ElpseData elpseData) {
        // The four values are passed straight through with no unit or range checking, so the
        // library receives exactly what the caller set.
        return new Elpse(
                elpseData.getEllipseIndex(),
                elpseData.getName(),
                elpseData.getSemimajor(),
                elpseData.getOblateness()
        );
    }

    @NonNull
    static ElpsConvert toElpsConvert(@NonNull ElpsConvertData elpsConvertData) {
        // The transform model and seven values are copied in getter order. The three trailing
        // arguments are fixed at zero and do not come from the input.
        return new ElpsConvert(
                elpsConvertData.getTransModel(),
                elpsConvertData.getDx(),
                elpsConvertData.getDy(),
                elpsConvertData.getDz(),
                elpsConvertData.getDxRx(),
                elpsConvertData.getDyRy(),
                elpsConvertData.getDzRz(),
                elpsConvertData.getRatio(),
                0,0,0
                );
    }

    @NonNull
    static PlaneConvert toPlaneConvert(@NonNull PlaneConvertData data) {
        // Paired with toPlaneConvertData: both copy the same seven values in the same order. A
        // change to one list needs the same change in the other, or a round trip would move values
        // between fields.
        return new PlaneConvert(
                data.getTransModel(),
                data.getDxX(),
                data.getDyY(),
                data.getDr(),
                data.getRatio(),
                data.getX0(),
                data.getY0()
        );
    }

    @NonNull
    static PlaneConvertData toPlaneConvertData(@NonNull PlaneConvert data) {
        // Used for solver output: the library object is filled by a parameter solve and must go
        // back to callers as service data.
        return new PlaneConvertData(
                data.getTransModel(),
                data.getDx_x(),
                data.getDy_y(),
                data.getDr(),
                data.getdRatio(),
                data.getX0(),
                data.getY0()
        );
    }

    @NonNull
    static HFitting toHFitting(@NonNull HeightFittingData data) {
        // Fourteen values are copied in constructor order. toHeightFittingData mirrors this list
        // exactly, so both must be edited together.
        return new HFitting(
                data.getFittingAlgorithm(),
                data.getCoeffA(),
                data.getCoeffB(),
                data.getCoeffC(),
                data.getCoeffD(),
                data.getCoeffE(),
                data.getCoeffF(),
                data.getOrgX(),
                data.getOrgY(),
                data.getDeltH(),
                data.getSlopeX(),
                data.getSlopeY(),
                data.getX0(),
                data.getY0()
        );
    }

    @NonNull
    static HeightFittingData toHeightFittingData(@NonNull HFitting data) {
        // Used by the vertical adjustment solvers to hand a filled HFitting back to callers.
        return new HeightFittingData(
                data.getFittingAlgorithm(),
                data.getCoeffA(),
                data.getCoeffB(),
                data.getCoeffC(),
                data.getCoeffD(),
                data.getCoeffE(),
                data.getCoeffF(),
                data.getOrgX(),
                data.getOrgY(),
                data.getDeltH(),
                data.getSlopeX(),
                data.getSlopeY(),
                data.getX0(),
                data.getY0()
        );
    }

    @NonNull
    static GeoidParas toGeoidParas(@NonNull GeoidParamsData data) {
        // GeoidParas is built empty and then filled through setField, not a constructor. The file
        // name is copied as given, and CoordinateService.fixGridFiles may later replace it with a
        // path in the local coordinate directory.
        GeoidParas paras = new GeoidParas();
        paras.setField(
                data.isGeoidUsed(),
                data.getGeoidFormat(),
                data.getGeoidModelName(),
                data.getFileFullName(),
                data.getMinLat(),
                data.getMaxLat(),
                data.getMinLon(),
                data.getMaxLon(),
                data.getLatResolution(),
                data.getLonResolution(),
                data.getTotalRows(),
                data.getTotalCols(),
                data.getHeightIndicator(),
                data.getType(),
                data.getInterpMethod(),
                data.getPlusFlag(),
                data.getOffsetHgt()
        );
        return paras;
    }
}
