/*
 * Value object pairing a DeviceKind with a ConnectionMode, both set once in the constructor and
 * exposed only through getters. Note that the constructor takes the device kind first and the mode
 * second.
 */
package com.cyroto.gnssserver.bus;

import com.cyroto.gnssserver.connection.DeviceKind;
import com.cyroto.gnssserver.gnss.data.ConnectionMode;

public class ConnectionRequest {
	private ConnectionMode mode;
	private DeviceKind binding;

	public ConnectionRequest(DeviceKind binding, ConnectionMode mode) {
		this.mode = mode;
		this.binding = binding;
	}

	public ConnectionMode getMode() {
		return mode;
	}

	public DeviceKind getBinding() {
		return binding;
	}

}
