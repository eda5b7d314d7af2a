/*
 * Simulated connection backed by DetectorManager, which produces mock results on a timer instead
 * of reading a device.
 */
package com.cyroto.gnssserver.pipeline.connection;

import android.content.Context;

import com.cyroto.gnssserver.gnss.data.pipeline.PipelineDetectorOption;

public class DemoDetectorConnection extends BaseDetectorConnection {
    @Override
    public boolean connect(Context context, PipelineDetectorOption option) {
        DetectorManager.getInstance().setListener(this);
        DetectorManager.getInstance().connect();
        return true;
    }

    @Override
    public void disConnect() {
        DetectorManager.getInstance().disconnect();
    }

    @Override
    public boolean writeDataToDevice(byte[] data) {
        // No link exists here, so the bytes are dropped and success is always reported.
        return true;
    }
}
