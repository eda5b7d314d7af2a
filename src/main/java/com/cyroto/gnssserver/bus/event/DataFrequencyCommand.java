/*
 * Receiver command carrying an EnumDataFrequency. FrequencyCommand holds the same kind of value
 * with the same layout, so only the class tells the two apart.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class DataFrequencyCommand extends ReceiverCommand {

	EnumDataFrequency frequency;

	public DataFrequencyCommand(EnumReceiverCmd command,
			EnumDataFrequency frequency) {
		super(command);
		this.frequency = frequency;
	}

	public EnumDataFrequency getFrequency() {
		return frequency;
	}
}
