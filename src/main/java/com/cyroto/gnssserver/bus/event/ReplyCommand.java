/*
 * Receiver command carrying one boolean reply flag, read back through isReply.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ReplyCommand extends ReceiverCommand {

	boolean reply;

	public ReplyCommand(EnumReceiverCmd command, boolean reply) {
		super(command);
		this.reply = reply;
	}

	public boolean isReply() {
		return reply;
	}
}
