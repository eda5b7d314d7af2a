/*
 * Receiver command carrying an int index. The field initializer of 0 is always overwritten by the
 * constructor.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class IndexCommand extends ReceiverCommand {

	int index = 0;

	public IndexCommand(EnumReceiverCmd command, int i) {
		super(command);
		this.index = i;
	}

	public int getIndex() {
		return index;
	}

}
