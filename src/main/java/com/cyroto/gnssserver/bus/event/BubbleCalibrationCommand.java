/*
 * Receiver command carrying an EbubbleCalibration value. The calibration field is package-private,
 * set once in the constructor and read through getCalibration.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EbubbleCalibration;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BubbleCalibrationCommand extends ReceiverCommand {

	EbubbleCalibration calibration;

	public BubbleCalibrationCommand(EnumReceiverCmd command,
			EbubbleCalibration calibration) {
		super(command);
		this.calibration = calibration;
	}

	public EbubbleCalibration getCalibration() {
		return calibration;
	}
}
