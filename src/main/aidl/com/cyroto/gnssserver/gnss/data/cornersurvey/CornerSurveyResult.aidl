package com.cyroto.gnssserver.gnss.data.cornersurvey;

parcelable CornerSurveyResult;
