/*
 * Receiver command carrying one double distance, stored without any range check.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class DistanceCommand extends ReceiverCommand {

	double distance;

	public DistanceCommand(EnumReceiverCmd command, double distance) {
		super(command);
		this.distance = distance;
	}

	public double getDistance() {
		return distance;
	}
}
