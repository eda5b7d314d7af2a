/*
 * Shared helper the protocol parsers use to turn a distance and inclination pair into a
 * RangeFinderResult and publish it on RangeFinderService.eventBus.
 */
package com.cyroto.gnssserver.rangefinder.protocol;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderResult;
import com.cyroto.gnssserver.rangefinder.manager.RangeFinderService;
import com.cyroto.gnssserver.rangefinder.event.RangeFinderResultEvent;

/**
 * 测距仪数据Poster
 */

class RangeFinderPoster {

    static void postRangeResult(double distance, double inclination) {
        final RangeFinderResult result = new RangeFinderResult();
        result.setDistance(distance);
        result.setInclination(inclination);
        RangeFinderService.eventBus.post(new RangeFinderResultEvent(result));
    }
}
