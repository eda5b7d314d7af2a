/*
 * Receiver command carrying one boolean saved flag, read back through isSaved.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class SaveCommand extends ReceiverCommand {

	boolean saved;

	public SaveCommand(EnumReceiverCmd command, boolean saved) {
		super(command);
		this.saved = saved;
	}

	public boolean isSaved() {
		return saved;
	}
}
