/*
 * Reply event carrying the BasePower value for a receiver command; the field is private with no
 * setter, so only the constructor assigns it.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.BasePower;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BasePowerResponse extends ReceiverResponse {

    private BasePower basePower;

    public BasePowerResponse(EnumReceiverCmd cmd, BasePower basePower) {
        super(cmd);
        this.basePower = basePower;
    }

    public BasePower getBasePower() {
        return this.basePower;
    }
}
