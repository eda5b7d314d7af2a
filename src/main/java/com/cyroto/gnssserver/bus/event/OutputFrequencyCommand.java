/*
 * Receiver command carrying an EnumDataFrequency, referred to by its fully qualified name. The
 * field is final and marked non-null, so the value given at construction never changes.
 * LogFrequencyCommand has the same structure, so receivers tell the two apart by class.
 */
package com.cyroto.gnssserver.bus.event;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class OutputFrequencyCommand extends ReceiverCommand {

	@NonNull
	private final com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency frequency;

	public OutputFrequencyCommand(
			@NonNull EnumReceiverCmd command,
			@NonNull com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency frequency) {
		super(command);
		this.frequency = frequency;
	}

	/**
	 * @return the frequency
	 */
	@NonNull
	public com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency getFrequency() {
		return frequency;
	}

}
