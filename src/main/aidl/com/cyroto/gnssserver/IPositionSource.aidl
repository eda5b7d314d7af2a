package com.cyroto.gnssserver;

import com.cyroto.gnssserver.IPositionListener;
import com.cyroto.gnssserver.gnss.data.coordinate.SurveyPointPositionInfo;

interface IPositionSource {
    void addListener(IPositionListener listener);
    void removeListener(IPositionListener listener);
    SurveyPointPositionInfo getCurrentPosition();
}
