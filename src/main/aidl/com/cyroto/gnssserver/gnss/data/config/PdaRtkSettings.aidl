package com.cyroto.gnssserver.gnss.data.config;

parcelable PdaRtkSettings;
