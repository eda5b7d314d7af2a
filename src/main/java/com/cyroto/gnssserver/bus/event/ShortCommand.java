/*
 * The value keeps Java's signed 16-bit range, -32768 to 32767. An int argument must be cast to
 * short, which drops its high bits.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * Receiver command that carries a short value.
 */
public class ShortCommand extends ReceiverCommand {

	short shortValue;

	public ShortCommand(EnumReceiverCmd command, short s) {
		super(command);
		this.shortValue = s;
	}

	public short getShortValue() {
		return shortValue;
	}

}
