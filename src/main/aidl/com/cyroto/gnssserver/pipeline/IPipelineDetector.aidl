package com.cyroto.gnssserver.pipeline;

import com.cyroto.gnssserver.pipeline.IPipelineDetectorListener;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDectorStatus;
import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorOption;

/**
 * Pipeline detector, served by PipelineDetectorService.
 */
interface IPipelineDetector {
    void connect(in PipelineDetectorOption option);
    void disConnect();
    void writeDataToDevice(in byte[] data);
    void addListener(IPipelineDetectorListener listener);
    void removeListener(IPipelineDetectorListener listener);
    PipelineDectorStatus getStatus();
    PipelineDetectorOption getPipelineDetectorOption();
}
