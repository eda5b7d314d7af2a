/*
 * Receiver command carrying one double elevation, stored without any range check.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ElevationCommand extends ReceiverCommand {

	double elevation;

	public ElevationCommand(EnumReceiverCmd command, double elevation) {
		super(command);
		this.elevation = elevation;
	}

	public double getElevation() {
		return elevation;
	}
}
