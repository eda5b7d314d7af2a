/*
 * Receiver command carrying an EnumRadioProtocol. The protocol field is package-private and
 * assigned only by the constructor.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class RadioProtocolCommand extends ReceiverCommand {

	EnumRadioProtocol protocol;

	public RadioProtocolCommand(EnumReceiverCmd command,
			EnumRadioProtocol protocol) {
		super(command);
		this.protocol = protocol;
	}

	public EnumRadioProtocol getProtocol() {
		return protocol;
	}

}
