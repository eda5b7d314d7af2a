/*
 * Receiver command carrying an EnumSensitivity. The field is package-private, set once by the
 * constructor and read through getSensitivity.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSensitivity;

public class SensitivityCommand extends ReceiverCommand {

	EnumSensitivity sensitivity;

	public SensitivityCommand(EnumReceiverCmd command,
			EnumSensitivity sensitivity) {
		super(command);
		this.sensitivity = sensitivity;
	}

	public EnumSensitivity getSensitivity() {
		return sensitivity;
	}
}
