package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * Receiver command built from a short value that it does not store.
 */
public class ShortCommand extends ReceiverCommand {

	public ShortCommand(EnumReceiverCmd command, short s) {
		super(command);
	}

}
