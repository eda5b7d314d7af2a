package com.cyroto.gnssserver.debug;

parcelable LogLevel;
