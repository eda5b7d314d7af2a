/*
 * Receiver command whose argument is a non-null text string. It extends ReceiverCommand, so it
 * exposes getCommand like the other command events.
 */
package com.cyroto.gnssserver.bus.event;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class CommandStringHolder extends ReceiverCommand {

	@NonNull
	private String text;

	public CommandStringHolder(@NonNull EnumReceiverCmd command,
			@NonNull String text) {
		super(command);
		this.text = text;
	}

	@NonNull
	public String getText() {
		return text;
	}
}
