/*
 * Reply event carrying NoneMagneticTiltInfo for a receiver command.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltInfo;

public class NoneMagneticTiltResponse extends ReceiverResponse {

    /**
     * Assigned only in the constructor and returned unchanged, so readers share the object the
     * sender built.
     */
    private NoneMagneticTiltInfo noneMagneticTilt;

    public NoneMagneticTiltResponse(EnumReceiverCmd cmd, NoneMagneticTiltInfo noneMagneticTilt) {
        super(cmd);
        this.noneMagneticTilt = noneMagneticTilt;
    }

    public NoneMagneticTiltInfo getNoneMagneticTilt() {
        return noneMagneticTilt;
    }
}
