package com.cyroto.gnssserver;

import com.cyroto.gnssserver.gnss.data.coordinate.SurveyPointPositionInfo;

interface IPositionListener {
    void onCoordinatePosition(in SurveyPointPositionInfo position);
}
