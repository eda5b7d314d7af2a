/*
 * Bundles a receiver command code with an array of CHC_SatelliteConstControl entries.
 * getSatelliteConstControls returns the very array passed to the constructor. Its length and
 * contents are not checked.
 */
package com.cyroto.gnssserver.bus.event;

import com.chc.gnss.sdk.CHC_SatelliteConstControl;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class SatelliteConstControlCommand extends ReceiverCommand {
    CHC_SatelliteConstControl[] satelliteConstControls;

    public SatelliteConstControlCommand(EnumReceiverCmd cmd, CHC_SatelliteConstControl[] satelliteConstControls) {
        super(cmd);
        this.satelliteConstControls = satelliteConstControls;
    }

    public CHC_SatelliteConstControl[] getSatelliteConstControls() {
        return satelliteConstControls;
    }
}
