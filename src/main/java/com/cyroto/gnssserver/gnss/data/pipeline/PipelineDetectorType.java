/*
 * Model of pipeline detector; no model is told apart yet, so options carry null.
 */
package com.cyroto.gnssserver.gnss.data.pipeline;

public enum PipelineDetectorType {
}
