/*
 * Receiver command carrying an EnumDataFrequency. Its layout matches DataFrequencyCommand, so
 * receivers must distinguish them by class.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class FrequencyCommand extends ReceiverCommand {

	EnumDataFrequency frequency;

	public FrequencyCommand(EnumReceiverCmd command,
			EnumDataFrequency frequency) {
		super(command);
		this.frequency = frequency;
	}

	public EnumDataFrequency getFrequency() {
		return frequency;
	}

}
