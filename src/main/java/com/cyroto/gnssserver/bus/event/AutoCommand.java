/*
 * Receiver command carrying a single boolean auto flag, read back through isAuto.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class AutoCommand extends ReceiverCommand {

	private boolean auto;

	public AutoCommand(EnumReceiverCmd command, boolean auto) {
		super(command);
		this.auto = auto;
	}

	public boolean isAuto() {
		return auto;
	}

}
