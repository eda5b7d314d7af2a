package com.cyroto.gnssserver.rangefinder;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderResult;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderStatus;

/**
 * Callbacks by which ListenerBroadcaster hands range finder status and measurements to a client.
 */
interface IRangeFinderListener {
    void statusChange(in RangeFinderStatus status);
    void getDistance(in RangeFinderResult result);
}
