package com.cyroto.gnssserver.gnss.data.receiver;

parcelable CameraParam;
