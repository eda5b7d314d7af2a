/*
 * Wraps one measurement result, such as the demo timer's made-up readings, for delivery on the
 * event bus.
 */
package com.cyroto.gnssserver.event2;

import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;

public class DistanceEvent {
    private EchoSounderResult result;

    public DistanceEvent(EchoSounderResult result) {
        this.result = result;
    }

    public EchoSounderResult getResult() {
        return result;
    }
}
