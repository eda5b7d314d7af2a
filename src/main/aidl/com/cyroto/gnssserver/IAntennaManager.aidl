package com.cyroto.gnssserver;

import com.cyroto.gnssserver.gnss.data.receiver.AntennaSettings;

interface IAntennaManager {
    double getAntennaHeightToApr();
    double getAntennaHeight();
    String getAntennaType();
    AntennaSettings getAntennaSettings();
    void setAntennaSettings(in AntennaSettings value);
}
