/*
 * Receiver command carrying CorsInfo. The cors field is package-private and assigned only in the
 * constructor.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CorsCommand extends ReceiverCommand {

	CorsInfo cors;

	public CorsCommand(EnumReceiverCmd command, CorsInfo cors) {
		super(command);
		this.cors = cors;
	}

	public CorsInfo getCors() {
		return cors;
	}
}
