/*
 * Receiver command carrying PpkStopInfo, paired with PpkStartCommand for the stop side.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.PpkStopInfo;

public class PpkStopCommand extends ReceiverCommand {

	PpkStopInfo info;

	public PpkStopCommand(EnumReceiverCmd command, PpkStopInfo info) {
		super(command);
		this.info = info;
	}

	public PpkStopInfo getInfo() {
		return info;
	}
}
