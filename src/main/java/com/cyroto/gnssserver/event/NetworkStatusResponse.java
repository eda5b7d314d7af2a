/*
 * Reply event carrying a NetworkStatus for a receiver command, stored as the given reference in a
 * package-private field and returned unchanged by getNetworkStatus().
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NetworkStatus;

public class NetworkStatusResponse extends ReceiverResponse {

    NetworkStatus networkStatus;

    public NetworkStatusResponse(EnumReceiverCmd cmd, NetworkStatus networkStatus) {
        super(cmd);
        this.networkStatus = networkStatus;
    }

    public NetworkStatus getNetworkStatus() {
        return this.networkStatus;
    }
}
