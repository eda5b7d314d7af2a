/*
 * Receiver command carrying one boolean powered flag, read back through isPowered.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class PowerCommand extends ReceiverCommand {

	boolean powered;

	public PowerCommand(EnumReceiverCmd command, boolean powered) {
		super(command);
		this.powered = powered;
	}

	public boolean isPowered() {
		return powered;
	}
}
