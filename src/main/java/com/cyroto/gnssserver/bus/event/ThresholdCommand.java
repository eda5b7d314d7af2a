/*
 * Receiver command carrying a float threshold. The field is declared after the constructor but is
 * assigned by it.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ThresholdCommand extends ReceiverCommand {

	public ThresholdCommand(EnumReceiverCmd command, float threshold) {
		super(command);
		this.threshold = threshold;
	}

	private float threshold;

	public float getThreshold() {
		return threshold;
	}

}
