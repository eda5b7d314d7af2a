/*
 * Receiver command with a BaseParams argument. Params is package-private, so same-package code may
 * read it without the getter.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.BaseParams;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BaseParamsCommand extends ReceiverCommand {

	BaseParams params;

	public BaseParamsCommand(EnumReceiverCmd command, BaseParams params) {
		super(command);
		this.params = params;
	}

	public BaseParams getParams() {
		return params;
	}
}
