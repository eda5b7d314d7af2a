/*
 * Reply event carrying one CameraResolution for a receiver command; the command goes to
 * ReceiverResponse and the resolution is kept here.
 */
package com.cyroto.gnssserver.event;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.CameraResolution;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CameraResolutionResponse extends ReceiverResponse {

    /**
     * Marked NonNull for lint only; the constructor does not check it.
     */
    @NonNull
    private CameraResolution cameraResolution;

    public CameraResolutionResponse(EnumReceiverCmd cmd,
                                    @NonNull CameraResolution cameraResolution) {
        super(cmd);
        this.cameraResolution = cameraResolution;
    }

    @NonNull
    public CameraResolution getCameraResolution() {
        return cameraResolution;
    }
}
