/*
 * Receiver command carrying an EnumBaudrate choice; the base class supplies the command code and
 * this class supplies the baud rate value.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumBaudrate;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BaudrateCommand extends ReceiverCommand {

	EnumBaudrate baudrate;

	public BaudrateCommand(EnumReceiverCmd command,
			EnumBaudrate baudrate) {
		super(command);
		this.baudrate = baudrate;
	}

	public EnumBaudrate getBaudrate() {
		return baudrate;
	}
}
