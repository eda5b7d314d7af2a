package com.cyroto.gnssserver;

import com.cyroto.gnssserver.gnss.data.cornersurvey.CornerPoint;
import com.cyroto.gnssserver.gnss.data.cornersurvey.CornerSurveyResult;

interface ICornerSurvey {
    CornerSurveyResult calcCornerPoint(in List<CornerPoint> points, double height);
}
