/*
 * Wrapper that carries one RangeFinderResult across the event bus; the reference is set once in
 * the constructor.
 */
package com.cyroto.gnssserver.rangefinder.event;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderResult;

public class RangeFinderResultEvent {
    private RangeFinderResult result;

    public RangeFinderResultEvent(RangeFinderResult result) {
        this.result = result;
    }

    public RangeFinderResult getResult() {
        return result;
    }
}
