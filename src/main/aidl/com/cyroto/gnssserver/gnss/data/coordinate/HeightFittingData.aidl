package com.cyroto.gnssserver.gnss.data.coordinate;

parcelable HeightFittingData;
