/*
 * Receiver command carrying one double height, stored without any range check.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class HeightCommand extends ReceiverCommand {

	double height;

	public HeightCommand(EnumReceiverCmd command, double height) {
		super(command);
		this.height = height;
	}

	public double getHeight() {
		return height;
	}
}
