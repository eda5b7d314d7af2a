/*
 * Reply event carrying MagnetometerInfo for a receiver command.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.MagnetometerInfo;

public class MagnetometerInfoResponse extends ReceiverResponse {

    /**
     * Package-private, so classes in this package can read or reassign it without the getter.
     */
    MagnetometerInfo magnetometerInfo;

    public MagnetometerInfoResponse(EnumReceiverCmd cmd, MagnetometerInfo magnetometerInfo) {
        super(cmd);
        this.magnetometerInfo = magnetometerInfo;
    }

    public MagnetometerInfo getMagnetometerInfo() {
        return this.magnetometerInfo;
    }
}
