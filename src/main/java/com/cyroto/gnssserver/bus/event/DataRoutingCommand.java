/*
 * Receiver command carrying DataRoutingInfo. The routing field is package-private and assigned
 * only in the constructor.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.DataRoutingInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class DataRoutingCommand extends ReceiverCommand {

	DataRoutingInfo routing;

	public DataRoutingCommand(EnumReceiverCmd command, DataRoutingInfo routing) {
		super(command);
		this.routing = routing;
	}

	public DataRoutingInfo getRouting() {
		return routing;
	}
}
