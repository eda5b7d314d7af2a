/*
 * Receiver command carrying PpkStartInfo. The info field is package-private and assigned only in
 * the constructor.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.PpkStartInfo;

public class PpkStartCommand extends ReceiverCommand {

	PpkStartInfo info;

	public PpkStartCommand(EnumReceiverCmd command, PpkStartInfo info) {
		super(command);
		this.info = info;
	}

	public PpkStartInfo getInfo() {
		return info;
	}
}
