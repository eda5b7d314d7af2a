/*
 * Reply event carrying the ExpireDate for a receiver command; the field is private with no setter,
 * so only the constructor assigns it.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ExpireDate;

public class ExpireDateResponse extends ReceiverResponse {

    private ExpireDate expireDate;

    public ExpireDateResponse(EnumReceiverCmd cmd, ExpireDate expireDate) {
        super(cmd);
        this.expireDate = expireDate;
    }

    public ExpireDate getExpireDate() {
        return this.expireDate;
    }
}
