/*
 * Contract for a detector link: connect using a context and option, disconnect, and write raw
 * bytes to the device.
 */
package com.cyroto.gnssserver.pipeline.connection;

import android.content.Context;

import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorOption;

public interface DetectorConnection {
    boolean connect(Context context, PipelineDetectorOption option);

    void disConnect();

    boolean writeDataToDevice(byte[] data);
}
