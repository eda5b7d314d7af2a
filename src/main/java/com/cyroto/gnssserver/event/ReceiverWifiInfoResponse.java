/*
 * Reply event carrying ReceiverWifiInfo for a receiver command.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverWifiInfo;

public class ReceiverWifiInfoResponse extends ReceiverResponse {

    /**
     * Package-private, so classes in this package can read or replace it directly rather than
     * through the getter.
     */
    ReceiverWifiInfo receiverWifiInfo;

    public ReceiverWifiInfoResponse(EnumReceiverCmd cmd, ReceiverWifiInfo receiverWifiInfo) {
        super(cmd);
        this.receiverWifiInfo = receiverWifiInfo;
    }

    public ReceiverWifiInfo getReceiverWifiInfo() {
        return this.receiverWifiInfo;
    }
}
