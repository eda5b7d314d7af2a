/*
 * Receiver command carrying one boolean locked flag, read back through isLocked.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class LockCommand extends ReceiverCommand {

	boolean locked;

	public LockCommand(EnumReceiverCmd command, boolean locked) {
		super(command);
		this.locked = locked;
	}

	public boolean isLocked() {
		return locked;
	}
}
