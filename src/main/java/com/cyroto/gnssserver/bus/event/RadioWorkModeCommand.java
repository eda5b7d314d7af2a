/*
 * Receiver command that stores a boolean and converts it to an EnumRadioWorkMode on request.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioWorkMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class RadioWorkModeCommand extends ReceiverCommand {

	private boolean master;

	public RadioWorkModeCommand(EnumReceiverCmd command, boolean master) {
		super(command);
		this.master = master;
	}

	/**
	 * true yields RADIO_WORK_MODE_MASTER and false yields RADIO_WORK_MODE_REPLAY, so only these
	 * two modes can be returned.
	 */
	public EnumRadioWorkMode getWorkMode() {
		if (master) {
			return EnumRadioWorkMode.RADIO_WORK_MODE_MASTER;
		} else {
			return EnumRadioWorkMode.RADIO_WORK_MODE_REPLAY;
		}
	}
}
