/*
 * Receiver command carrying one int count, stored unchecked, so zero or negatives pass through.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CountCommand extends ReceiverCommand {

	int count;

	public CountCommand(EnumReceiverCmd command, int count) {
		super(command);
		this.count = count;
	}

	public int getCount() {
		return count;
	}
}
