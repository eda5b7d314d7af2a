package com.cyroto.gnssserver.pipeline;

import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDectorStatus;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorResult;

/**
 * Callbacks by which PipelineListenerRegistry hands detector status and readings to a client.
 */
interface IPipelineDetectorListener {
    void statusChange(in PipelineDectorStatus status);
    void getPipelineDetectorResult(in PipelineDetectorResult result);
}
