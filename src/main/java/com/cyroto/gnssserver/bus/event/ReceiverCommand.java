/*
 * Base of the command events here: it stores the EnumReceiverCmd given by each subclass
 * constructor and returns it through CommandProvider's getCommand.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ReceiverCommand implements CommandProvider {

	private EnumReceiverCmd cmd;

	public ReceiverCommand(EnumReceiverCmd command) {
		this.cmd = command;
	}

	@Override
	public EnumReceiverCmd getCommand() {
		return cmd;
	}

}
