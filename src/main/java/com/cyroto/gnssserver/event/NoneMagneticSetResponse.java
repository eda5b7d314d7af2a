/*
 * Reply event carrying NoneMagneticSetParams for a receiver command.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticSetParams;

public class NoneMagneticSetResponse extends ReceiverResponse {

    /**
     * Private with no setter, so only the constructor assigns it; the getter returns that same
     * reference.
     */
    private NoneMagneticSetParams noneMagneticSet;

    public NoneMagneticSetResponse(EnumReceiverCmd cmd, NoneMagneticSetParams noneMagneticSet) {
        super(cmd);
        this.noneMagneticSet = noneMagneticSet;
    }

    public NoneMagneticSetParams getNoneMagneticSet() {
        return noneMagneticSet;
    }
}
