/*
 * Pairs a receiver command code with ApnInfo; the base class keeps the code and this class keeps
 * the info.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.data.receiver.ApnInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ApnCommand extends ReceiverCommand {

	private ApnInfo apn;

	public ApnCommand(EnumReceiverCmd command, ApnInfo apn) {
		super(command);
		this.apn = apn;
	}

	public ApnInfo getApn() {
		return apn;
	}
}
