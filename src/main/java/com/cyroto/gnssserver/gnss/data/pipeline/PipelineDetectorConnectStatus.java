/*
 * Connection state of the pipeline detector; PipelineDectorStatus parcels it as its ordinal.
 */
package com.cyroto.gnssserver.gnss.data.pipeline;

public enum PipelineDetectorConnectStatus {

    DISCONNECT,

    CONNECTING,

    CONNECT_SUCCESED,

    CONNECT_LOSE,

    CONNECT_FAILE
}
