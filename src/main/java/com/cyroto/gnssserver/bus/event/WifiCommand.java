/*
 * Receiver command carrying ReceiverWifiInfo. The wifi field is package-private and assigned only
 * by the constructor.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverWifiInfo;

public class WifiCommand extends ReceiverCommand {

	ReceiverWifiInfo wifi;

	public WifiCommand(EnumReceiverCmd command, ReceiverWifiInfo wifi) {
		super(command);
		this.wifi = wifi;
	}

	public ReceiverWifiInfo getWifi() {
		return wifi;
	}
}
