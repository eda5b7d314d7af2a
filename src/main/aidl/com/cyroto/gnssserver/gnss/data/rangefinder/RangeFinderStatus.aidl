package com.cyroto.gnssserver.gnss.data.rangefinder;

parcelable RangeFinderStatus;
