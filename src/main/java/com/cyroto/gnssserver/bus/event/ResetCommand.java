/*
 * Receiver command carrying one boolean reset flag, read back through isReset.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ResetCommand extends ReceiverCommand {

	boolean reset;

	public ResetCommand(EnumReceiverCmd command, boolean reset) {
		super(command);
		this.reset = reset;
	}

	public boolean isReset() {
		return reset;
	}
}
