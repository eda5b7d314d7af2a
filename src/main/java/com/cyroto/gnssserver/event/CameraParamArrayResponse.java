/*
 * Reply event carrying an array of CameraParam for a receiver command.
 */
package com.cyroto.gnssserver.event;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.CameraParam;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CameraParamArrayResponse extends ReceiverResponse {

    @NonNull
    private CameraParam[] cameraParams;

    public CameraParamArrayResponse(EnumReceiverCmd cmd, @NonNull CameraParam[] cameraParams) {
        super(cmd);
        // The array is kept by reference, not copied, so the caller and readers of the event share
        // the same array.
        this.cameraParams = cameraParams;
    }

    @NonNull
    public CameraParam[] getCameraParams() {
        return cameraParams;
    }
}
