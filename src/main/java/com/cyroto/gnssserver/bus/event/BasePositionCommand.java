/*
 * Receiver command carrying a BasePositionInfo next to the command code. The position field is
 * package-private and set only by the constructor.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.BasePositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BasePositionCommand extends ReceiverCommand {

	BasePositionInfo position;

	public BasePositionCommand(EnumReceiverCmd command,
			BasePositionInfo position) {
		super(command);
		this.position = position;
	}

	public BasePositionInfo getPosition() {
		return position;
	}
}
