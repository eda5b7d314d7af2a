/*
 * Receiver command carrying one boolean enabled flag, read back through isEnabled.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class EnableCommand extends ReceiverCommand {

	boolean enabled;

	public EnableCommand(EnumReceiverCmd command, boolean enabled) {
		super(command);
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
