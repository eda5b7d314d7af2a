/*
 * Handler passed to BathymetryProcessor.start. handleType takes a PipelineDetectorType and returns
 * nothing.
 */
package com.cyroto.gnssserver.pipeline.detector;

import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorType;

public class DetectorTypeHandler {
    public void handleType(PipelineDetectorType type) {

    }
}
