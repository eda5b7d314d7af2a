/*
 * Reply event carrying the CsdInfo for a receiver command, with the object stored in a
 * package-private field and returned by its getter.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.CsdInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CsdInfoResponse extends ReceiverResponse {

    CsdInfo csdInfo;

    public CsdInfoResponse(EnumReceiverCmd cmd, CsdInfo csdInfo) {
        super(cmd);
        this.csdInfo = csdInfo;
    }

    public CsdInfo getCsdInfo() {
        return this.csdInfo;
    }
}
