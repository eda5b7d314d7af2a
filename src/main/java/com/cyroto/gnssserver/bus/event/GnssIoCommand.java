/*
 * Receiver command carrying an EnumGnssIoId that selects the I/O target for the command code.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class GnssIoCommand extends ReceiverCommand {

	EnumGnssIoId ioId;

	public GnssIoCommand(EnumReceiverCmd command, EnumGnssIoId ioId) {
		super(command);
		this.ioId = ioId;
	}

	public EnumGnssIoId getIoId() {
		return ioId;
	}
}
