/*
 * Receiver command carrying a float rate. The field is declared after the constructor but is still
 * set by it.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class RateCommand extends ReceiverCommand {

	public RateCommand(EnumReceiverCmd command, float f) {
		super(command);
		rate = f;
	}

	float rate;

	public float getRate() {
		return rate;
	}

}
