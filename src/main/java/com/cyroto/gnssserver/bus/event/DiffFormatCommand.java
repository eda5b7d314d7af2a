/*
 * Receiver command carrying an EnumDiffFormat, kept in a private field and read back through
 * getFormat.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumDiffFormat;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class DiffFormatCommand extends ReceiverCommand {

	private EnumDiffFormat format;

	public DiffFormatCommand(EnumReceiverCmd command, EnumDiffFormat format) {
		super(command);
		this.format = format;
	}

	public EnumDiffFormat getFormat() {
		return format;
	}
}
