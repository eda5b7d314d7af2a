/*
 * Reply event carrying a single boolean enabled state for a receiver command, set at construction
 * and read through getEnabled().
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class EnableStateResponse extends ReceiverResponse {

    boolean enabled;

    public EnableStateResponse(EnumReceiverCmd cmd, boolean enabled) {
        super(cmd);
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }
}
