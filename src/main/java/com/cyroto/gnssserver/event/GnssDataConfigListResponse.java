/*
 * Reply event carrying a GnssDataConfigList for a receiver command.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.GnssDataConfigList;

public class GnssDataConfigListResponse extends ReceiverResponse {

    /**
     * Package-private and not final, so classes in this package can replace the list after
     * construction.
     */
    GnssDataConfigList gnssDataConfigs;

    public GnssDataConfigListResponse(EnumReceiverCmd cmd, GnssDataConfigList gnssDataConfigs) {
        super(cmd);
        this.gnssDataConfigs = gnssDataConfigs;
    }

    public GnssDataConfigList getGnssDataConfigs() {
        return this.gnssDataConfigs;
    }
}
