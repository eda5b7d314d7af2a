/*
 * Receiver command carrying AdaptiveRoverParams alongside the command code kept by
 * ReceiverCommand. Both constructor arguments are marked non-null, and params is assigned only in
 * the constructor, so getParams returns what was passed in.
 */
package com.cyroto.gnssserver.bus.event;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.AdaptiveRoverParams;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class AdaptiveRoverCommand extends ReceiverCommand {

	@NonNull
	private AdaptiveRoverParams params;

	public AdaptiveRoverCommand(@NonNull EnumReceiverCmd command,
			@NonNull AdaptiveRoverParams params) {
		super(command);
		this.params = params;
	}

	/**
	 * @return the params
	 */
	@NonNull
	public AdaptiveRoverParams getParams() {
		return params;
	}

}
