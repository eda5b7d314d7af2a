/*
 * Event carrying one decoded or mock detector reading, posted by BathymetryProcessor or by
 * DetectorManager's timer.
 */
package com.cyroto.gnssserver.pipeline.event;

import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorResult;

public class DetectorResultEvent {
    private PipelineDetectorResult result;

    public DetectorResultEvent(PipelineDetectorResult result) {
        this.result = result;
    }

    public PipelineDetectorResult getResult() {
        return result;
    }
}
