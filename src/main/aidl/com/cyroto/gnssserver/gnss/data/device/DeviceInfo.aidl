package com.cyroto.gnssserver.gnss.data.device;

parcelable DeviceInfo;
