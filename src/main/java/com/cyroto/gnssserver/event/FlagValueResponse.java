/*
 * Reply event carrying a single boolean flag for a receiver command, stored in a package-private
 * field.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class FlagValueResponse extends ReceiverResponse {

    boolean flag;

    public FlagValueResponse(EnumReceiverCmd cmd, boolean flag) {
        super(cmd);
        this.flag = flag;
    }

    public boolean getFlag() {
        return this.flag;
    }
}
