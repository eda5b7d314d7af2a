/*
 * Receiver command carrying RoverParams. The params field is package-private and assigned only in
 * the constructor.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.RoverParams;

public class RoverParamsCommand extends ReceiverCommand {

	RoverParams params;

	public RoverParamsCommand(EnumReceiverCmd command, RoverParams params) {
		super(command);
		this.params = params;
	}

	public RoverParams getParams() {
		return params;
	}
}
