/*
 * Receiver command carrying a NmeaSetParam. The getter is named getParam even though the field is
 * named nmea.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaSetParam;

public class NmeaCommand extends ReceiverCommand {

	NmeaSetParam nmea;

	public NmeaCommand(EnumReceiverCmd command, NmeaSetParam nmea) {
		super(command);
		this.nmea = nmea;
	}

	public NmeaSetParam getParam() {
		return nmea;
	}
}
