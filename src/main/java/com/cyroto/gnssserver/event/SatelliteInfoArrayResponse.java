/*
 * Reply event carrying an array of SatelliteInfo for a receiver command.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class SatelliteInfoArrayResponse extends ReceiverResponse {

    /**
     * Holds the caller's array by reference; the getter hands out that same array, not a copy.
     */
    SatelliteInfo[] satelliteInfos;

    public SatelliteInfoArrayResponse(EnumReceiverCmd cmd, SatelliteInfo[] satelliteInfos) {
        super(cmd);
        this.satelliteInfos = satelliteInfos;
    }

    public SatelliteInfo[] getSatelliteInfos() {
        return this.satelliteInfos;
    }
}
