/*
 * Exposes the corner survey calculation as a Binder service. A call is checked for registration,
 * its points are packed into a CornerSurveyInput, and the packed arrays go to
 * CornerMeasure.TiltMeasurement, whose result is wrapped for the caller. Bad input comes back as
 * an error code inside the result rather than as an exception.
 */
package com.cyroto.gnssserver.cornersurvey;

import android.os.IBinder;

import com.cyroto.cornermeasure.CornerMeasure;
import com.cyroto.cornermeasure.Result;
import com.cyroto.gnssserver.ICornerSurvey;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.exception.GnssException;
import com.cyroto.gnssserver.gnss.data.cornersurvey.CornerPoint;
import com.cyroto.gnssserver.gnss.data.cornersurvey.CornerSurveyResult;
import com.cyroto.gnssserver.gnss.data.cornersurvey.EnumCornerError;
import com.cyroto.gnssserver.gnss.data.receiver.Position;

import java.util.List;

public class CornerSurveyService extends ICornerSurvey.Stub {

    private CornerSurveyService() {
    }

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance; only
     * the first caller that finds it null under the lock creates it.
     */
    private static volatile CornerSurveyService instance;

    public static CornerSurveyService getInstance() {
        if (null == instance) {
            synchronized (CornerSurveyService.class) {
                if (null == instance) {
                    instance = new CornerSurveyService();
                }
            }
        }
        return instance;
    }

    // registration check, currently always passes
    private boolean isRegistered() {
        return true;
    }

    @Override
    public IBinder asBinder() {
        return getInstance();
    }

    @Override
    public CornerSurveyResult calcCornerPoint(List<CornerPoint> points, double height) {
        if (!isRegistered()) {
            return new CornerSurveyResult().setEnumCornerError(EnumCornerError.APP_NO_RIGISTER);
        }
        CornerSurveyInput cornerSurveyInput;
        try {
            cornerSurveyInput = new CornerSurveyInput(points, height);
        } catch (GnssException e) {
            LogWrapper.printException(e);
            return new CornerSurveyResult().setEnumCornerError(EnumCornerError.PARAMS_INIT_EXCEPTION);
        }

        Result result = CornerMeasure.TiltMeasurement(cornerSurveyInput.getPositions(), cornerSurveyInput.getAngles(),
                cornerSurveyInput.getFlags(), cornerSurveyInput.getCount(), cornerSurveyInput.getHeightOffset());

        // TiltMeasurement takes the pole length as heightOffset and gives the tip's height already.
        Position position = new Position(result.getB(), result.getL(), result.getH());
        return new CornerSurveyResult(result.getGeometryFactor(), position);
    }

}
