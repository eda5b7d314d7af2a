package com.cyroto.gnssserver.echosounder;

import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderStatus;

/**
 * Callbacks by which EchoSounderListeners hands echo sounder status and depths to a client.
 */
interface IEchoSounderListener {
    void statusChange(in EchoSounderStatus status);
    void getDistance(in EchoSounderResult result);
}
