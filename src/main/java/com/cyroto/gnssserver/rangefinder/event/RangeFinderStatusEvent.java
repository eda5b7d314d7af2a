/*
 * Wrapper that carries one RangeFinderStatus across the event bus; the reference is set once in
 * the constructor.
 */
package com.cyroto.gnssserver.rangefinder.event;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderStatus;

public class RangeFinderStatusEvent {
    private RangeFinderStatus status;

    public RangeFinderStatusEvent(RangeFinderStatus status) {
        this.status = status;
    }

    public RangeFinderStatus getStatus() {
        return status;
    }
}
