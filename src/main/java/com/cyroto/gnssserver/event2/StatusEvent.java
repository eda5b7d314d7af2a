/*
 * Wraps one EchoSounderStatus value so it can travel on the bus as a single event object.
 */
package com.cyroto.gnssserver.event2;

import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderStatus;

public class StatusEvent {
    private EchoSounderStatus status;

    public StatusEvent(EchoSounderStatus status) {
        this.status = status;
    }

    public EchoSounderStatus getStatus() {
        return status;
    }
}
