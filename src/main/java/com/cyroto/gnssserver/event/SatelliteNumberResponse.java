/*
 * Reply event carrying a SatelliteNumber for a receiver command.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;

public class SatelliteNumberResponse extends ReceiverResponse {

    /**
     * Package-private, so classes in this package can read or reassign it without the getter.
     */
    SatelliteNumber satelliteNumber;

    public SatelliteNumberResponse(EnumReceiverCmd cmd, SatelliteNumber satelliteNumber) {
        super(cmd);
        this.satelliteNumber = satelliteNumber;
    }

    public SatelliteNumber getSatelliteNumber() {
        return this.satelliteNumber;
    }
}
