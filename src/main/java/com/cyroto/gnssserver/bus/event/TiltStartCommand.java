/*
 * Receiver command carrying NoneMagneticTiltStartInfo. The info field is private, assigned only in
 * the constructor and returned by getInfo.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.NoneMagneticTiltStartInfo;

public class TiltStartCommand extends ReceiverCommand {

	private NoneMagneticTiltStartInfo info;

	public TiltStartCommand(EnumReceiverCmd command,
			NoneMagneticTiltStartInfo info) {
		super(command);
		this.info = info;
	}

	public NoneMagneticTiltStartInfo getInfo() {
		return info;
	}
}
