/*
 * Event wrapping a PipelineDectorStatus; the status is fixed at construction and read through
 * getStatus.
 */
package com.cyroto.gnssserver.pipeline.event;

import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDectorStatus;

public class DetectorStatusEvent {
    private PipelineDectorStatus status;

    public DetectorStatusEvent(PipelineDectorStatus status) {
        this.status = status;
    }

    public PipelineDectorStatus getStatus() {
        return status;
    }
}
