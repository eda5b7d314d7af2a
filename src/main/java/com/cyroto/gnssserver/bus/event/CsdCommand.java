/*
 * Receiver command carrying CsdInfo, assigned only in the constructor and read through getCsd.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.CsdInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CsdCommand extends ReceiverCommand {

	CsdInfo csd;

	public CsdCommand(EnumReceiverCmd command, CsdInfo csd) {
		super(command);
		this.csd = csd;
	}

	public CsdInfo getCsd() {
		return csd;
	}
}
