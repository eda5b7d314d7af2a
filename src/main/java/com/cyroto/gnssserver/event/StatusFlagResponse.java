/*
 * Reply event carrying a boolean status flag for a receiver command, set in the constructor and
 * read through getStatusFlag().
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class StatusFlagResponse extends ReceiverResponse {

    boolean statusFlag;

    public StatusFlagResponse(EnumReceiverCmd cmd, boolean statusFlag) {
        super(cmd);
        this.statusFlag = statusFlag;
    }

    public boolean getStatusFlag() {
        return this.statusFlag;
    }
}
